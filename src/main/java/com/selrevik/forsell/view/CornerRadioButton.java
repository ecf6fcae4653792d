package com.selrevik.forsell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A tab-like RadioButton; its look comes from the layout.
 */
public class CornerRadioButton extends RadioButton {

	public CornerRadioButton(Context context, AttributeSet attrs) {
		// Only the XML constructor exists, so it is made by inflation.
		super(context, attrs);
	}

}
