/*
 * Handles the package-installer status broadcast for an update and turns it into UpdateBridge
 * events and state. A success clears the pending confirmation and empties the cache "update"
 * directory for any session. Every other status is applied only when the broadcast's session
 * matches UpdateBridge.sessionId. Pending user action stores the confirmation intent that
 * MainActivity launches on resume and sends "needsConfirmation". An abort sends "cancelled", and
 * any other failure sends "error" with a message chosen by status.
 */
package com.caltevex.sudoku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Parcelable;

import java.io.File;
import java.util.Collections;

import kotlin.text.StringsKt;

import unnamed.ConfirmationIntentReader;
import unnamed.PendingUpdateCheck;
import unnamed.UpdateBridge;
import unnamed.UpdateEvents;

public final class UpdateResultReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent result) {
        // A broadcast without the session extra reads as -1, so it passes the session check only
        // if sessionId is also -1.
        int session = result.getIntExtra("com.example.sudoku.update.SESSION", -1);

        // A missing status defaults to STATUS_FAILURE, which ends in the generic "A instalação
        // falhou." error.
        int status = result.getIntExtra(
                PackageInstaller.EXTRA_STATUS,
                PackageInstaller.STATUS_FAILURE
        );
        // Success is handled before the session check, so a late success from an older session
        // still clears the pending intent and the cached files.
        if (status == PackageInstaller.STATUS_SUCCESS) {
            UpdateBridge.pendingIntent = null;
            File updateDir = new File(context.getCacheDir(), "update");
            File[] files = updateDir.listFiles();
            // listFiles gives null when the directory is absent. Only direct entries are deleted,
            // and failed deletes are ignored.
            if (files != null) for (File file : files) file.delete();
            return;
        }
        // Ignora resultados de uma sessão diferente da sessão atual.
        if (session != UpdateBridge.sessionId) return;

        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Object pendingIntent = null;
            // On Android 14 and newer, the intent is read through ConfirmationIntentReader. On
            // older versions, the EXTRA_INTENT extra is kept only if it is an Intent, otherwise
            // null is stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = ConfirmationIntentReader.read(result);
            } else {
                Parcelable parcelableExtra = result.getParcelableExtra(Intent.EXTRA_INTENT);
                if (parcelableExtra instanceof Intent) pendingIntent = parcelableExtra;
            }
            UpdateBridge.pendingIntent = (Intent) pendingIntent;
            UpdateBridge.send("needsConfirmation", UpdateEvents.INSTANCE);
            UpdateBridge.mainHandler.post(new PendingUpdateCheck());
        } else if (status == PackageInstaller.STATUS_FAILURE_ABORTED) {
            UpdateBridge.pendingIntent = null;
            UpdateBridge.send("cancelled", UpdateEvents.INSTANCE);
        } else {
            UpdateBridge.pendingIntent = null;
            String statusMessage = result.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            String message;
            switch (status) {
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                    message = "A instalação foi bloqueada pelo aparelho.";
                    break;
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                // Conflict and incompatible failures share one message.
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                    message = "O Android recusou a atualização: assinatura diferente ou aparelho incompatível.";
                    break;
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                    message = "Sem espaço para instalar a atualização.";
                    break;
                default:
                    message = "A instalação falhou.";
                    break;
            }
            // For example, STATUS_FAILURE_STORAGE with a platform message "X" sends "Sem espaço
            // para instalar a atualização. (X)". A null or blank platform message sends the base
            // text alone.
            UpdateBridge.send(
                    "error",
                    Collections.singletonMap(
                            "message",
                            statusMessage != null && !StringsKt.isBlank(statusMessage)
                                    ? message + " (" + statusMessage + ")"
                                    : message
                    )
            );
        }
    }
}
