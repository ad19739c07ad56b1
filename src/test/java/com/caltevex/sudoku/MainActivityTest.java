/*
 * Runs the main activity under Robolectric and checks the state it shares with UpdateBridge. Its
 * resumed flag follows the lifecycle, a pending confirmation Intent is started on resume and then
 * cleared, and update events reach UpdateBridge.installListener through the main looper. Before
 * each test the pending Intent is reset and the listener is pointed at a local list, because
 * UpdateBridge's fields are static and would otherwise carry over between tests.
 */
package com.caltevex.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.UpdateBridge;
import unnamed.UpdateEvents;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        UpdateBridge.pendingIntent = null;
        UpdateBridge.installListener = events::add;
    }

    @Test
    public void launcherActivityRunsItsLifecycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is found from the manifest's launch Intent rather than by name, so the cast
        // below also checks that MainActivity is the declared launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        MainActivity activity = (MainActivity) controller.get();
        assertTrue(activity.resumed);
        controller.pause();
        assertFalse(activity.resumed);
        controller.stop().destroy();
        assertTrue(activity.isDestroyed());
        // Once the activity is gone, events have nowhere to go.
        UpdateBridge.send("cancelled", UpdateEvents.INSTANCE);
        // Idling runs any posted delivery; the list stays empty even though a listener is set, so
        // send delivered nothing after the activity was destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);
    }

    @Test
    public void resumeOpensPendingConfirmationOnceUnlessForced() {
        Intent confirm = new Intent("confirm");
        UpdateBridge.pendingIntent = confirm;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        // setup resumes the activity, and that resume starts the pending confirmation.
        assertEquals("confirm", shadow.getNextStartedActivity().getAction());
        controller.pause().resume();
        // A second resume starts nothing, so the first launch cleared the pending Intent.
        assertNull(shadow.getNextStartedActivity());
        UpdateBridge.pendingIntent = new Intent("confirm");
        // A newly set pending Intent is started again on the next resume.
        controller.pause().resume();
        assertEquals("confirm", shadow.getNextStartedActivity().getAction());
        // Passing true starts the confirmation again, even though the resume has just opened it.
        controller.get().launchConfirmation(true);
        assertEquals("confirm", shadow.getNextStartedActivity().getAction());

        // With checkActivities(true), Robolectric makes startActivity throw for an Intent that no
        // activity resolves, so this forced launch fails and an error event is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        controller.get().launchConfirmation(true);
        // The error event is posted, so it shows up in the list only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Map.of("type", "error", "message", "Não foi possível abrir a confirmação do Android.")), events);
    }
}
