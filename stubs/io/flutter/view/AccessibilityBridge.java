package io.flutter.view;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import unnamed.TouchExplorationListener;

/**
 * Stand-in for the Flutter engine's accessibility bridge. It keeps the state that
 * TouchExplorationListener reads and sends its events through Android.
 */
public final class AccessibilityBridge {
    public boolean released;
    public boolean accessibleNavigation;
    public SemanticsNode hoveredNode;
    public final AccessibilityHookup accessibilityHookup;
    /** Accessibility feature flags sent to the engine. */
    public int flags;
    private final AccessibilityManager manager;

    public AccessibilityBridge(AccessibilityManager manager, AccessibilityHookup accessibilityHookup) {
        this.manager = manager;
        this.accessibilityHookup = accessibilityHookup;
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(this, manager));
    }

    /** Sets or clears an accessibility feature flag. */
    public void setAccessibilityFeature(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    /** Sends an accessibility event for a node, while accessibility is on. */
    public void sendAccessibilityEvent(int nodeId, int eventType) {
        if (!manager.isEnabled()) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(accessibilityHookup.surface, nodeId);
        manager.sendAccessibilityEvent(event);
    }
}
