package unnamed;

/** Hands window layout callbacks across the extensions' class loader. */
public final class ConsumerBridge {
    public final ClassLoader loader;

    public ConsumerBridge(ClassLoader loader) {
        this.loader = loader;
    }
}
