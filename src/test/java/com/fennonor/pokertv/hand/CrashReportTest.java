/*
 * Starts a local GameServer and points ErrorReportSender's URL property at its error.php endpoint.
 * The test then lets a background task throw and expects exactly one report file in the app's
 * files folder. After resendReports, that file must be gone and the server must hold one report
 * with the stack trace and version name. The cleanup step clears the property, stops the server
 * and restores the saved default handler.
 */
package com.fennonor.pokertv.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private GameServer server;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void startServer() throws Exception {
        // Saved before CrashHandler.init can replace it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = new GameServer(0, 0, 0);
        server.start();
        // Reads the port only after start, so start must come first.
        System.setProperty(ErrorReportSender.URL_PROPERTY,
                "http://127.0.0.1:" + server.getHttpPort() + "/error.php");
    }

    @After
    public void stopServer() {
        // Cleared so later tests do not post to a stopped server.
        System.clearProperty(ErrorReportSender.URL_PROPERTY);
        server.stop();
        // CrashHandler ends the process on an uncaught exception; keep it out of the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void crashIsWrittenToAReportAndResent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Report files go to this context's files folder, which waitForReport scans.
        CrashHandler.getInstance().init(context);

        // A background task that dies is reported by PriorityRunnable without ending the process.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("table state lost");
            }
        });
        // The task runs on another thread, so the file appears later and is polled for.
        File[] reports = waitForReport(context.getFilesDir(), "table state lost");
        // A second report file would fail here.
        assertEquals(1, reports.length);

        CrashHandler.getInstance().resendReports();

        // Checked right away, so resendReports must delete the file before it returns.
        assertFalse(reports[0].exists());
        List<String> received = server.getCrashReports();
        // Delivery may finish after resendReports returns, so the list is polled for up to 10 s in
        // 50 ms steps.
        for (long end = System.currentTimeMillis() + 10000; received.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            received = server.getCrashReports();
        }
        assertEquals(1, received.size());
        assertTrue(received.get(0).contains("java.lang.IllegalStateException: table state lost"));
        // The same version name that AndroidLauncherTest expects in GameConfig.version.
        assertTrue(received.get(0).contains("versionName=1.0.20160113"));
    }

    /** Waits until the files folder holds a finished report with the given text. */
    private static File[] waitForReport(File dir, String text) throws InterruptedException {
        File[] reports = dir.listFiles(new CrashFileFilter(null));
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            // Checks the contents as well, since a file can exist before its text is written;
            // listFiles may give null, which counts as not found.
            if (reports != null && reports.length > 0 && CrashHandler.readFile(reports[0]).contains(text)) {
                return reports;
            }
            Thread.sleep(50);
            reports = dir.listFiles(new CrashFileFilter(null));
        }
        // Reached only after the full 10 s with no matching report.
        throw new AssertionError("no crash report with " + text);
    }
}
