/*
 * Saves exceptions as private .cr report files, and later uploads and deletes them. init must run
 * first: it stores the context and installs this handler as the default for uncaught exceptions,
 * keeping the previous one. A crash with a message has the app version and the Build fields
 * gathered into deviceInfo and is written to a file, and then the process is killed after a
 * five-second pause. reportException writes the same report without stopping the app.
 * resendReports reads the saved files in name order, hands non-blank text to ErrorReportSender and
 * deletes each file.
 */
package com.fennonor.pokertv.hand;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.fennonor.pokertv.net.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    /**
     * Set by init; saving and resending both use it, so init has to run before either.
     */
    private Context appContext;

    /**
     * The handler that was installed before init; it is used only for exceptions whose localized
     * message is null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared by all reports and never cleared, so values from an earlier collection stay unless
     * the same key overwrites them.
     */
    private Properties deviceInfo = new Properties();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Returns the file's lines joined by CRLF. It returns null if the file is missing or cannot be
     * opened. An IOException partway through keeps the lines read so far.
     */
    public static String readFile(File file) {

        String content = null;

        if (file.exists()) {

            FileReader reader = null;
            BufferedReader br = null;
            StringBuffer sb = null;
            try {
                reader = new FileReader(file);
                br = new BufferedReader(reader);
                String line = "";
                sb = new StringBuffer();
                while ((line = br.readLine()) != null) {
                    sb.append("\r\n").append(line);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (br != null)
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // drop the leading line break
            if (sb != null) {
                // Each line was prefixed with CRLF, so lines a and b give "\r\na\r\nb", and
                // dropping two characters leaves "a\r\nb"; for an empty file, delete clamps to the
                // length and the result is "".
                content = sb.delete(0, 2).toString();
            }
        }

        return content;
    }

    private void sendStoredReport(File file) {

        String data = readFile(file);

        if (!StringUtils.isBlank(data))
            TaskExecutor.execute(new ErrorReportSender(this, data));
    }

    /**
     * Returns false only for a non-null exception whose localized message is null. A null
     * exception returns true without saving anything, so it leads to the kill path.
     */
    private boolean handleException(Throwable ex) {
        boolean result = true;

        if (ex == null) {
            Log.w("CrashHandler", "handleException --- ex==null");
        } else {

            String message = ex.getLocalizedMessage();

            if (message == null) {
                result = false;
            } else {
                Log.e("CrashHandler", ex.getMessage(), ex);

                collectDeviceInfo(appContext);

                saveCrashReport(ex);

            }
        }
        return result;
    }

    private String saveCrashReport(Throwable ex) {
        String result = null;

        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String threadTrace = info.toString();

        printWriter.close();

        try {
            // The zone is fixed at GMT+8 whatever the device uses, and Time.month is zero-based,
            // so the middle digits of datePart run from 00 to 11.
            Time time = new Time("GMT+8");
            time.setToNow();
            int datePart = time.year * 10000 + time.month * 100
                    + time.monthDay;
            int hourPart = time.hour * 10000 + time.minute * 100;
            // The time part is hour*10000 + minute*100 + second with no padding, so 14:05:09 gives
            // 140509 but 09:05:09 gives 90509.
            String fileName = "crash-" + datePart + "-"
                    + (time.second + hourPart) + ".cr";

            FileOutputStream crashFile = appContext.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            // Properties.store writes a "#" comment line, a timestamp line and the key=value
            // pairs; the trace text is then appended in the platform charset.
            deviceInfo.store(crashFile, "");
            crashFile.write(threadTrace.getBytes());
            crashFile.flush();
            crashFile.close();
            result = fileName;
        } catch (Exception e) {
            Log.e("CrashHandler",
                    "an error occured while writing report file...", e);
        }

        return result;
    }

    private void sendAllReports(Context context) {
        String[] reports = listReportFiles(context);

        if (reports != null && reports.length > 0) {

            // TreeSet sorts the names as strings and drops duplicates.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(reports));

            for (String fileName : sortedFiles) {
                File cr = new File(context.getFilesDir(), fileName);
                sendStoredReport(cr);
                // Deleted whether or not anything was sent; any text to upload has already been
                // read into memory.
                cr.delete();
            }
        }
    }

    private String[] listReportFiles(Context context) {
        File dir = context.getFilesDir();
        if (dir == null) {
            return null;
        }
        return dir.list(new CrashFileFilter(this));
    }

    public void init(Context context) {
        this.appContext = context;
        // The previous handler must be read before this one replaces it, or defaultHandler would
        // point back at this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void reportException(Throwable exception) {

        if (exception != null) {

            String message = exception.getLocalizedMessage();

            // Same rule as handleException: an exception with a null localized message is not
            // saved.
            if (message != null) {
                collectDeviceInfo(appContext);
                saveCrashReport(exception);
            }
        }
    }

    public void resendReports() {
        sendAllReports(appContext);
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put("versionName",
                        pi.versionName == null ? "not set" : pi.versionName);
                deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "Error while collect package info", e);
        }
        // Each declared field of Build is read reflectively and stored as a string under its own
        // name; a field that cannot be read is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), "" + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "Error while collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegates only when handleException declines and a previous handler exists. Every other
        // case, including a null exception or no previous handler, ends in the five-second wait
        // and the kill.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "Error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
