/*
 * Prints each screen as a tree walk: lists row by row, containers child by child, and text views
 * as they read. The toasts shown since the previous screen are printed after it.
 */
package com.lansarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/*
 * The start: Robolectric is the app's host. With the server's replacement up on stubs' data, the
 * device gets an ANDROID_ID (-Dandroid.id, else the one stubs' data registers); S_Screen is launched,
 * then each activity that the app asks for is started with its intent, as Android would, and its
 * screen printed, until the app asks for nothing more. Left out of the default test run:
 *   mvn -B test -Dtest=Start [-Dandroid.id=...]
 */
public class Start extends ConServidor {

    /**
     * ShadowToast's count keeps growing across screens, so this marks how many have been printed.
     * Each new one is printed with the latest toast's text, the only text read here.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // This defaults to the device that the stub data registers, so the walk goes from the
        // login straight on to the menu.
        setDevice(System.getProperty("android.id", "norvario-dispositivo-1"));
        Intent intent = new Intent(app, S_Screen.class);
        while (intent != null) {
            // The class comes from the intent's component name, so any activity the app starts can
            // be built, with the intent it was started with.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // This runs queued main-thread work, such as fragment commits, before the screen is
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            print(activity.findViewById(android.R.id.content));
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
            }
            // A null after about 10 s without a request ends the loop.
            intent = nextStarted();
        }
    }

    private void print(View view) {
        // AdapterView is checked before ViewGroup because it is one, and its children are only the
        // rows it has laid out. Asking the adapter instead builds every row, and passing null
        // means no row is reused.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof WebView) {
            System.out.println("  (video) " + shadowOf((WebView) view).getLastLoadedUrl());
        }
    }
}
