// Stand-in for the JuZi ad server side: the goods wall. It loads no offers; it shows the appid and
// foodstyle it was started with.
package com.dradalio.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The goods wall page: a TextView with its appid and foodstyle extras.
 */
public class TheAdVirtualGoods extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("appid: " + getIntent().getStringExtra("appid") + "\nfoodstyle: "
				+ getIntent().getStringExtra("foodstyle"));
		setContentView(text);
	}
}
