/*
 * Unit-checks small library classes on their own: the two bodies of ConstraintsLambda,
 * DispatchRunnable handing a message to a Dispatcher's handler, the two continuations that
 * re-enter a suspend function, and FlowAbortException. Each test builds the class directly, passes
 * lambdas as its collaborators, and asserts on what reaches them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void constraintsLambdaLogsChangeAndTellsUnmetState() {
        // Built with a WorkItem, the lambda logs the change at debug level under
        // ConstraintsTracking.TAG, using WorkItem.toString in the message, and returns Unit.
        assertSame(Unit.INSTANCE, new ConstraintsLambda(new WorkItem("sync"), null).invoke(GlobalScope.INSTANCE, null));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag(ConstraintsTracking.TAG).get(0);
        assertEquals(Log.DEBUG, logged.type);
        assertEquals("Constraints changed for {WorkItem: sync}", logged.msg);

        // Selector 2 picks the body that says whether a state is unmet: a plain ConstraintState
        // gives true and MetConstraintState gives false.
        ConstraintsLambda stateTest = new ConstraintsLambda(2, null);
        assertEquals(true, stateTest.invoke(new ConstraintState(), null));
        assertEquals(false, stateTest.invoke(new MetConstraintState(), null));
    }

    @Test
    public void dispatchHandsMessageToOwnersHandler() {
        List<Object> handled = new ArrayList<>();
        MessageHandler handler = (what, arg) -> handled.addAll(Arrays.asList(what, arg));
        new DispatchRunnable(new Dispatcher(handler), 3, "arg").run();
        assertEquals(Arrays.asList(3, "arg"), handled);
    }

    @Test
    public void continuationsReenterWithResultAndResumeBit() {
        List<Object> calls = new ArrayList<>();
        MethodContinuation method = new MethodContinuation((target, flag, continuation) -> {
            calls.addAll(Arrays.asList(target, flag, continuation));
            return "processed";
        }, null);
        // invokeSuspend stores the result, ORs Integer.MIN_VALUE into label (so 3 becomes
        // Integer.MIN_VALUE | 3, a negative number) and re-enters process with null, false and
        // itself, returning what process returns.
        method.label = 3;
        assertEquals("processed", method.invokeSuspend("value"));
        assertEquals(Arrays.asList(null, false, method), calls);
        assertEquals("value", method.result);
        assertEquals(Integer.MIN_VALUE | 3, method.label);

        // fetch here returns its continuation, so invokeSuspend hands back the same object, and
        // label 5 gets the same sign bit.
        SourceContinuation source = new SourceContinuation(continuation -> continuation, null);
        source.label = 5;
        assertSame(source, source.invokeSuspend("fetched"));
        assertEquals("fetched", source.result);
        assertEquals(Integer.MIN_VALUE | 5, source.label);
    }

    @Test
    public void flowAbortKeepsOwnerAndRecordsNoStackTrace() {
        FlowCollector<Object> owner = (value, continuation) -> Unit.INSTANCE;
        // The exception keeps the owning collector as payload and records no stack trace, so the
        // trace array is empty.
        FlowAbortException abort = new FlowAbortException(owner);
        assertSame(owner, abort.payload);
        assertEquals("Flow was aborted, no more elements needed", abort.getMessage());
        assertEquals(0, abort.getStackTrace().length);
    }
}
