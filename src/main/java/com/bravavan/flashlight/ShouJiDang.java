/*
 * Shows the shoujidang layout and finishes itself when its back image is tapped.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ShouJiDang extends Activity{
	private ImageView shoujidang_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoujidang);
		shoujidang_back=(ImageView) findViewById(R.id.shoujidang_back);
		shoujidang_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The qualified this refers to the enclosing activity, not the anonymous listener.
				ShouJiDang.this.finish();
			}
		});
	}
}
