/*
 * Receives a message code and its argument, as DispatchRunnable hands them over.
 */
package unnamed;

public interface MessageHandler {
    void handle(int what, Object arg);
}
