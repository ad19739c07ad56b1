package unnamed;

import com.caltevex.sudoku.MainActivity;

/**
 * Abre a confirmação pendente quando a MainActivity já está em primeiro plano, pois nenhum
 * onResume virá.
 */
public final class PendingUpdateCheck implements Runnable {
    @Override
    public final void run() {
        MainActivity activity = UpdateBridge.activity;
        if (activity != null && activity.resumed) {
            activity.launchConfirmation(false);
        }
    }
}
