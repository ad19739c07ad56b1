/*
 * Checks UpdateBridge's static update path under Robolectric. send posts typed event maps to the
 * main looper. downloadApk fetches an APK from a local HTTP server and checks the URL's
 * permission, the response status, the size and the SHA-256. installApk writes the file into a new
 * installer session and commits it. Each failed check surfaces as an UpdateException, and the
 * tests match its message exactly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

@RunWith(RobolectricTestRunner.class)
public class UpdateBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        UpdateBridge.installListener = events::add;
    }

    @Test
    public void sendDeliversTypedEventsInOrderOnMainLooper() {
        // A LinkedHashMap, so the key order checked below depends on send putting type first.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("value", 0.5);
        UpdateBridge.send("progress", payload);
        UpdateBridge.send("cancelled", UpdateEvents.INSTANCE);
        // Nothing arrives before the looper runs, which shows that send only posts the event.
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idle();
        // Events arrive in the order sent, each being the payload with a type key added;
        // UpdateEvents.INSTANCE adds nothing beyond the type.
        assertEquals(List.of(Map.of("type", "progress", "value", 0.5), Map.of("type", "cancelled")), events);
        assertEquals(List.of("type", "value"), new ArrayList<>(((Map<?, ?>) events.get(0)).keySet()));
    }

    @Test
    public void downloadSavesCheckedApkAndRefusesBadOnes() throws Exception {
        // 200,000 random bytes from a fixed seed; sha256 is their digest as lowercase hex.
        byte[] body = new byte[200_000];
        new Random(1).nextBytes(body);
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(body));
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /missing answers 404 with no body; every other path gets the whole body.
            int code = path.equals("/missing") ? 404 : 200;
            // /stream sends no length, so only the read loop can see the size.
            exchange.sendResponseHeaders(code, code != 200 ? -1 : path.equals("/stream") ? 0 : body.length);
            if (code == 200) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Before the app is flagged debuggable, this plain-http localhost URL is refused;
            // after the flag is set, the same URL is accepted.
            assertRefused("Endereço de download não permitido.", base + "/apk", body.length, sha256);
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

            // The saved file is update/sudoku.apk under the cache directory, holding exactly the
            // served bytes.
            File apk = UpdateBridge.downloadApk(app, base + "/apk", body.length, sha256);
            assertEquals(new File(app.getCacheDir(), "update/sudoku.apk"), apk);
            assertArrayEquals(body, Files.readAllBytes(apk.toPath()));
            shadowOf(Looper.getMainLooper()).idle();
            // Progress events are sent during the download, and the last one is 1.0, the full
            // size.
            assertEquals("progress", ((Map<?, ?>) events.get(0)).get("type"));
            assertEquals(Map.of("type", "progress", "value", 1.0), events.get(events.size() - 1));

            assertRefused("O servidor respondeu 404 ao baixar o APK.", base + "/missing", body.length, sha256);
            // Declaring one byte fewer than the server sends fails as too large, both with a
            // length header and without one.
            assertRefused("Arquivo maior que o publicado.", base + "/apk", body.length - 1, sha256);
            assertRefused("Arquivo maior que o publicado.", base + "/stream", body.length - 1, sha256);
            // Declaring one byte more fails as incomplete once the body ends short.
            assertRefused("Download incompleto. Tente de novo.", base + "/apk", body.length + 1, sha256);
            // Swapping hex digits keeps the value well formed but different, so only the digest
            // check fails.
            assertRefused("O arquivo baixado não confere (SHA-256). Tente de novo mais tarde.",
                    base + "/apk", body.length, sha256.replace('a', 'b').replace('0', '1'));
            // After the refused downloads, the file saved earlier no longer exists.
            assertFalse(apk.exists());
        } finally {
            server.stop(0);
        }
    }

    private void assertRefused(String message, String url, long size, String sha256) {
        UpdateException refused = assertThrows(UpdateException.class,
                () -> UpdateBridge.downloadApk(app, url, size, sha256));
        assertEquals(message, refused.getMessage());
    }

    @Test
    @Config(shadows = RecordingSession.class)
    public void installWritesApkIntoNewSessionAndCommitsToReceiver() throws Exception {
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        // A session created beforehand lets the test check that it no longer exists after
        // installApk.
        int old = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        File apk = new File(app.getCacheDir(), "sudoku.apk");
        byte[] bytes = new byte[20_000];
        new Random(2).nextBytes(bytes);
        Files.write(apk.toPath(), bytes);

        UpdateBridge.installApk(app, apk);
        assertNull(installer.getSessionInfo(old));
        // sessionId holds the new session's id, which differs from the old one.
        assertNotEquals(old, UpdateBridge.sessionId);
        assertArrayEquals(bytes, RecordingSession.written.toByteArray());
        // The installer's answer reaches UpdateResultReceiver only when it carries this session's id.
        shadowOf(Looper.getMainLooper()).idle();
        // The only event expected after idling is the generic failure message.
        assertEquals(List.of(Map.of("type", "error", "message", "A instalação falhou.")), events);
    }

    /** Keeps what is written into a session, which Robolectric's session drops. */
    @Implements(PackageInstaller.Session.class)
    public static class RecordingSession extends ShadowPackageInstaller.ShadowSession {
        static final ByteArrayOutputStream written = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) {
            // installApk must write the APK into the session under the name base.apk.
            assertEquals("base.apk", name);
            return written;
        }
    }
}
