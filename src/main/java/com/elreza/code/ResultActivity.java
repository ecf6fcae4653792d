/*
 * Declares an activity holding a result text view, an action button, a content string and a status
 * code; onCreate only defers to the base activity.
 */
package com.elreza.code;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;

public class ResultActivity extends BaseActivity {

	private static final String TAG = ResultActivity.class.getSimpleName();

	private TextView resultView;
	private Button actionButton;

	private String content;
	private int status;

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
	}

}
