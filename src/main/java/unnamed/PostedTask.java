package unnamed;

/**
 * selector picks the body. 5 hands an event to UpdateBridge.installListener.
 */
public final class PostedTask implements Runnable {
    public final int selector;
    public final Object arg;

    public PostedTask(int selector, Object arg) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override
    public final void run() {
        InstallCallback listener = UpdateBridge.installListener;
        // Sem ouvinte, o evento é descartado.
        if (selector == 5 && listener != null) {
            listener.success(arg);
        }
    }
}
