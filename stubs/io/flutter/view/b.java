package io.flutter.view;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import unnamed.TouchExplorationListener;

/**
 * Stand-in for the Flutter engine's accessibility bridge (named b in the app). It keeps the state
 * that TouchExplorationListener reads and sends its events through Android.
 */
public final class b {
    /** Released. */
    public boolean t;
    /** Accessible navigation on. */
    public boolean s;
    /** The hovered node. */
    public SemanticsNode o;
    public final AccessibilityHookup r;
    /** Accessibility feature flags sent to the engine. */
    public int flags;
    private final AccessibilityManager manager;

    public b(AccessibilityManager manager, AccessibilityHookup r) {
        this.manager = manager;
        this.r = r;
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(this, manager));
    }

    /** Sets or clears an accessibility feature flag. */
    public void k(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    /** Sends an accessibility event for a node, while accessibility is on. */
    public void g(int nodeId, int eventType) {
        if (!manager.isEnabled()) return;
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(r.surface, nodeId);
        manager.sendAccessibilityEvent(event);
    }
}
