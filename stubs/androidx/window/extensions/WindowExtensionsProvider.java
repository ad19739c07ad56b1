package androidx.window.extensions;

/**
 * Stand-in for the phone maker's window extensions library. The stand-in phone has none until
 * extensions is set.
 */
public final class WindowExtensionsProvider {
    public static WindowExtensions extensions;

    public static WindowExtensions getWindowExtensions() {
        return extensions;
    }
}
