/*
 * Shows an error screen whose message comes from the launching intent as a long toast. It starts
 * S_Norvario, then closes itself after a fixed delay. A TimerTask scheduled on a java.util.Timer
 * calls finish once SPLASH_SCREEN_DELAY milliseconds have passed.
 */
package com.lansarel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class P_Error extends Activity {
	  public static final String smes = "com.select.smes";
	  /**
	   * The delay is in milliseconds, so 6000 closes the screen after six seconds.
	   */
	  private static final long SPLASH_SCREEN_DELAY = 6000;
	  public String msg;
	  
	  @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          setContentView(R.layout.p_error);
          startService(new Intent(this, S_Norvario.class));
          
          Intent intent = getIntent();
          // This uses a literal key rather than this class's smes constant, whose string is
          // different.
          msg = intent.getStringExtra("com.sextaiglesia.smes");
  		  Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
          
        //Close the screen once the delay has passed
          
          TimerTask task = new TimerTask() {

              @Override

              public void run() {
            	  
                  finish();

              }

          };


          // java.util.Timer runs the task on its own background thread, so finish is called from
          // that thread.
          Timer timer = new Timer();

          timer.schedule(task, SPLASH_SCREEN_DELAY);


          }
	 
}
