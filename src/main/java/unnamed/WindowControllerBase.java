/*
 * Base for controllers that act on one Android window, fixed at construction.
 */
package unnamed;

import android.view.Window;

public abstract class WindowControllerBase {
    public final Window window;

    public WindowControllerBase(Window window) {
        this.window = window;
    }
}
