/*
 * Carries the resumable state of SuspendHost.process: when the awaited work completes,
 * invokeSuspend saves the result and calls process again with this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MethodContinuation extends ContinuationImpl {
    public WorkTarget target;
    public Object result;
    public int label;
    public final SuspendHost owner;

    public MethodContinuation(SuspendHost owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption without changing the other bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, false, this);
    }
}
