package io.flutter.view;

import android.view.View;

/** Stand-in for the Flutter engine's accessibility hookup of a view. */
public final class AccessibilityHookup {
    public final View surface;

    public AccessibilityHookup(View surface) {
        this.surface = surface;
    }
}
