/*
 * Exercises ThemeUtils' theme download, install and unzip against a loopback HttpServer started
 * for each test. A successful download of /theme.apk must report progress ending in 100, call
 * onComplete and leave the exact bytes in files/download/theme.apk, after which installApk starts
 * a VIEW intent for a content URI. A 404, a cancelled listener and a zip entry that climbs out of
 * its root each have their own test. downloadTheme is treated as synchronous: results are asserted
 * right after the call, with the main looper idled only where a toast is expected.
 */
package com.telbenex.launcher.theme.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cm.base.infoc.InfocReporter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    /**
     * 20000 zero bytes; the downloaded file is compared byte for byte with this array.
     */
    private static final byte[] APK = new byte[20000];

    private HttpServer server;
    private Application app;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back in url(); any path without a context,
        // such as /missing.apk, gets a 404 from HttpServer.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/theme.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The path downloadTheme is expected to write to; the tests check its presence and content
        // directly.
        apk = new File(app.getFilesDir(), "download/theme.apk");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadThenInstallOpensTheApkThroughTheFileProvider() throws Exception {
        // With nothing downloaded yet, install must return false.
        assertFalse(ThemeUtils.installApk(app));
        Listener listener = new Listener(false);
        ThemeUtils.downloadTheme(app, url("/theme.apk"), listener);

        assertEquals(100f, listener.progress.get(listener.progress.size() - 1), 0f);
        assertTrue(listener.progress.get(listener.progress.size() - 2) <= 95f);
        assertTrue(listener.completed);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));

        assertTrue(ThemeUtils.installApk(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void missingUrlToastsDeletesAndReports() {
        // Compared as a difference, so reports left by earlier calls do not matter.
        int reports = failureReports();
        ThemeUtils.downloadTheme(app, url("/missing.apk"), new Listener(false));
        // Idling the main looper runs whatever the download posted there, so the toast becomes
        // visible to ShadowToast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.launcher_failed_retry_notification),
                ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
        assertEquals(reports + 1, failureReports());
    }

    private static int failureReports() {
        int count = 0;
        for (String report : InfocReporter.getReports()) {
            // A failure report needs both the event prefix and this exact suffix.
            if (report.startsWith("beautify_theme_detail ") && report.endsWith("&click=40&inlet=2&context=1")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cancelledDownloadLeavesNoFileAndDoesNotComplete() {
        Listener listener = new Listener(true);
        ThemeUtils.downloadTheme(app, url("/theme.apk"), listener);

        // A listener that is cancelled from the start must see no progress at all, and no file may
        // remain.
        assertFalse(apk.exists());
        assertFalse(listener.completed);
        assertTrue(listener.progress.isEmpty());
    }

    @Test
    public void unzipSkipsEntriesOutsideTheRoot() throws Exception {
        File base = new File(app.getCacheDir(), "zip");
        File zip = new File(base, "t.zip");
        base.mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each entry's content is its own name; ../evil.txt would resolve to base/evil.txt,
            // next to the output root, if it were extracted.
            for (String name : new String[] {"../evil.txt", "d/ok.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes("UTF-8"));
            }
        }
        File root = new File(base, "out");

        // unzip still returns true when it skips the escaping entry.
        assertTrue(ThemeUtils.unzip(zip.getPath(), root.getPath()));
        assertEquals("d/ok.txt", new String(Files.readAllBytes(new File(root, "d/ok.txt").toPath()), "UTF-8"));
        assertFalse(new File(base, "evil.txt").exists());
    }

    /**
     * Records every progress value and the completion; cancellation is fixed at construction and
     * pause is always false.
     */
    private static class Listener implements ThemeUtils.ProgressListener {
        final List<Float> progress = new ArrayList<Float>();
        final boolean cancelled;
        boolean completed;

        Listener(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void onStart() {
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isPaused() {
            return false;
        }

        public void onProgress(float value) {
            progress.add(value);
        }

        public void onComplete() {
            completed = true;
        }
    }
}
