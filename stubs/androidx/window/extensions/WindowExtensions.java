package androidx.window.extensions;

import androidx.window.extensions.layout.WindowLayoutComponent;

/** Stand-in for the phone maker's window extensions. */
public interface WindowExtensions {
    int getVendorApiLevel();

    WindowLayoutComponent getWindowLayoutComponent();
}
