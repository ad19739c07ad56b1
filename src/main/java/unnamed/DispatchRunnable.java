/*
 * When run, passes the stored code and argument to handle on the owner's target; the target must
 * be a MessageHandler or run throws ClassCastException.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final Dispatcher owner;
    public final int what;
    public final Object arg;

    public DispatchRunnable(Dispatcher owner, int what, Object arg) {
        this.owner = owner;
        this.what = what;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ((MessageHandler) this.owner.target).handle(this.what, this.arg);
    }
}
