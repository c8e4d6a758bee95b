package checkit;

import android.app.Activity;

/**
 * The main screen, opened by the splash once its delay is over.
 */
public class MainActivity extends Activity
{
}
