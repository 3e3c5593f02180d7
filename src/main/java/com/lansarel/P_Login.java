/*
 * Login screen that forwards to MainActivityMenu. It first reads the session values from the
 * launching intent, and if an id other than "N/A" arrived, it skips the form and goes straight to
 * the menu. Otherwise the button sends the typed id, the password and the device ANDROID_ID to
 * CommonClassLogin.selectbyid. On success, msg1 to msg6 are copied into the session fields before
 * forwarding. getmenu packs those fields into extras and finishes this activity.
 */
package com.lansarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import norvario.BLL.CommonClassLogin;

public class P_Login extends Activity{
	
	String idInput;
	String passInput;
	
	String id, rol, name, tipo, address, app, mensaje, notificacion;
	/**
	 * These key strings match F_Youtube's constants, so extras written here can be read there by
	 * constant.
	 */
	public static final String stipo = "com.sextaiglesia.stipo";
	public static final String srol = "com.sextaiglesia.srol";
	public static final String sapp = "com.sextaiglesia.sapp";
	public static final String sid = "com.sextaiglesia.sid";
	public static final String sname = "com.sextaiglesia.sname";
	public static final String men = "com.sextaiglesia.men";
	public static final String noti = "com.sextaiglesia.noti";
	public static final String sadd = "com.sextaiglesia.sadd";
	public static final String EXTRA_MESSAGE = "com.sextaiglesia.MESSAGE";

	private CommonClassLogin common;
	boolean res;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	 
	    setTitle("Login Norvario");
	    Intent intent = getIntent();
	    id = intent.getStringExtra(sid);
	    rol = intent.getStringExtra(srol);
	    name = intent.getStringExtra(sname);
	    tipo = intent.getStringExtra(stipo);
	    address = intent.getStringExtra(sadd);
	    app = intent.getStringExtra(sapp);
	    mensaje = intent.getStringExtra(men);
	    notificacion = intent.getStringExtra(noti);
	    setContentView(R.layout.p_login);
	    startService(new Intent(this, S_Norvario.class));
	    // "N/A".contains(id) is true for "N/A" and for any substring of it, such as "N". Those ids
	    // stay on the form, while an id like "123" goes straight to the menu.
	    if(!"N/A".contains(id)){
	    	getmenu();
	    }
	    final EditText e_id= findViewById(R.id.login_input);
        final EditText e_pass= findViewById(R.id.login_password_input);
	    Button ibtn2= findViewById(R.id.parse_login_button);
	    ibtn2.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View v) {
	        	idInput = e_id.getText().toString();
	    		passInput = e_pass.getText().toString();
		    		
		    		common= new CommonClassLogin();
		    		// The device's Settings.Secure.ANDROID_ID is passed as the third argument,
		    		// next to the typed credentials.
		    		res=common.selectbyid(idInput,passInput,Settings.Secure.getString(getApplicationContext()
		    	             .getContentResolver(),Settings.Secure.ANDROID_ID));
		    		if (res)
		    	     {
		    			// msg1 to msg6 map in order to id, name, rol, tipo, mensaje and
		    			// notificacion. address keeps the value read from the intent.
		    			id = common.msg1; 
		    	    	name = common.msg2; 
		    	    	rol = common.msg3;
		    	    	tipo = common.msg4; 
		    	    	mensaje = common.msg5; 
		    	    	notificacion = common.msg6; 
		    		    getmenu();
		    	     }
		    	     else
		    	    	 Toast.makeText(getBaseContext(), "Usuario o Constraseña Incorrecta.", Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	/**
	 * Builds the menu intent from whatever the fields hold at call time. It is reached from both
	 * the intent shortcut and a successful login.
	 */
	public void getmenu(){
		
		Intent intent = new Intent (getApplicationContext(), MainActivityMenu.class);
        intent.putExtra(sadd, address);
        intent.putExtra(sid, id);
        intent.putExtra(srol, rol);
        intent.putExtra(sname, name);
        intent.putExtra(stipo, tipo);
        intent.putExtra(men, mensaje);
        intent.putExtra(noti, notificacion);
        startActivityForResult(intent,0);
		// The welcome toast uses name as it is after login, or as it came from the intent.
		Toast.makeText(getBaseContext(), "Bienvenido "+ name, Toast.LENGTH_SHORT).show();	            	    	    	
		// Finishing removes the login screen from the back stack, so Back from the menu does not
		// return here.
		finish(); 
	}
}
