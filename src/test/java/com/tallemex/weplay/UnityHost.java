/*
 * runCalls builds mplayerActivity, then reads the calls file line by line and hands each line by
 * reflection to one shared mybestAPI or to MyExternalInterface.getInstance. After every call,
 * report drains the main looper and prints new toasts, dialogs and started activities. The
 * activity field is shared with arg, which passes it for @activity, and with report. The toasts
 * and dialogs counters carry over between reports, so each item is printed once. Log echo to
 * standard output and the default exception handler are both reset at the end, even on failure.
 */
package com.tallemex.weplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.selroNex.sdk.Interfaces.MyExternalInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the Unity engine's part (run only when asked for, see README): starts mplayerActivity, then calls
 * mybestAPI / MyExternalInterface by name as AndroidJavaObject.Call would, one line of -Dcalls=FILE at a time,
 * and prints what each call led to.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private Activity activity;
    /**
     * How many toasts and shown dialogs report has already printed.
     */
    private int toasts, dialogs;

    @Test
    public void runCalls() throws Exception {
        String calls = System.getProperty("calls");
        if (calls == null) {
            throw new IllegalArgumentException("run with -Dcalls=FILE");
        }
        // Kept to restore at the end, since starting the activity installs the SDK's crash
        // handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Echoes every log line to standard output, so SDK logs appear between the printed calls.
        ShadowLog.stream = System.out;
        try {
            System.out.println("> start mplayerActivity");
            activity = Robolectric.buildActivity(mplayerActivity.class).setup().get();
            report();
            // One mybestAPI serves every line, so state from earlier lines, such as init, is there
            // for later ones.
            mybestAPI api = new mybestAPI();
            for (String line : Files.readAllLines(Paths.get(calls))) {
                // Blank lines and lines starting with # are skipped as comments.
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    // Any other prefix gives a null target, which call rejects with
                    // ClassNotFoundException.
                    Object result = call(line.startsWith("mybestAPI.") ? api
                            : line.startsWith("MyExternalInterface.") ? MyExternalInterface.getInstance() : null, line);
                    if (result != null) {
                        System.out.println("  returned " + result);
                    }
                } catch (Throwable e) {
                    // Failures are caught per line so the rest still run; the reflective wrapper
                    // is removed to show the SDK's own exception.
                    threw("threw ", e instanceof InvocationTargetException ? e.getCause() : e);
                }
                // Reported even after a throw, to show what the failed call still left behind.
                report();
            }
        } finally {
            ShadowLog.stream = null;
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    // "mybestAPI.METHOD arg|arg|..." or "MyExternalInterface.METHOD arg|...": the public method of that name and argument count.
    private Object call(Object target, String line) throws Exception {
        if (target == null) {
            throw new ClassNotFoundException("neither mybestAPI nor MyExternalInterface: " + line);
        }
        // Worked case: for mybestAPI.SDKPay p1|2 the space is at index 16, the name is what
        // follows the first dot, SDKPay, and the arguments are p1 and 2.
        int space = line.indexOf(' ');
        String name = (space < 0 ? line : line.substring(0, space)).substring(line.indexOf('.') + 1);
        // A limit of -1 keeps trailing empty texts, so a|b| gives three arguments and a lone
        // trailing space gives one empty argument.
        String[] texts = space < 0 ? new String[0] : line.substring(space + 1).split("\\|", -1);
        // getMethods includes inherited public methods and has no fixed order, so among overloads
        // with the same count, whichever comes first is used.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == texts.length) {
                Object[] args = new Object[texts.length];
                for (int i = 0; i < args.length; i++) {
                    args[i] = arg(m.getParameterTypes()[i], texts[i]);
                }
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getSimpleName() + "." + name + " with " + texts.length + " arguments");
    }

    private Object arg(Class<?> type, String text) throws Exception {
        // @activity is checked before the parameter type, so it can fill a parameter of any type.
        if (text.equals("@activity")) {
            return activity;
        } else if (type == String.class) {
            return text;
        } else if (type == int.class) {
            // Text that is not an integer throws NumberFormatException, which runCalls prints as
            // that line's failure.
            return Integer.parseInt(text.trim());
        } else if (type == boolean.class) {
            // Only true, in any letter case, gives true; any other text gives false.
            return Boolean.parseBoolean(text.trim());
        } else if (type == File.class) {
            return new File(text);
        } else if (type == Bitmap.class) {
            // The text is ignored: each Bitmap argument is a new 4 by 4 image.
            return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        } else if (type.isInterface()) {
            // a listener, as Unity's AndroidJavaProxy: prints each callback
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
                // Object's own methods are answered here, not printed: equals is identity,
                // hashCode the identity hash, and toString the interface's simple name.
                if (m.getDeclaringClass() == Object.class) {
                    return m.getName().equals("equals") ? proxy == a[0]
                            : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
                }
                System.out.println("  callback " + type.getSimpleName() + "." + m.getName()
                        + (a == null ? "()" : Arrays.toString(a).replace('[', '(').replace(']', ')')));
                // Each callback gets null back, which suits void listener methods.
                return null;
            });
        }
        // Any other type is built with its no-argument constructor and the text is ignored; a type
        // without one throws.
        return type.getDeclaredConstructor().newInstance();  // a bean: UpdateInfo, SdkPayInfo, ShareInfo
    }

    // Runs the main looper until idle, giving background HTTP a bounded moment to call back, then prints what showed.
    private void report() throws InterruptedException {
        // Five rounds of idling, with 40 ms sleeps, give background threads about 200 ms to post
        // their answers.
        for (int round = 0; round < 5; round++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // An exception during idling is printed, and the next round still runs.
                threw("threw while idle ", e);
            }
            Thread.sleep(40);
        }
        // Only the latest toast's text is printed, even if several were shown since the last
        // report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // dialogs advances past each printed dialog, so each shown dialog is printed once, with
        // its state at that moment.
        for (; dialogs < shown.size(); dialogs++) {
            Dialog d = shown.get(dialogs);
            System.out.println("  dialog " + d.getClass().getName() + (d.isShowing() ? " showing" : " not showing"));
        }
        // Drains both the activity's and the application's queues of started intents; the loop
        // ends when both are empty.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null
                || (i = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            Bundle extras = i.getExtras();
            StringBuilder text = new StringBuilder();
            for (String key : extras == null ? List.<String>of() : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
            System.out.println("  started activity " + i.getComponent() + " action " + quoted(i.getAction())
                    + " data " + quoted(i.getData()) + " extras {" + text + " }");
        }
    }

    /**
     * A null prints bare and anything else in quotes, so an empty action shows as two quote marks.
     */
    private static String quoted(Object text) {
        return text == null ? "null" : "\"" + text + "\"";
    }

    // The exception's class and message, and where the SDK's own code (or else the top frame) threw it.
    private static void threw(String what, Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        StackTraceElement where = trace.length == 0 ? null : trace[0];
        for (StackTraceElement at : trace) {
            // The first frame from the selroNex or tallemex packages is chosen; without one the
            // top frame stays, and an empty trace gives no location.
            if (at.getClassName().matches("com\\.(selroNex|tallemex)\\..*")) {
                where = at;
                break;
            }
        }
        System.out.println("  " + what + e.getClass().getName() + ": " + e.getMessage() + (where == null ? "" : " at " + where));
    }
}
