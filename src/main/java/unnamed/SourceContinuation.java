/*
 * Resumes SuspendSource.fetch: invokeSuspend stores the delivered result, sets the sign bit of
 * label and re-enters fetch with this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendSource owner;

    public SourceContinuation(SuspendSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
