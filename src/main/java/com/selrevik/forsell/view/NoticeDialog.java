package com.selrevik.forsell.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * The notice pop-up: a ConfirmDialog whose title is the notice title and whose message is the
 * notice text.
 */
public class NoticeDialog extends ConfirmDialog {

	public NoticeDialog(Context context) {
		super(context);
	}

	/** Shows the title bar, empty until setTitleText. */
	public void initTitle() {
		// Unlike setTitle, this shows the title view without setting its text.
		titleView.setVisibility(View.VISIBLE);
	}

	/** The content view is part of the dialog from the start. */
	public void initContent() {
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setContentTextColor(int color) {
		messageView.setTextColor(color);
	}

	public void setContentTextSize(int sp) {
		// In sp, so the size follows the user's font scale.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public void setContentText(String text) {
		setMessage(text);
	}

}
