package unnamed;

import kotlin.coroutines.Continuation;

/** The suspend function that MethodContinuation re-enters. */
public interface SuspendHost {
    Object process(WorkTarget target, boolean flag, Continuation continuation);
}
