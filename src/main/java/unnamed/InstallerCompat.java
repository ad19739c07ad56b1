package unnamed;

import android.content.pm.PackageInstaller;

public abstract class InstallerCompat {
    // A partir da API 31, o próprio app se atualiza sem pedir confirmação quando o Android deixa.
    public static void applyApi31Params(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
