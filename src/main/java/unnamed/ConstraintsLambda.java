/*
 * Serves two coroutine lambdas through one class, chosen by selector. With selector 0 it logs, at
 * debug level, that constraints changed for a stored work item. With selector 1 it tests a
 * constraint state and yields true unless that state is a MetConstraintState. The work-item
 * constructor sets selector 0 and the arity constructor sets 1. For each call, create makes a
 * fresh copy and invoke runs that copy's invokeSuspend at once, which finishes without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConstraintsLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Fixed at construction, and create builds copies through the matching constructor, so every
     * copy behaves like the original.
     */
    public final int selector;
    public Object subject;
    
    public ConstraintsLambda(final WorkItem workItem, final Continuation continuation) {
        super(2, continuation);
        this.selector = 0;
        this.subject = workItem;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (selector) {
            case 0:
                return ((ConstraintsLambda)create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConstraintsLambda)create((ConstraintState)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
        }
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (selector) {
            default:
                final ConstraintsLambda constraintsLambda = new ConstraintsLambda(2, continuation);
                constraintsLambda.subject = o;
                return constraintsLambda;
            case 0:
                return new ConstraintsLambda((WorkItem)subject, continuation);
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final int selector = this.selector;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (selector) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(o);
                LogManager.get().debug(ConstraintsTracking.TAG, "Constraints changed for " + subject);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(o);
                // A null subject also yields true.
                return !(subject instanceof MetConstraintState);
        }
    }
    
    public ConstraintsLambda(final int arity, final Continuation continuation) {
        super(arity, continuation);
        this.selector = 1;
    }
}
