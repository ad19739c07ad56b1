package unnamed;

/** Only its class loader is used, to reach the phone's window extensions. */
public final class WindowInfoSource {
}
