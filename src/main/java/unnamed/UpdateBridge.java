/*
 * Downloads an update package into the app cache, checks its address, published size and SHA-256,
 * then streams it into a package installer session and commits that session. downloadApk reports
 * progress through send, which posts events to the main thread. It fails by throwing
 * UpdateException or by rethrowing the original error. installApk expects the checked file,
 * records the new session id in a shared static field, and the install outcome arrives later as a
 * broadcast. The listener, activity and intent fields are volatile statics, so a write on one
 * thread is visible to others.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.caltevex.sudoku.MainActivity;
import com.caltevex.sudoku.UpdateResultReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/** Baixa o APK da atualização, confere o SHA-256 e entrega ao instalador de pacotes. */
public abstract class UpdateBridge {

    public static volatile InstallCallback installListener;
    public static volatile ProgressCallback progressListener;
    /**
     * Bound to the main looper, so every event posted by send runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AtomicBoolean busy = new AtomicBoolean(false);

    public static volatile Intent pendingIntent;
    public static volatile MainActivity activity;
    /**
     * Stays -1 until installApk creates a session, then holds the newest session id.
     */
    public static volatile int sessionId = -1;

    /** Baixa o APK para o cache, conferindo o tamanho publicado e o SHA-256. */
    public static File downloadApk(Context context, String asset, long size, String sha256) {
        // Any error, checked ones included, leaves through sneakyThrow unchanged, so callers see
        // UpdateException for expected failures and the raw throwable otherwise.
        try {
            URL url = new URL(asset);
            // Checked before connecting and again after the response, since following redirects
            // can change the final address.
            if (!isAllowedUrl(context, url)) {
                throw new UpdateException("Endereço de download não permitido.");
            }
            File updateDir = new File(context.getCacheDir(), "update");
            updateDir.mkdirs();
            // Apaga APKs de downloads anteriores.
            File[] old = updateDir.listFiles();
            if (old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
            // The file name is fixed, so each download replaces the previous file.
            File apk = new File(updateDir, "sudoku.apk");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("User-Agent", "sudoku-updater");
            try {
                try {
                    // Any status other than 200 aborts the download, including other 2xx codes.
                    if (conn.getResponseCode() != 200) {
                        throw new UpdateException("O servidor respondeu " + conn.getResponseCode() + " ao baixar o APK.");
                    }
                    URL finalUrl = conn.getURL();
                    if (!isAllowedUrl(context, finalUrl)) {
                        throw new UpdateException("Endereço de download não permitido.");
                    }
                    // An unknown length is reported as -1 and passes this check; the read loop
                    // still enforces the limit as bytes arrive.
                    long length = conn.getContentLengthLong();
                    if (length > size) {
                        throw new UpdateException("Arquivo maior que o publicado.");
                    }
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    long total = 0;
                    int lastPercent = -1;
                    InputStream in = conn.getInputStream();
                    try {
                        FileOutputStream out = new FileOutputStream(apk);
                        try {
                            // Reads 64 KiB at a time; each chunk is hashed and written before the
                            // next read.
                            byte[] buffer = new byte[65536];
                            while (true) {
                                int read = in.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                total += read;
                                // Stops as soon as the stream passes the published size, so a size
                                // of 0 rejects any content at all.
                                if (total > size) {
                                    throw new UpdateException("Arquivo maior que o publicado.");
                                }
                                digest.update(buffer, 0, read);
                                out.write(buffer, 0, read);
                                // Example: size 2,000,000 and total 65,536 give percent 3 and a
                                // progress value of 0.032768; an event is posted only when the
                                // whole percent changes, so at most 101 are sent.
                                int percent = (int) ((total * 100) / size);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    send("progress", Collections.singletonMap("value", (double) total / (double) size));
                                }
                            }
                        } catch (Throwable th) {
                            // closeFinally closes the stream but keeps th as the primary error,
                            // adding any close failure as suppressed.
                            CloseableKt.closeFinally(out, th);
                            throw th;
                        }
                        out.close();
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(in, th);
                        throw th;
                    }
                    in.close();
                    // A stream that ends early leaves total below size and is rejected here.
                    if (total != size) {
                        throw new UpdateException("Download incompleto. Tente de novo.");
                    }
                    String hex = ArrayUtils.joinToString(digest.digest(), "", new ValueFormatter(10), 30);
                    // String equals is exact, so the expected hash must match the computed text
                    // including letter case; on a mismatch the file is removed.
                    if (!hex.equals(sha256)) {
                        apk.delete();
                        throw new UpdateException("O arquivo baixado não confere (SHA-256). Tente de novo mais tarde.");
                    }
                    return apk;
                } catch (IOException ioException) {
                    apk.delete();
                    String message = ioException.getMessage();
                    throw new UpdateException("Falha no download: " + (message != null ? message : "sem conexão"));
                }
            } finally {
                // Runs on every exit path, including a thrown UpdateException.
                conn.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void send(String type, Map payload) {
        // Insertion order puts type first; a payload key named type would replace that value.
        Map event = new LinkedHashMap();
        event.put("type", type);
        event.putAll(payload);
        mainHandler.post(new PostedTask(5, event));
    }

    // Copia o APK para uma sessão do instalador de pacotes e confirma a sessão;
    // o resultado chega por broadcast à UpdateResultReceiver.
    public static void installApk(Context context, File apk) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        // Abandona as sessões anteriores deste app.
        for (PackageInstaller.SessionInfo session : installer.getMySessions()) {
            try {
                // A failure on one session is ignored, so the remaining sessions are still
                // abandoned and the new session is still created.
                installer.abandonSession(session.getSessionId());
            }
            catch (Throwable th) {
            }
        }
        // A full install bound to this app's own package name, so the session accepts only a
        // package with that name.
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        sessionParams.setAppPackageName(context.getPackageName());
        // Declaring the size up front lets the installer check free space before the copy.
        sessionParams.setSize(apk.length());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            InstallerCompat.applyApi31Params(sessionParams);
        }
        int id = installer.createSession(sessionParams);
        // Stored before the copy, so it stays set even if writing or commit fails afterwards.
        sessionId = id;
        PackageInstaller.Session session = installer.openSession(id);
        try {
            FileInputStream fileInputStream = new FileInputStream(apk);
            try {
                // The whole file is written as one entry named base.apk, starting at offset 0.
                OutputStream out = session.openWrite("base.apk", 0L, apk.length());
                try {
                    byte[] buffer = new byte[8192];
                    for (int read = fileInputStream.read(buffer); read >= 0; read = fileInputStream.read(buffer)) {
                        out.write(buffer, 0, read);
                    }
                    // fsync forces the written bytes to storage before the stream is closed and
                    // the session is committed.
                    session.fsync(out);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(out, th);
                    throw th;
                }
                out.close();
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileInputStream, th);
                throw th;
            }
            fileInputStream.close();
            // The session id travels as an extra, so the receiver can tell which session a status
            // belongs to.
            Intent result = (new Intent(context, UpdateResultReceiver.class)).putExtra("com.example.sudoku.update.SESSION", id);
            // From API 31 on, FLAG_MUTABLE is added too,
            // which lets the installer add its status extras.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_MUTABLE;
            }
            // Using the session id as the request code gives each session its own PendingIntent
            // rather than reusing one made for another session.
            PendingIntent statusIntent = PendingIntent.getBroadcast(context, id, result, PendingIntent.FLAG_UPDATE_CURRENT | flags);
            session.commit(statusIntent.getIntentSender());
        } catch (Throwable th) {
            CloseableKt.closeFinally(session, th);
            throw th;
        }
        // Closing after commit releases this process's handle on the session.
        session.close();
    }

    public static boolean isAllowedUrl(Context context, URL url) {
        if (Intrinsics.areEqual(url.getProtocol(), "https")) {
            return true;
        }
        // Flag 2 marca o app como depurável: só então aceita http local.
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Intrinsics.areEqual(url.getProtocol(), "http") && (Intrinsics.areEqual(url.getHost(), "127.0.0.1") || Intrinsics.areEqual(url.getHost(), "localhost")));
    }

    /**
     * T is inferred as RuntimeException at the call and the cast is unchecked, so the original
     * throwable is thrown as it is without being declared; the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
