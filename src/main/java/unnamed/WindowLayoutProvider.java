/*
 * Builds a window-layout backend from the platform's WindowLayoutComponent, or returns null when
 * none is usable. invoke loads the component through WindowInfoSource's class loader, then picks a
 * backend by extensions level. Any throwable is swallowed into a null result. INSTANCE is the
 * single shared instance.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class WindowLayoutProvider extends Lambda implements Function0
{
    public static final WindowLayoutProvider INSTANCE;
    
    static {
        INSTANCE = new WindowLayoutProvider(0);
    }
    
    @Override
    public final Object invoke() {
        try {
            final ClassLoader classLoader = WindowInfoSource.class.getClassLoader();
            WindowLayoutComponent component = null;
            LayoutComponentLoader loader;
            // Without a class loader there is no loader, so the result is null.
            if (classLoader != null) {
                loader = new LayoutComponentLoader(classLoader, new ConsumerBridge(classLoader));
            }
            else {
                loader = null;
            }
            if (loader != null) {
                component = loader.load();
            }
            if (component != null) {
                final ConsumerBridge bridge = new ConsumerBridge(Objects.requireNonNull(classLoader));
                final int level = ExtensionsVersion.level();
                // Level 2 or higher gets ModernLayoutBackend, level 1 gets LegacyLayoutBackend
                // with the consumer bridge, and any lower level gets an empty backend.
                if (level >= 2) {
                    return new ModernLayoutBackend(component);
                }
                if (level == 1) {
                    return new LegacyLayoutBackend(component, bridge);
                }
                return new EmptyLayoutBackend();
            }
            else {
                return null;
            }
        }
        catch (final Throwable t) {
            ExtensionFailureNotice notice = ExtensionFailureNotice.INSTANCE;
            return null;
        }
    }
    
    public WindowLayoutProvider(final int arity) {
        super(arity);
    }
}
