package com.elsavel.smartcity;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import stubserver.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend on 127.0.0.1 for one test and points the app's host setting at it.
 */
public class StubServer extends ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty("smartcity.host", backend.host());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("smartcity.host");
    }

    /** Runs the main looper until the pending replies have arrived, or the time is up. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
