package unnamed;

/** Type of UpdateBridge.progressListener; nothing is called on it. */
public interface ProgressCallback {
}
