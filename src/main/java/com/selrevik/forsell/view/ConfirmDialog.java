package com.selrevik.forsell.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selrevik.forsell.R;

/**
 * A message with up to two buttons and an optional title. Title and buttons stay hidden until
 * they are set. The buttons do not dismiss the dialog; their listeners do.
 */
public class ConfirmDialog extends Dialog {

	protected TextView titleView;
	protected TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context);
		// Must come before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_confirm_dialog);
		titleView = (TextView) findViewById(R.id.confirm_title);
		messageView = (TextView) findViewById(R.id.confirm_message);
		positiveButton = (Button) findViewById(R.id.confirm_positive);
		negativeButton = (Button) findViewById(R.id.confirm_negative);
	}

	/**
	 * The dialog is complete once constructed, so this may be called any number of times, before or
	 * after the setters.
	 */
	public void build() {
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void hideTitle() {
		titleView.setVisibility(View.GONE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessage(String message, int gravity) {
		messageView.setText(message);
		messageView.setGravity(gravity);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
		positiveButton.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the button with its layout text and listener left unchanged.
	 */
	public void showNegativeButton() {
		negativeButton.setVisibility(View.VISIBLE);
	}

}
