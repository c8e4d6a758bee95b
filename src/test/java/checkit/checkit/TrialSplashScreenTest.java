/*
 * Robolectric tests that check the app's launcher entry shows a splash image and then, after a
 * delay run on a separate thread, starts the main screen and finishes itself. The first test
 * resolves the launch intent the way a device would and follows it through to the main screen. The
 * second test recreates the splash during the delay and checks that the main screen is started
 * only once. Both tests rely on the bounded polling helper, because the timer does not run on the
 * test thread.
 */
package checkit.checkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import checkit.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Launches the app as a device would and follows the splash to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialSplashScreenTest
{
	   @Test
	   public void splashShowsImageThenOpensMainScreen () throws InterruptedException
	   {
	      Application app = RuntimeEnvironment.getApplication();
	      Intent launch = app.getPackageManager().getLaunchIntentForPackage("checkit.checkit");
	      // Confirms that the package's launch entry resolves to the splash rather than the main
	      // screen.
	      assertEquals(TrialSplashScreen.class.getName(), launch.getComponent().getClassName());

	      TrialSplashScreen splash = Robolectric.buildActivity(TrialSplashScreen.class, launch).setup().get();
	      ViewGroup content = splash.findViewById(android.R.id.content);
	      // The cast assumes the first child of the content view is an ImageView. Any other view
	      // there throws ClassCastException.
	      ImageView image = (ImageView) content.getChildAt(0);
	      assertEquals(R.drawable.monoandroidsplash, shadowOf(image.getDrawable()).getCreatedFromResId());
	      // Immediately after setup the delay has not yet run, so the splash must still be open.
	      assertFalse(splash.isFinishing());

	      Intent next = awaitNextStartedActivity(shadowOf(splash));
	      assertNotNull(next);
	      assertTrue(splash.isFinishing());
	      assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	      assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	      // A null result would mean MainActivity is not declared, so the intent could not start
	      // on a device.
	      assertNotNull(app.getPackageManager().resolveActivity(next, 0));
	   }

	   @Test
	   public void rotationWithinDelayOpensMainScreenOnce () throws InterruptedException
	   {
	      ActivityController<TrialSplashScreen> controller = Robolectric.buildActivity(TrialSplashScreen.class).setup();
	      controller.recreate();
	      ShadowActivity shadow = shadowOf(controller.get());
	      assertNotNull(awaitNextStartedActivity(shadow));
	      // The first splash's task is cancelled with it: only the recreated one opens the main screen
	      Thread.sleep(3500L);
	      // getNextStartedActivity removes the intent it returns, so the one read above is gone. A
	      // null here means no second start was recorded.
	      assertNull(shadow.getNextStartedActivity());
	   }

	   // The timer runs on its own thread: wait for it, with a bound
	   private static Intent awaitNextStartedActivity (ShadowActivity shadow) throws InterruptedException
	   {
	      long deadline = System.currentTimeMillis() + 10000L;
	      // peekNextStartedActivity leaves the intent in place for the read below. If nothing
	      // starts within 10 seconds, the helper returns null and the callers' assertNotNull
	      // fails.
	      while (shadow.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline)
	      {
	         Thread.sleep(50L);
	      }
	      return shadow.getNextStartedActivity();
	   }
}
