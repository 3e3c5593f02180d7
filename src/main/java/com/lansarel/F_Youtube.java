/*
 * Shows the same role-filtered video list as F_Videos, but each row is a Bridge drawn by
 * ReportAdapter with a YouTube icon and a "Titulo: " prefix. onCreateView loads the videos through
 * CommonClassVideos and turns each title into a Bridge in order. A tap opens P_Videos with the
 * video at that position and the role. The sadd and srol keys hold the same strings as in
 * F_Videos, so P_Videos receives identical extras from either screen. getErrorReason turns
 * AdRequest error codes into short labels.
 */
package com.lansarel;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;

import norvario.BLL.CommonClassVideos;

public class F_Youtube extends Fragment {
	  private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	  private static final String LOG_TAG = "BannerAdListener";
	  private TextView TextView2;
	  public static final String EXTRA_MESSAGE = "com.select.MESSAGE";
	  /**
	   * These key strings match P_Login's constants, so extras written there can be read here by
	   * constant.
	   */
	  public static final String stipo = "com.sextaiglesia.stipo";
	  public static final String srol = "com.sextaiglesia.srol";
	  public static final String sapp = "com.sextaiglesia.sapp";
	  public static final String sid = "com.sextaiglesia.sid";
	  public static final String sname = "com.sextaiglesia.sname";
	  public static final String sadd = "com.sextaiglesia.sadd";
	  public static final String smes = "com.sextaiglesia.smes";
	  String page;
	  String correo=null, ciudad=null, pais=null;
	  String address=null, telefono=null;
	  public int tiempo;
	  String rol;
	  public String[] video;
	  String values[];
	  private ArrayList<Bridge> bridges;
	  private AdView adView;
	  private ReportAdapter adapter;
	  private ListView lvVideos;
	  private TextView tvNombre;
	  private CommonClassVideos common; 
	  boolean res;
	  String[] ct_dato =null;
	  String[] ct_pais =null;
	  String[] ct_time =null;
	  String[] ct_cruze =null;
	  String[] ct_rltime =null;
	  String[] ct_lineopen =null;
	  String[] ct_rlineopen =null;
	  String[] ct_date =null;
	  String[] ct_weather =null;
	  String[] ct_weatherdesc =null;
	  String[] ct_dateweather =null;
	  String[] ct_currency =null;
	  String[] ct_datecurrency =null;
	  StringBuilder sb =null;
      InputStream is =null;
      String result =null;
      private ImageButton imageButton1;
	  @Override
	  public View onCreateView(LayoutInflater inflater,
                       ViewGroup container, final Bundle savedInstanceState) {
		  Intent intent = getActivity().getIntent();
		  // This reads the role under the same key string that F_Videos uses literally and that
		  // P_Login puts.
		  rol = intent.getStringExtra(srol);
		  View rootView = inflater.inflate(R.layout.f_youtube, container, false);
		  // The adapter is given this list, and the rows are added to it before setAdapter is
		  // called.
		  bridges=new ArrayList<Bridge>();
		  tvNombre=rootView.findViewById(R.id.tvItemContent);
		  adapter=new ReportAdapter(getActivity(), bridges);
		  lvVideos=rootView.findViewById(R.id.lvItems);  
		  common= new CommonClassVideos();
    	  res=common.selectVideos(rol);
		  // As in F_Videos, the branch depends on the text of common.msg, which must be non-null
		  // after selectVideos.
		  if (!common.msg.contains("No hay Videos")) {
			  values = common.ct_title;
        	  video = common.ct_svideo;
    	     }
    	     else {
    			 // video stays null here, so the click handler ignores the single placeholder row.
    			 values = new String[] {
    						"No hay mensajes disponibles"
    				};
    			 Toast.makeText(getActivity(),  common.msg, Toast.LENGTH_SHORT).show();
    	     }
		  // Each title becomes one row in order. Titles A and B give "Titulo: A" and "Titulo: B",
		  // while the placeholder gives "Titulo: No hay mensajes disponibles".
		  for (int i = 0; i < values.length; i++) {					
				bridges.add(new Bridge("Titulo: "+values[i], R.drawable.youtube));				
	        }		 				 		
		  lvVideos.setAdapter(adapter);
		  lvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					// The placeholder row has no video behind it
					if (video == null) {
						return;
					}
					Intent intent = new Intent (getActivity(), P_Videos.class);
					
					// Rows were added one per title in values order, so position indexes video
					// directly.
					intent.putExtra(sadd, video[position]);
					intent.putExtra(srol, rol);
					startActivityForResult(intent,0);
				}
			});
		    
		    imageButton1=rootView.findViewById(R.id.imageButton1);
		    imageButton1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
										
				}
			});
	
		  return rootView;

  }  
   	  
/**
 * Reads the Bridge at position and shows its getNombre text in tvNombre. position must be less
 * than bridges.size().
 */
public void onItemClick(AdapterView<?> adapter, View view, int position, long ID) {
	// Obtiene el item seleccionado
	tvNombre.setText(this.bridges.get(position).getNombre());
}
/**
 * Maps four AdRequest error codes to English labels. Any other code leaves the initial empty
 * string.
 */
private String getErrorReason(int errorCode) {
	String errorReason = "";
	switch(errorCode) {
	case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	    errorReason = "Internal error";
	    break;
	case AdRequest.ERROR_CODE_INVALID_REQUEST:
	    errorReason = "Invalid request";
	    break;
	case AdRequest.ERROR_CODE_NETWORK_ERROR:
	    errorReason = "Network Error";
	    break;
	case AdRequest.ERROR_CODE_NO_FILL:
	    errorReason = "No fill";
	    break;
	}
	return errorReason;
	}
}
