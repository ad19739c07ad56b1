package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

/** Window layout through extensions of vendor level 1, with callbacks through the bridge. */
public final class LegacyLayoutBackend {
    public final WindowLayoutComponent component;
    public final ConsumerBridge bridge;

    public LegacyLayoutBackend(WindowLayoutComponent component, ConsumerBridge bridge) {
        this.component = component;
        this.bridge = bridge;
    }
}
