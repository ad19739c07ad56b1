/*
 * Reaches the phone's window layout component by reflection through the given class loader, so the
 * extensions provider class is looked up in that loader rather than by a direct reference.
 */
package unnamed;

import androidx.window.extensions.WindowExtensions;
import androidx.window.extensions.layout.WindowLayoutComponent;

public final class LayoutComponentLoader {
    public final ClassLoader loader;
    public final ConsumerBridge bridge;

    public LayoutComponentLoader(ClassLoader loader, ConsumerBridge bridge) {
        this.loader = loader;
        this.bridge = bridge;
    }

    /** The phone's WindowLayoutComponent, or null where the phone has no window extensions. */
    public WindowLayoutComponent load() throws ReflectiveOperationException {
        // A loader without this class throws ClassNotFoundException, which load passes on to its
        // caller.
        Class<?> provider = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
        WindowExtensions extensions = (WindowExtensions) provider.getMethod("getWindowExtensions").invoke(null);
        // Null extensions yield null here, which callers must handle as the no-extensions case.
        return extensions == null ? null : extensions.getWindowLayoutComponent();
    }
}
