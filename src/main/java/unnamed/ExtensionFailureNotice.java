package unnamed;

/** Marks that loading the window extensions failed. */
public final class ExtensionFailureNotice {
    public static final ExtensionFailureNotice INSTANCE = new ExtensionFailureNotice();

    private ExtensionFailureNotice() {
    }
}
