package checkit.checkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import checkit.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * To be used for an initial kick-off.
 */
public class TrialSplashScreen extends Activity
{
	   private Bundle initial_bundle;
	   private TimerTask task;
	   private Timer timer;

	   @Override
	   protected void onCreate (Bundle state)
	   {
	      super.onCreate(state);

	      // Keeps the saved state passed in; null on a first launch.
	      initial_bundle = state;
	      ImageView image = new ImageView(this);
	      image.setImageResource(R.drawable.monoandroidsplash);
	      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	      setContentView(image);

	      // Close the splash and open the main screen after the delay
	      task = new TimerTask ()
	      {
	         @Override
	         public void run() {
	            // The splash is finished before the main screen opens, so pressing Back from the
	            // main screen never returns to it.
	            TrialSplashScreen.this.finish();
	            Intent intent = new Intent (TrialSplashScreen.this, MainActivity.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            TrialSplashScreen.this.startActivity (intent);
	         }
	      };
	      timer = new Timer();
	      // Runs the task once, 3000 ms (three seconds) after the splash is shown, on the timer's
	      // own background thread rather than the UI thread.
	      timer.schedule (task, 3000L);
	   }

	   @Override
	   protected void onDestroy ()
	   {
	      // Back or a rotation within the delay drops the pending task, and the timer's thread ends
	      timer.cancel();
	      super.onDestroy();
	   }
}
