/*
 * Bottom-anchored dialog using the take-photo layout, stretched to the full display width and
 * dismissed by a touch outside it.
 */
package com.selrevik.forsell.imageup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selrevik.forsell.R;

public class PhotoDialog extends Dialog{
	private Context context = null;
	public PhotoDialog(Context context){
		super(context,R.style.Cate_Dialog);
		setContentView(R.layout.goodsupdate_dialog_take_photo);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		
		// The cast requires the constructing context to be an Activity; any other Context throws
		// ClassCastException here.
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		Window w = getWindow();
		WindowManager.LayoutParams p = w.getAttributes();
		p.width = d.getWidth();
		p.gravity = Gravity.BOTTOM;
		w.setAttributes(p);

	}
}
