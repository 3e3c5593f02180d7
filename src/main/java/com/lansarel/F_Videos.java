/*
 * Builds a list of video titles for the user's role and opens P_Videos for the tapped row.
 * onCreateView reads the role from the host activity's intent and passes it to
 * CommonClassVideos.selectVideos. It then uses ct_title as the row labels and ct_svideo as the
 * matching video values. When the returned message reports no videos, one placeholder row and a
 * toast are shown instead. A tap hands the video value at that position, plus the role, to
 * P_Videos.
 */
package com.lansarel;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import norvario.BLL.CommonClassVideos;

public class F_Videos extends Fragment{
	public static final String EXTRA_MESSAGE = "com.select.MESSAGE";
    public static final String stipo = "com.select.stipo";
    public static final String srol = "com.sextaiglesia.srol";
    public static final String sapp = "com.select.sapp";
    public static final String sid = "com.select.sid";
    public static final String sname = "com.select.sname";
    public static final String sadd = "com.sextaiglesia.sadd";
    public static final String smes = "com.select.smes";
	String rol;
	public String[] video;
	String values[];
	ListView listView;
	private CommonClassVideos common; 
	boolean res;
	 @Override
     public View onCreateView(LayoutInflater inflater,
             ViewGroup container, Bundle savedInstanceState) {
		 Intent intent = getActivity().getIntent();
		 // The literal key is the same string as srol, so it matches the key that P_Login writes.
		 rol = intent.getStringExtra("com.sextaiglesia.srol");
         View rootView = inflater.inflate(R.layout.f_videos, container, false);
         listView = rootView.findViewById(R.id.list);
    	 common= new CommonClassVideos();
    	 res=common.selectVideos(rol);
    	 // The branch is chosen only by the text of common.msg, and res plays no part in it. So
    	 // msg must be non-null once selectVideos returns.
    	 if (!common.msg.contains("No hay Videos")) {
    		 values = common.ct_title;
        	 // Titles and videos are read by the same list position, so the two arrays are
        	 // expected to be parallel and of equal length.
        	 video = common.ct_svideo;
    	     }
    	     else {
    			 // video is left null in this branch, and the click handler uses that to ignore
    			 // the placeholder row.
    			 values = new String[] {
    						"No hay mensajes disponibles"
    				};
    			 Toast.makeText(getActivity(),  common.msg, Toast.LENGTH_SHORT).show();
    	     } 
		final ArrayAdapter<String> adapter =new ArrayAdapter<String>(getActivity(), 
				android.R.layout.simple_list_item_1,android.R.id.text1, values); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				 // The placeholder row has no video behind it
				 if (video == null) {
					 return;
				 }
				 Intent intent = new Intent (getActivity(), P_Videos.class);
				 // The row position indexes video directly. Tapping row 2 sends ct_svideo[2] under
				 // the sadd key.
				 intent.putExtra(sadd, video[position]); 
				 intent.putExtra(srol, rol);
				 startActivityForResult(intent,0);
			}
		});
         return rootView;
	 }
}
