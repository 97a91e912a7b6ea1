/*
 * Robolectric tests for the SDK's helper classes: the update prompt, common and loading dialogs,
 * file cache, preferences wrapper, crash handler, JSON helpers, icon toast and network type name.
 * Each test builds its own activity, files or local server. The After method puts back the default
 * uncaught-exception handler, the debug flag and the error report URL that tests change, and stops
 * any HttpServer, so one test does not leak into the next. Background work is awaited with
 * waitFor, which also idles the main looper so posted callbacks run.
 */
package com.selroNex.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.selroNex.sdk.Javabean.UserInfo;
import com.selroNex.sdk.R;
import com.selroNex.sdk.config.SdkConfig;
import com.selroNex.sdk.config.SoftUpdater;
import com.selroNex.sdk.register.CommonDialog;
import com.selroNex.sdk.register.LoadingDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Captured when the test instance is made, before any test replaces it, so restore can put it
     * back.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    /**
     * Saved for the same reason, since two tests point errorReportUrl at their own local server.
     */
    private final String errorReportUrl = SdkConfig.errorReportUrl;
    private HttpServer server;

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        AppUtils.setDebugEnabled(false);
        SdkConfig.errorReportUrl = errorReportUrl;
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s in all, idling the main looper each round so
     * callbacks posted from background threads run; fails the test if the condition is still false
     * at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Writes a file of exactly the given size, all zero bytes, replacing any earlier content.
     */
    private static File write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void softUpdaterPromptsForANewVersionAndItsDownloadFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same current and new version shows no prompt at all.
        new SoftUpdater(activity, "1.0", "1.0", false).showPrompt();
        assertNull(ShadowDialog.getLatestDialog());

        // With a newer version and the flag set, the negative button reads Next time.
        new SoftUpdater(activity, "1.0", "2.0", true).showPrompt();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Next time", forced.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        forced.dismiss();

        new SoftUpdater(activity, "1.0", "2.0", false).showPrompt();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The title is its text followed directly by the first version argument, with no space
        // between.
        assertEquals("New version1.0", shadowOf(prompt).getTitle().toString());
        assertEquals("A new version is available.", shadowOf(prompt).getMessage().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals("Later", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button closes the prompt and starts an activity, checked below.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        // the market intent's action and URI prefix are hidden: an action "" on the bare package name
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("", market.getAction());
        assertEquals(activity.getPackageName(), market.getDataString());
        // Tested by bit mask since other flags may be set too.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the download URL is hidden (""): the progress dialog shows and the download ends in the error toast
        new SoftUpdater(activity, "1.0", "2.0", false).showProgressDialog();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        assertTrue(progress.findViewById(R.id.update_progress) != null);
        // The progress dialog's negative button is gone, so the user cannot leave while the
        // download runs.
        assertEquals(View.GONE, progress.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The download fails on a background thread; waitFor lets its posted toast show.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The failed download leaves the progress dialog open.
        assertTrue(progress.isShowing());
    }

    @Test
    public void commonDialogShowsItsTextsAndSubmitsToItsListenerOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener records the dialog and the confirm flag it is handed.
        CommonDialog dialog = new CommonDialog(activity, R.style.dialog, "Body", (d, confirm) -> {
            seen.add(d);
            seen.add(confirm);
        }).setTitleText("Title").setSubmitText("Go");
        dialog.show();
        assertEquals("Body", text(dialog, R.id.content));
        assertEquals("Title", text(dialog, R.id.title));
        assertEquals("Go", text(dialog, R.id.submit));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.submit).performClick();
        // Submit passes the dialog itself and true to the listener and does not dismiss it.
        assertEquals(List.of(dialog, true), seen);
        assertTrue(dialog.isShowing());

        // The two-argument constructor sets no listener: submit adds nothing to seen and leaves
        // the dialog open.
        CommonDialog plain = new CommonDialog(activity, "Only");
        plain.show();
        assertEquals("", text(plain, R.id.title));
        // Without setSubmitText the button shows the sdk_confirm string.
        assertEquals(activity.getString(R.string.sdk_confirm), text(plain, R.id.submit));
        plain.findViewById(R.id.submit).performClick();
        assertEquals(2, seen.size());
        assertTrue(plain.isShowing());
    }

    @Test
    public void loadingDialogShowsOneAtATimeAndOnlyOnALiveActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-argument form shows the sdk_loading string in a dialog that cannot be cancelled.
        LoadingDialog.showLoading(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof LoadingDialog && first.isShowing());
        assertEquals(activity.getString(R.string.sdk_loading), text(first, R.id.tv_message));
        assertFalse(shadowOf(first).isCancelable());

        // A second call dismisses the first dialog before showing a new one with the given text
        // and cancel flag.
        LoadingDialog.showLoading(activity, "Paying", true);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("Paying", text(second, R.id.tv_message));
        assertTrue(shadowOf(second).isCancelable());

        // A context that is not an activity dismisses the current dialog but shows no new one.
        LoadingDialog.showLoading(app);
        assertFalse(second.isShowing());
        assertSame(second, ShadowDialog.getLatestDialog());

        LoadingDialog.showLoading(activity);
        LoadingDialog.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.finish();
        // On a finished activity nothing is shown, so the count stays at the three dialogs shown
        // before.
        LoadingDialog.showLoading(activity);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fileCacheSizesCountsAgesAndDeletes() throws Exception {
        File dir = new File(app.getCacheDir(), "fc");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdirs());
        // The tree holds a (3 bytes) in dir and b (5 bytes) in sub: size 8 and two files, since
        // directories are not counted.
        File a = write(new File(dir, "a"), 3);
        write(new File(sub, "b"), 5);
        assertEquals(8, FileCache.getSize(dir.getPath()));
        assertEquals(2, FileCache.countFiles(dir.getPath()));
        assertEquals(8.0, FileCache.getSizeInUnit(dir.getPath(), FileCache.UNIT_B), 0);
        // An unknown unit code gives 0.
        assertEquals(0.0, FileCache.getSizeInUnit(dir.getPath(), 99), 0);
        // the number pattern is hidden (""): no rounding, and from 1000 B on the grouping comma breaks parsing
        write(new File(sub, "big"), 1528);
        // Adding 1528 bytes makes 1536 in all, and 1536 / 1024 = 1.5 KB.
        assertEquals(1.5, FileCache.getSizeInUnit(dir.getPath(), FileCache.UNIT_KB), 0);
        assertThrows(NumberFormatException.class, () -> FileCache.getSizeInUnit(dir.getPath(), FileCache.UNIT_B));
        // A missing directory counts zero files.
        assertEquals(0, FileCache.countFiles(new File(dir, "none").getPath()));
        // a missing file has size 0 and is created by asking
        File created = new File(sub, "new");
        assertEquals(0, FileCache.getSize(created.getPath()));
        assertTrue(created.exists());
        // Backdated by 50 hours, the file's age comes back as 50 whole hours.
        assertTrue(a.setLastModified(System.currentTimeMillis() - 50L * 3600 * 1000));
        assertEquals(50, FileCache.getFileAgeHours(a));
        // the keywords and the mounted-state name are hidden (""): every path is filtered, no cache file opens
        assertTrue(FileCache.containsKeyword("/any/path.png"));
        assertNull(FileCache.openCacheFile("a"));

        // Deletes everything inside but keeps the directory itself.
        FileCache.deleteRecursively(dir);
        assertTrue(dir.exists());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void fileCacheClosesWhatItMeasuresFindsDownloadsAndSizesOnAnyLocale() throws Exception {
        File dir = new File(app.getCacheDir(), "fds");
        assertTrue(dir.mkdirs());
        for (int i = 0; i < 100; i++) {
            write(new File(dir, "f" + i), 1);
        }
        // measuring leaves no file open
        int open = new File("/proc/self/fd").list().length;
        assertEquals(100, FileCache.getSize(dir.getPath()));
        // The margin of 50 allows for descriptors other threads open in the meantime.
        assertTrue(new File("/proc/self/fd").list().length < open + 50);
        FileCache.deleteRecursively(dir);

        // a file where downloadFile saves it is found before any trim task has run
        write(new File(AppUtils.getStorageDir(app, "") + "cached.bin"), 1);
        // cacheFileExists finds the name in the same storage directory, with no trim task run
        // first.
        assertTrue(FileCache.cacheFileExists(app, "cached.bin"));

        // on a comma-decimal locale the size still comes back as a number
        Locale locale = Locale.getDefault();
        try {
            // The German locale writes decimals with a comma, which must not stop 1536 bytes
            // coming back as 1.5 KB.
            Locale.setDefault(Locale.GERMANY);
            write(new File(dir, "kb"), 1536);
            assertEquals(1.5, FileCache.getSizeInUnit(dir.getPath(), FileCache.UNIT_KB), 0);
        } finally {
            // Restored in finally so a failure here does not change the locale for later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void prefsUtilStoresEachTypeUnderTheHiddenDefaultName() {
        // Each supported type goes through put; the double at the end is stored as text.
        PrefsUtil.put(app, "s", "v");
        PrefsUtil.put(app, "i", 3);
        PrefsUtil.put(app, "b", true);
        PrefsUtil.put(app, "f", 1.5f);
        PrefsUtil.put(app, "l", 9L);
        PrefsUtil.put(app, "d", 2.5);
        assertEquals("v", PrefsUtil.get(app, "s", ""));
        assertEquals(3, PrefsUtil.get(app, "i", 0));
        assertEquals(true, PrefsUtil.get(app, "b", false));
        assertEquals(1.5f, PrefsUtil.get(app, "f", 0f));
        assertEquals(9L, PrefsUtil.get(app, "l", 0L));
        // other types are stored as text and cannot be read back with their own type
        assertEquals("2.5", PrefsUtil.get(app, "d", ""));
        // Asking for that key with a double default gives null.
        assertNull(PrefsUtil.get(app, "d", 0.0));
        // An int read with a string default throws, because the stored type is not converted.
        assertThrows(ClassCastException.class, () -> PrefsUtil.get(app, "i", ""));
        // A missing key returns the given default.
        assertEquals(7, PrefsUtil.get(app, "absent", 7));
        assertEquals("v", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("s", null));

        // The forms with a file name use that named prefs file, kept apart from the default one.
        PrefsUtil.put(app, "other", "s", "w");
        assertEquals("w", PrefsUtil.get(app, "other", "s", ""));
        PrefsUtil.remove(app, "s");
        assertFalse(PrefsUtil.containsDefault(app, "s"));
        assertEquals("gone", PrefsUtil.get(app, "s", "gone"));
        assertTrue(PrefsUtil.contains(app, "other", "s"));
        PrefsUtil.clear(app, "other");
        assertTrue(PrefsUtil.getAll(app, "other").isEmpty());
        // Five keys remain in the default file: the six put, less s, which was removed.
        assertEquals(5, PrefsUtil.getAllDefault(app).size());
    }

    @Test
    public void crashHandlerPassesOnNothingAndReportsACrash() throws Exception {
        // The previous handler records the thread it is handed, so the test can see what gets
        // passed on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(t));
        CrashHandler handler = CrashHandler.getInstance();
        // init installs the handler as the default one, keeping the one before it.
        handler.init(app);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        // no throwable: handed to the previous handler, the process lives on
        handler.uncaughtException(Thread.currentThread(), null);
        assertEquals(List.of(Thread.currentThread()), seen);

        // what a crash writes (the part before the exit): device and package lines, the trace and its causes
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        SdkConfig.errorReportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
        AppUtils.setDebugEnabled(true);
        handler.collectDeviceInfo(app);
        // saveCrashInfo is private, so it is called by reflection to build the report without the
        // process ending.
        Method save = CrashHandler.class.getDeclaredMethod("saveCrashInfo", Throwable.class);
        save.setAccessible(true);
        save.invoke(handler, new RuntimeException("boom", new IllegalStateException("root")));
        // A leading newline lets line-bounded matches such as the package-name line also hit the
        // report's first line.
        String report = "\n" + handler.crashInfo;
        assertTrue(report.contains("\n" + app.getPackageName() + "\n"));
        assertTrue(report.contains("MODEL" + Build.MODEL + "\n"));
        assertTrue(report.contains("java.lang.RuntimeException: boom"));
        assertTrue(report.contains("\njava.lang.IllegalStateException: root"));
        // the report is posted to errorReportUrl with a header whose name is hidden (""): the server answers 400
        String rejected = "java.io.IOException: HTTP 400 Bad Request for " + SdkConfig.errorReportUrl;
        // The upload runs in the background; the test waits for its IOException line under the SDK
        // tag.
        waitFor(() -> ShadowLog.getLogsForTag(Constants.TAG).stream().anyMatch(l -> l.msg.equals(rejected)));
    }

    @Test
    public void crashHandlerEndsTheProcessOnlyOnceTheReportUploadFinished() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        AtomicBoolean answeredAtExit = new AtomicBoolean();
        AtomicBoolean exited = new AtomicBoolean();
        // the crash report's server answers after 1.5 s; the process may end only after that (exit is caught here)
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket s = slow; Socket c = s.accept()) {
                Thread.sleep(1500);
                c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                answered.set(true);
                Thread.sleep(500);
            } catch (Exception ignored) {
            }
        }).start();
        SdkConfig.errorReportUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/crash";
        CrashHandler.getInstance().init(app);
        // Allows everything but turns System.exit into a SecurityException, noting whether the
        // server had answered by then.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                answeredAtExit.set(answered.get());
                exited.set(true);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The crash is raised on its own thread, where the SecurityException from the blocked
            // exit is expected.
            new Thread(() -> {
                try {
                    CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
                } catch (SecurityException expected) {
                }
            }).start();
            waitFor(exited::get);
        } finally {
            // Removed in finally so the other tests run without the exit check.
            System.setSecurityManager(null);
        }
        // The exit may come only after the delayed reply, so answered must already have been true
        // when exit was called.
        assertTrue(answeredAtExit.get());
    }

    @Test
    public void jsonListsAndMapsParseAndIconToastsShowTheirText() {
        // Maps each JSON object to a UserInfo by field name.
        List<UserInfo> users = JsonUtils.fromJsonList("[{\"userId\":\"u1\"}]", UserInfo.class);
        assertEquals("u1", users.get(0).userId);
        assertEquals("v", JsonUtils.fromJsonMap("{\"k\":\"v\"}").get("k"));
        assertEquals("v", JsonUtils.fromJsonListOfMaps("[{\"k\":\"v\"}]").get(0).get("k"));

        // The toast's text is checked; the icon resource is not.
        ToastUtil.showIconToast(app, "Saved", android.R.drawable.ic_dialog_info);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkTypeNameIsTheHiddenNameEvenOnWifi() {
        // the system service name is hidden too: getSystemService("") gives no ConnectivityManager, and every
        // category's name is hidden
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Robolectric's shadow reports a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("", DeviceNetInfo.getNetworkTypeName(app));
    }
}
