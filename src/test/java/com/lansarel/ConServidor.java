/*
 * Serves as the base for the Robolectric tests. Before each test it starts an AppIn server on the
 * stub data file, points DataAccesClass.post at it through the norvario.address property and sets
 * the device's ANDROID_ID, and after each test it stops the server. Helpers poll for the next
 * started activity or for an activity finishing, because the app does both from other threads.
 */
package com.lansarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appin.AppIn;

// Each test runs against a fresh server replacement, on a device that its data registers to Ana (1001)
@RunWith(RobolectricTestRunner.class)
public abstract class ConServidor {

    protected AppIn server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The server must be up and the property set before anything in the test sends a request.
        startServer("stubs/appin/appIn.tsv");
        app = RuntimeEnvironment.getApplication();
        setDevice("norvario-dispositivo-1");
    }

    protected void startServer(String datos) throws Exception {
        server = new AppIn(0, datos);
        System.setProperty("norvario.address", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void setDevice(String androidId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    // The activity that the app asks for next; the splash asks from its Timer, after 3 s
    protected Intent nextStarted() throws InterruptedException {
        // It polls at most 100 times at 100 ms, about 10 s in all, before giving up with null, and
        // the Start runner uses that null to end its loop.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    protected boolean finishes(Activity activity) throws InterruptedException {
        // This has the same bound of about 10 s as nextStarted, and the final check reports
        // whether the finish came in time.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
        }
        return activity.isFinishing();
    }
}
