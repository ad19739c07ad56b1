package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Thrown to stop collecting a flow once no more elements are needed.
 */
public final class FlowAbortException extends CancellationException {

    /**
     * Transient, so it is dropped if the exception is serialized.
     */
    public final transient Object payload;

    public FlowAbortException(FlowCollector<?> payload) {
        super("Flow was aborted, no more elements needed");
        this.payload = payload;
    }

    // No stack trace is recorded for this control-flow exception.
    @Override
    public Throwable fillInStackTrace() {
        // An empty trace keeps each throw cheap, since this exception only signals the end of
        // collection.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
