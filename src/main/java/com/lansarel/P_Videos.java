/*
 * Plays one YouTube video in a WebView by loading the embed page for the key passed in the intent
 * under sadd.
 */
package com.lansarel;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class P_Videos extends Activity {
	public static final String sadd = "com.sextaiglesia.sadd";
	String video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_video);

		// The YouTube key of the video that F_Videos or F_Youtube picked
		video = getIntent().getStringExtra(sadd);
		WebView webView = findViewById(R.id.webView);
		// The embedded player runs on JavaScript.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://www.youtube.com/embed/" + video);
	}
}
