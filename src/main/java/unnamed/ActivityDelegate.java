/*
 * Holds an activity, its helper and a renderer assigned after construction. The callbacks argument
 * is accepted but not stored.
 */
package unnamed;

import android.app.Activity;

public final class ActivityDelegate {
    public final Activity activity;
    public final ActivityHelper helper;

    public ViewRenderer renderer;

    public ActivityDelegate(
        Activity activity,
        ActivityCallbacks callbacks,
        ActivityHelper activityHelper
    ) {
        this.activity = activity;
        this.helper = activityHelper;
    }

}
