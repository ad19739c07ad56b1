package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

/** Window layout through extensions of vendor level 2 or higher. */
public final class ModernLayoutBackend {
    public final WindowLayoutComponent component;

    public ModernLayoutBackend(WindowLayoutComponent component) {
        this.component = component;
    }
}
