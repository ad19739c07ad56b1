/*
 * Drives the touch exploration listener that AccessibilityBridge registers in its constructor, by
 * changing the state of Robolectric's accessibility manager. When touch exploration turns off, the
 * listener clears accessible navigation and the feature flags, sends a hover-exit for the hovered
 * node and then forgets that node. It also sets the view's willNotDraw according to whether
 * accessibility is still enabled and whether software rendering is on. Once the bridge is
 * released, willNotDraw is left unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import io.flutter.view.AccessibilityBridge;
import io.flutter.view.AccessibilityHookup;
import io.flutter.view.SemanticsNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityManager;

@RunWith(RobolectricTestRunner.class)
public class TouchExplorationListenerTest {
    @Test
    public void touchExplorationOffResetsNavigationAndViewDrawing() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityManager manager = app.getSystemService(AccessibilityManager.class);
        ShadowAccessibilityManager android = shadowOf(manager);
        FlutterHostView view = new FlutterHostView(app);
        AccessibilityBridge bridge = new AccessibilityBridge(manager, new AccessibilityHookup(view));
        // This state is set before any change so that the test can see each field being reset.
        bridge.accessibleNavigation = true;
        bridge.setAccessibilityFeature(1, true);
        bridge.hoveredNode = new SemanticsNode(7);

        android.setEnabled(true);
        // Turning touch exploration on leaves accessible navigation set.
        android.setTouchExplorationEnabled(true);
        assertTrue(bridge.accessibleNavigation);

        android.setTouchExplorationEnabled(false);
        assertFalse(bridge.accessibleNavigation);
        assertEquals(0, bridge.flags);
        assertNull(bridge.hoveredNode);
        // The hover-exit goes out only because the manager is still enabled, which
        // sendAccessibilityEvent checks; its source virtual id is the hovered node's semanticsId,
        // 7.
        AccessibilityEvent hoverExit = android.getSentAccessibilityEvents().get(0);
        assertEquals(AccessibilityEvent.TYPE_VIEW_HOVER_EXIT, hoverExit.getEventType());
        assertEquals(7, AccessibilityNodeInfo.getVirtualDescendantId(hoverExit.getSourceNodeId()));
        // While accessibility stays enabled, the view keeps drawing.
        assertFalse(view.willNotDraw());

        android.setEnabled(false);
        android.setTouchExplorationEnabled(false);
        // With accessibility fully off and no software rendering, the view is set not to draw.
        assertTrue(view.willNotDraw());

        // Software rendering keeps the view drawing even with accessibility off.
        view.renderer.engine.jni.softwareRendering = true;
        android.setTouchExplorationEnabled(false);
        assertFalse(view.willNotDraw());

        view.renderer.engine.jni.softwareRendering = false;
        // The bridge is released: willNotDraw stays false where the same state above set it true,
        // and no further event is sent.
        bridge.released = true;
        android.setTouchExplorationEnabled(false);
        assertFalse(view.willNotDraw());
        assertEquals(1, android.getSentAccessibilityEvents().size());
    }
}
