/*
 * Updates a Flutter accessibility bridge and its host surface when Android touch exploration is
 * switched on or off. When exploration turns off, it clears accessible navigation and ends any
 * hover. If a hookup surface exists, it then decides whether that surface may skip drawing.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import io.flutter.view.AccessibilityBridge;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManager accessibilityManager;
    public final AccessibilityBridge accessibilityBridge;

    public TouchExplorationListener(AccessibilityBridge accessibilityBridge, AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
        this.accessibilityBridge = accessibilityBridge;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchEnabled) {
        // Nothing changes once the bridge is released.
        if (!accessibilityBridge.released) {
            // Only when touch exploration turns off are accessible navigation and the hovered node
            // reset, each only if it was set.
            if (!touchEnabled) {
                if (accessibilityBridge.accessibleNavigation) {
                    accessibilityBridge.accessibleNavigation = false;
                    accessibilityBridge.setAccessibilityFeature(1, false);
                }

                if (accessibilityBridge.hoveredNode != null) {
                    // The hover-exit event is sent before hoveredNode is cleared, because the
                    // event needs that node's semanticsId.
                    accessibilityBridge.sendAccessibilityEvent(accessibilityBridge.hoveredNode.semanticsId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    accessibilityBridge.hoveredNode = null;
                }
            }

            if (accessibilityBridge.accessibilityHookup != null) {
                // The manager's enabled state is read fresh on each change.
                boolean isEnabled = this.accessibilityManager.isEnabled();
                // The cast requires the hookup surface to be a FlutterHostView. Any other type
                // throws ClassCastException.
                FlutterHostView surface = (FlutterHostView)accessibilityBridge.accessibilityHookup.surface;
                // Example with hardware rendering: touch off and manager off gives
                // setWillNotDraw(true), and either one on gives false. With software rendering,
                // drawing always stays enabled.
                if (!surface.renderer.engine.jni.getIsSoftwareRenderingEnabled()) {
                    surface.setWillNotDraw(!touchEnabled && !isEnabled);
                } else {
                    surface.setWillNotDraw(false);
                }
            }

        }
    }
}
