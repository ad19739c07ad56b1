/*
 * Checks how UpdateResultReceiver turns the package installer's result broadcast into UpdateBridge
 * state and events. deliver builds the broadcast from a session id, a status, a status message and
 * a confirmation Intent, then idles the main looper so that posted events reach the listener. The
 * setup makes 7 the current session, so tests can send results both for it and for other sessions.
 */
package com.caltevex.sudoku;

import static android.content.pm.PackageInstaller.EXTRA_STATUS;
import static android.content.pm.PackageInstaller.EXTRA_STATUS_MESSAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UpdateBridge;

@RunWith(RobolectricTestRunner.class)
public class UpdateResultReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        UpdateBridge.pendingIntent = null;
        // 7 is the current session; a delivery with 8 exercises the mismatch path.
        UpdateBridge.sessionId = 7;
        UpdateBridge.installListener = events::add;
    }

    /** Sends the installer's result as Android does, to the receiver the manifest declares. */
    private void deliver(int session, int status, String statusMessage, Intent confirmation) {
        app.sendBroadcast(new Intent(app, UpdateResultReceiver.class)
                .putExtra("com.example.sudoku.update.SESSION", session)
                .putExtra(EXTRA_STATUS, status)
                .putExtra(EXTRA_STATUS_MESSAGE, statusMessage)
                .putExtra(Intent.EXTRA_INTENT, confirmation));
        // The receiver's events are posted, so they reach the list only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successFromAnySessionClearsConfirmationAndUpdateFolder() throws Exception {
        File apk = new File(app.getCacheDir(), "update/sudoku.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        UpdateBridge.pendingIntent = new Intent("confirm");
        // Session 99 differs from 7, yet success still clears the pending Intent and deletes the
        // update folder, so the success path does not check the session.
        deliver(99, PackageInstaller.STATUS_SUCCESS, null, null);
        assertNull(UpdateBridge.pendingIntent);
        assertFalse(apk.exists());
        // Success sends no event to the listener.
        assertEquals(List.of(), events);
    }

    @Test
    public void pendingUserActionOpensConfirmationInFrontActivity() {
        // The activity is already resumed before the result arrives, so a confirmation being
        // started shows that the receiver opens it without waiting for a new resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        deliver(7, PackageInstaller.STATUS_PENDING_USER_ACTION, null, new Intent("confirm"));
        // The confirmation from EXTRA_INTENT is kept as the pending Intent, and a
        // needsConfirmation event is sent.
        assertEquals("confirm", UpdateBridge.pendingIntent.getAction());
        assertEquals(List.of(Map.of("type", "needsConfirmation")), events);
        assertEquals("confirm", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void failuresSendMappedMessagesAndOtherSessionsAreIgnored() {
        UpdateBridge.pendingIntent = new Intent("confirm");
        // An aborted install maps to a cancelled event that carries no message.
        deliver(7, PackageInstaller.STATUS_FAILURE_ABORTED, null, null);
        deliver(7, PackageInstaller.STATUS_FAILURE_BLOCKED, null, null);
        // For a conflict, a non-blank status message is appended to the error text in parentheses.
        deliver(7, PackageInstaller.STATUS_FAILURE_CONFLICT, "assinatura", null);
        // A blank status message, such as a single space, is not appended.
        deliver(7, PackageInstaller.STATUS_FAILURE_STORAGE, " ", null);
        // A plain failure falls back to the generic failure message.
        deliver(7, PackageInstaller.STATUS_FAILURE, null, null);
        // Session 8 is not the current one, so this blocked result adds no second blocked error to
        // the list.
        deliver(8, PackageInstaller.STATUS_FAILURE_BLOCKED, null, null);
        // The failures for the current session left the pending Intent cleared.
        assertNull(UpdateBridge.pendingIntent);
        assertEquals(List.of(
                Map.of("type", "cancelled"),
                Map.of("type", "error", "message", "A instalação foi bloqueada pelo aparelho."),
                Map.of("type", "error", "message",
                        "O Android recusou a atualização: assinatura diferente ou aparelho incompatível. (assinatura)"),
                Map.of("type", "error", "message", "Sem espaço para instalar a atualização."),
                Map.of("type", "error", "message", "A instalação falhou.")), events);
    }
}
