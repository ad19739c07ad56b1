package unnamed;

import android.content.Intent;

public abstract class ConfirmationIntentReader {
    /** API 33+ form of reading the installer's confirmation Intent. */
    public static Intent read(Intent result) {
        return result.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
