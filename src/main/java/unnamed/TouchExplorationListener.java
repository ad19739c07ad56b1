package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.view.b;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManager accessibilityManager;
    public final b accessibilityBridge;

    public TouchExplorationListener(b accessibilityBridge, AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
        this.accessibilityBridge = accessibilityBridge;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchEnabled) {
        b accessibilityBridge = this.accessibilityBridge;
        // Nothing changes while t is set.
        if (!accessibilityBridge.t) {
            b accessibilityBridge2;
            // Only when touch exploration turns off are s and o reset, each only if it was set.
            if (!touchEnabled) {
                accessibilityBridge2 = this.accessibilityBridge;
                if (accessibilityBridge2.s) {
                    accessibilityBridge2.s = false;
                    accessibilityBridge2.k(1, false);
                }

                accessibilityBridge2 = this.accessibilityBridge;
                if (accessibilityBridge2.o != null) {
                    accessibilityBridge2.g(accessibilityBridge2.o.semanticsId, 256);
                    this.accessibilityBridge.o = null;
                }
            }

            if (accessibilityBridge.r != null) {
                boolean isEnabled = this.accessibilityManager.isEnabled();
                FlutterHostView surface = (FlutterHostView)accessibilityBridge.r.surface;
                // With software rendering the view always draws; otherwise drawing is skipped only
                // when both touch exploration and accessibility are off.
                if (!surface.renderer.engine.jni.getIsSoftwareRenderingEnabled()) {
                    surface.setWillNotDraw(!touchEnabled && !isEnabled);
                } else {
                    surface.setWillNotDraw(false);
                }
            }

        }
    }
}
