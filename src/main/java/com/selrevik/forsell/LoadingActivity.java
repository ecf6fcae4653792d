/*
 * Shows the loading layout, then after 1000 ms posts LoadingDelayTask, whose message makes
 * LoadingHandler open the login screen and finish this one.
 */
package com.selrevik.forsell;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class LoadingActivity extends Activity {

	Handler handler = new LoadingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		handler.postDelayed(new LoadingDelayTask(this), 1000);
	}

}
