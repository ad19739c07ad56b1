package unnamed;

import androidx.window.extensions.WindowExtensions;
import androidx.window.extensions.WindowExtensionsProvider;

public abstract class ExtensionsVersion {
    /** The extensions' vendor API level, 0 where there are none. */
    public static int level() {
        WindowExtensions extensions = WindowExtensionsProvider.getWindowExtensions();
        return extensions == null ? 0 : extensions.getVendorApiLevel();
    }
}
