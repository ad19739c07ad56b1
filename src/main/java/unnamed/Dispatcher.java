package unnamed;

public final class Dispatcher {
    /** The MessageHandler that DispatchRunnable hands its message to. */
    public final Object target;

    public Dispatcher(Object target) {
        this.target = target;
    }
}
