package unnamed;

import android.app.Activity;

/**
 * Stand-in for Flutter's host activity: a plain Activity, so the app's own activity code runs.
 * The Dart UI is not drawn here.
 */
public class ActivityBase extends Activity {
}
