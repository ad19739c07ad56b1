/*
 * Checks that WindowLayoutProvider picks its layout backend from the extensions' vendor level:
 * null with no extensions, ModernLayoutBackend at 2, LegacyLayoutBackend at 1 and
 * EmptyLayoutBackend at 0. invokeAtLevel installs extensions that report the given level, and the
 * After step removes them so the static field does not carry over into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.window.extensions.WindowExtensions;
import androidx.window.extensions.WindowExtensionsProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

import org.junit.After;
import org.junit.Test;

public class WindowLayoutProviderTest {
    @After
    public void removeExtensions() {
        WindowExtensionsProvider.extensions = null;
    }

    @Test
    public void backendFollowsTheExtensionsLevel() {
        // No extensions are installed yet, so invoke returns null.
        assertNull(WindowLayoutProvider.INSTANCE.invoke());
        assertEquals(ModernLayoutBackend.class, invokeAtLevel(2).getClass());
        assertEquals(LegacyLayoutBackend.class, invokeAtLevel(1).getClass());
        assertEquals(EmptyLayoutBackend.class, invokeAtLevel(0).getClass());
    }

    private static Object invokeAtLevel(int level) {
        WindowExtensionsProvider.extensions = new WindowExtensions() {
            @Override
            public int getVendorApiLevel() {
                return level;
            }

            @Override
            public WindowLayoutComponent getWindowLayoutComponent() {
                return new WindowLayoutComponent() { };
            }
        };
        return WindowLayoutProvider.INSTANCE.invoke();
    }
}
