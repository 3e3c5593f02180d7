/*
 * Fills the side list with the nav_drawer_items titles. On a tap it swaps the fragment in
 * frame_container for the tapped entry's fragment and sets the matching title, and entry 0 is
 * shown first on a fresh start.
 */
package com.lansarel;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivityMenu extends Activity {

	private ListView mDrawerList;
	private String[] navMenuTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mDrawerList = findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, navMenuTitles));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		// When the activity is recreated, the fragment manager restores the fragment that was
		// showing, so a fragment is placed here only on a first start.
		if (savedInstanceState == null) {
			// The first entry shows on opening
			displayView(0);
		}
	}

	// Shows the fragment of the menu's entry at position; the fragments read rol from this intent
	private void displayView(int position) {
		// Only position 0 gets F_Videos, and every other position, such as 1, gets F_Youtube.
		Fragment fragment = position == 0 ? new F_Videos() : new F_Youtube();
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		// Indexing navMenuTitles relies on the position coming from this list, whose rows are
		// exactly those titles.
		setTitle(navMenuTitles[position]);
	}
}
