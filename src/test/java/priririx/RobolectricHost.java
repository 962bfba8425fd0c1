/*
 * Shared by both apps' Robolectric tests. startService registers a HWScanStandIn as the scanner
 * binder before creating the service, and pressKey sends function-key broadcasts. scans, started
 * and clipboard then read back what the app did through the application's shadow.
 */
package priririx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pda.scan.HWScanStandIn;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Does the host's part that Robolectric leaves to a test: starts a service, binds the scanner, presses keys. */
public final class RobolectricHost {

    private RobolectricHost() {
    }

    public static HWScanStandIn startService(Class<? extends Service> serviceClass) {
        Application application = RuntimeEnvironment.getApplication();
        HWScanStandIn scanner = new HWScanStandIn(application);
        // Every bindService for action com.scan.service in package com.pda.hwscan gets this
        // scanner as its binder, so the registration has to come before the service is created.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.scan.service").setPackage("com.pda.hwscan"),
                new ComponentName("com.pda.hwscan", "com.pda.hwscan.ScanService"), scanner);
        // startCommand(0, 1) passes no flags and start id 1. Idling the main looper afterwards
        // runs the work posted to the main thread before the scanner is returned.
        Robolectric.buildService(serviceClass, new Intent()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return scanner;
    }

    public static void pressKey(String extra, int keyCode) {
        // The extra name is a parameter because the receivers accept both "keyCode" and "keycode".
        // Idling delivers the broadcast before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra(extra, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** Barcodes that the scanner has sent. */
    public static int scans() {
        int count = 0;
        // Counts every com.scan.RESULT broadcast sent so far, including ones a test sends itself,
        // so callers compare counts rather than expect a fresh zero.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.scan.RESULT".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** True when a service of this class was asked to start. */
    public static boolean started(Class<? extends Service> serviceClass) {
        boolean started = false;
        // getNextStartedService removes each intent it returns, so this drains the queue. A second
        // call returns false unless the service was started again in between.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= intent.getComponent().getClassName().equals(serviceClass.getName());
        }
        return started;
    }

    public static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The app's singletons outlive a test in Robolectric's sandbox. */
    public static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null as the instance sets the static field itself; a name that type does not
        // declare throws NoSuchFieldException.
        field.set(null, null);
    }
}
