package com.caltevex.sudoku;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.Collections;

import unnamed.ActivityBase;
import unnamed.UpdateBridge;

/**
 * Activity principal: ao voltar ao primeiro plano, abre a tela de confirmação de instalação
 * que a UpdateBridge tiver pendente.
 */
public final class MainActivity extends ActivityBase {
    /**
     * Not referenced here.
     */
    public static final int RESULT_NONE = 0;

    public Intent lastLaunchedIntent;
    public boolean resumed;

    @Override
    public final void onResume() {
        super.onResume();
        // Set before launchConfirmation so the flag is already true while the confirmation screen
        // starts.
        this.resumed = true;
        UpdateBridge.activity = this;
        launchConfirmation(false);
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        super.onPause();
    }

    // Sem force, a mesma intent de confirmação não é aberta de novo.
    public final void launchConfirmation(boolean force) {
        Intent intent = UpdateBridge.pendingIntent;
        if (intent == null) return;
        // The check is by reference: a new Intent object with the same contents still opens.
        if (!force && lastLaunchedIntent == intent) return;
        // Recorded before startActivity, so a launch that throws is not retried on the next resume
        // unless forced.
        lastLaunchedIntent = intent;
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException error) {
            UpdateBridge.send(
                    "error",
                    Collections.singletonMap(
                            "message",
                            "Não foi possível abrir a confirmação do Android."
                    )
            );
        }
    }

    @Override
    public final void onDestroy() {
        UpdateBridge.installListener = null;
        UpdateBridge.activity = null;
        super.onDestroy();
    }

}
