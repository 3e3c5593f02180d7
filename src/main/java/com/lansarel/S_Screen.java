/*
 * Shows a splash layout, stops the S_Norvario service, then waits three seconds on a Timer and
 * sends the user to P_Login or P_Error. The delayed task builds a CommonClass, calls select, and
 * on success calls selectbyid with the device's ANDROID_ID. It then copies the fields left on that
 * object into intent extras under the key constants declared below. The splash finishes itself
 * after launching the next screen, and onDestroy cancels the timer.
 */
package com.lansarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import norvario.BLL.CommonClass;

public class S_Screen extends Activity {

    public final static String EXTRA_MESSAGE = "com.sextaiglesia.MESSAGE";
    // Splash screen timer

    private static final long SPLASH_SCREEN_DELAY = 3000;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Set the main activity layout of your application

        setContentView(R.layout.s_screen);

        // stopService() is a no-op when S_Norvario is not running.
        stopService(new Intent(this, S_Norvario.class));

        // The task runs on the Timer's own background thread, so the CommonClass lookups do not
        // run on the UI thread.
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                common = new CommonClass();
                res = common.select();

                if (res) {
                    // Keeps common.id as it stood after select, before selectbyid runs.
                    id = common.id;
                    res = common.selectbyid(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID));

                    // Writing the check as "".equals means a null id skips this branch instead of
                    // throwing. An empty id becomes "N/A", and rol, name and tipo are cleared.
                    if ("".equals(common.id))
                    {
                        common.id="N/A";
                        common.rol = "";
                        common.name = "";
                        common.tipo = "";
                    }

                    // The receiving screen must read these extras with the same key constants. The
                    // sadd extra carries the address field.
                    Intent intent = new Intent(getApplicationContext(), P_Login.class);
                    intent.putExtra(sadd, address);
                    intent.putExtra(sid, common.id);
                    intent.putExtra(srol, common.rol);
                    intent.putExtra(sname, common.name);
                    intent.putExtra(stipo, common.tipo);
                    intent.putExtra(men, common.men);
                    intent.putExtra(noti, common.noti);
                    startActivityForResult(intent, 0);

                } else {
                    // On failure only msg1 is forwarded, under the smes key.
                    Intent intent = new Intent(getApplicationContext(), P_Error.class);
                    intent.putExtra(smes, common.msg1);
                    startActivityForResult(intent, 0);

                }

                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }

        };

                        /* elije el tiempo que necesitar. en milisegundos
                        en este ejemplo esta ajustado para despus de 3 seg */

        timer = new Timer();
        // One-shot schedule: the task runs once, 3000 ms from now.
        timer.schedule(task,SPLASH_SCREEN_DELAY);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay cancels the pending task and ends the Timer's thread
        timer.cancel();
    }


    /**
     * Intent extra keys shared with the screens launched above.
     */
    public static final String sadd = "com.sextaiglesia.sadd";
    public static final String sid = "com.sextaiglesia.sid";
    public static final String srol = "com.sextaiglesia.srol";
    public static final String sname = "com.sextaiglesia.sname";
    public static final String stipo = "com.sextaiglesia.stipo";
    public static final String smes = "com.sextaiglesia.smes";
    public static final String men = "com.sextaiglesia.men";
    public static final String noti = "com.sextaiglesia.noti";

    public String idAd;
    String name;
    String name2;
    String rol;
    String msg1;
    String msg2;

    String txtid;
    String dres;
    String appdb;
    String tipo;
    String idcheck;
    String id = "";

    InputStream is = null;
    String result = null;
    String result2 = null;
    String line = null;
    String pass;

    private CommonClass common;
    private Timer timer;
    public boolean res = false;
    String app="APP001";
    String version="1.0.0.0";
    String appres="";
    String address="http://10.13.26.83";
    String eflag="";
}
