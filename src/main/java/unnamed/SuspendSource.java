package unnamed;

import kotlin.coroutines.Continuation;

/** The suspend function that SourceContinuation re-enters. */
public interface SuspendSource {
    Object fetch(Continuation continuation);
}
