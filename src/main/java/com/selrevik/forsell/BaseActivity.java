/*
 * Gives screens a shared base: it wraps each subclass layout inside a common frame with a top bar,
 * switches among loading, error, no-data and content panels, and closes itself on two app-wide
 * broadcasts. Subclasses call setContentView or setContentViewWithTopBar once in onCreate. That
 * builds the frame, binds the bar and panel views, and then calls loadData. The needsRefresh flag
 * gates the panel switches: error and no-data views appear only while it is true and clear it,
 * showContent clears it, and reload or requestRefresh sets it again. Toast, progress-dialog, title
 * and keyboard helpers are also offered.
 */
package com.selrevik.forsell;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.account.LoginActivity;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.view.LoadingDialog;

import java.lang.reflect.Method;

public class BaseActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Only one dialog is kept: showProgressDialog replaces it, dismissProgressDialog drops it, and
	 * onPause dismisses it but leaves the field set.
	 */
	private LoadingDialog progressDialog;

	protected TextView rightButton;
	protected TextView noDataDesc;
	protected TextView leftButton;
	public LinearLayout contentView;
	public RelativeLayout topBar;
	public Context context;
	public SharedPreferences prefs;
	public Editor editor;
	protected LinearLayout loadingLayout;
	protected LinearLayout errorLayout;
	protected LinearLayout noDataLayout;
	protected LinearLayout noDataWithButtonLayout;
	private TextView titleView;
	/**
	 * Set in setContentView when the runtime class itself declares a method named loadData; it
	 * decides whether loadData shows the loading panel.
	 */
	public boolean loadDataOverridden;

	/**
	 * Starts true so the first panel switch after setContentView takes effect. Example: after
	 * showContent sets it false, a later showErrorState does nothing until requestRefresh or the
	 * reload button sets it true again.
	 */
	public boolean needsRefresh = true;

	public TextView getRightButton() {
		return rightButton;
	}

	/**
	 * Read only by setContentView, where zero keeps the default bar from activity_base, so
	 * setContentViewWithTopBar must set it before the frame is built.
	 */
	private int topBarLayoutId;
	/**
	 * Shared with ToastRunnable, which creates it once and then reuses it for later messages.
	 */
	Toast toast;


	/**
	 * Forwards every received broadcast to handleBroadcast; onCreate registers it for two actions.
	 */
	protected BroadcastReceiver receiver = new BaseActivityReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			// the receiver may not be registered
		}
	}

	protected void handleBroadcast(Context c, Intent i) {
		String action = i.getAction();
		AppConfig.logMessage("sampledev", "onReceiveBroadcast " + action);
		// Account status changes close every screen except the login screen; context is this,
		// assigned in onCreate.
		if ("com.selrevik.forsell.broadcast_accountstatuschanged".equals(action)) {
			if (!(context instanceof LoginActivity)) {
				finish();
			}
		} else if ("com.selrevik.forsell.broadcast_closefrontactivities".equals(action)) {
			// Screens embedded as tab content stay open; only standalone screens stacked on top
			// are closed.
			if (!(BaseActivity.this.getParent() instanceof TabActivity)) {
				finish();
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Same preferences file TabMainActivity opens, so values written through editor are
		// visible there too.
		prefs = getSharedPreferences("fctxPrefs", MODE_PRIVATE);
		editor = prefs.edit();
		IntentFilter filter = new IntentFilter("com.selrevik.forsell.broadcast_accountstatuschanged");
		registerReceiver(receiver, filter);
		filter = new IntentFilter("com.selrevik.forsell.broadcast_closefrontactivities");
		registerReceiver(receiver, filter);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The id passed in is not set directly: the shared frame is set, then the subclass layout
		// is inflated and added to content_view at full size.
		super.setContentView(R.layout.activity_base);
		contentView = (LinearLayout) findViewById(R.id.content_view);
		ViewGroup view = (ViewGroup) View.inflate(this, layoutResID, null);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		contentView.addView(view, linearParams);
		topBar = (RelativeLayout) findViewById(R.id.topbar);
		// A custom bar replaces all children of the default bar. The lookups below search the
		// whole window, so views with ids btn_left and bt_reload must still exist somewhere, as
		// they are dereferenced right away.
		if (topBarLayoutId != 0) {
			topBar.removeAllViews();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			View topBarView = View.inflate(this, topBarLayoutId, null);
			topBar.addView(topBarView, params);
		}
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (TextView) findViewById(R.id.btn_left);
		Drawable drawable = getResources().getDrawable(R.drawable.select_back);
		leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		// Tab content has no screen of its own to go back to, so the back arrow is hidden there.
		if (getParent() instanceof TabActivity) {
			leftButton.setVisibility(View.GONE);
		}
		rightButton = (TextView) findViewById(R.id.btn_right);
		topBar = (RelativeLayout) findViewById(R.id.topbar);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		errorLayout = (LinearLayout) findViewById(R.id.layout_error);
		Button reloadBtn = (Button) findViewById(R.id.bt_reload);
		reloadBtn.setOnClickListener(this);

		noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);
		noDataWithButtonLayout = (LinearLayout) findViewById(R.id.layout_nodata_with_button);
		// only subclasses that declare their own loadData get the loading state
		Method[] methods = getClass().getDeclaredMethods();
		// getDeclaredMethods sees only methods of the concrete class, not inherited ones, and
		// matches by name alone, so an overload with parameters also sets the flag.
		for (Method m : methods) {
			if ("loadData".equals(m.getName())) {
				loadDataOverridden = true;
				break;
			}
		}
		noDataDesc = (TextView) findViewById(R.id.tv_nodata_desc);
		// Runs after all views are bound, since loadData may touch the panels; when a subclass
		// declares loadData, this base body runs only if it calls super.loadData().
		loadData();
	}

	public void setContentViewWithTopBar(int layoutResId, int topbarResId) {
		this.topBarLayoutId = topbarResId;
		setContentView(layoutResId);
	}

	private void showLoadingState() {
		loadingLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		noDataWithButtonLayout.setVisibility(View.GONE);
	}

	public void showErrorState() {
		if (needsRefresh) {
			loadingLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			noDataWithButtonLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			needsRefresh = false;
		}
	}

	/**
	 * A non-empty message forces the panel to show even after an earlier switch; a null or empty
	 * one shows it only while needsRefresh is true and keeps the current description text.
	 */
	public void showNoData(String noDataString) {
		if (!TextUtils.isEmpty(noDataString)) {
			needsRefresh = true;
		}
		if (needsRefresh) {
			loadingLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			needsRefresh = false;
			if (!TextUtils.isEmpty(noDataString)) {
				noDataDesc.setText(noDataString);
			}
		}
	}

	/**
	 * An empty or null button label hides the button; otherwise the label and listener are applied
	 * to it.
	 */
	public void showNoDataWithButton(String noDataString, String buttonString, OnClickListener listener) {
		if (needsRefresh) {
			loadingLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			noDataWithButtonLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.tv_nodata);
			textView.setText(noDataString);
			TextView button = (TextView) findViewById(R.id.bt_nodata);
			if (TextUtils.isEmpty(buttonString)) {
				button.setVisibility(View.GONE);
			} else {
				button.setVisibility(View.VISIBLE);
				button.setText(buttonString);
				button.setOnClickListener(listener);
			}
			errorLayout.setVisibility(View.GONE);
			needsRefresh = false;
		}
	}

	public void showContent() {
		// Unlike the other switches this always applies, and it also makes content_view visible.
		needsRefresh = false;
		contentView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		noDataWithButtonLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);

	}

	public void setTitleText(String title) {
		// -1 keeps the current text size; the colour is opaque dark grey in ARGB.
		setTitleStyle(title, -1, 0xFF333333);

	}

	public void setTitleStyle(String title, float textSize, int color) {
		titleView.setText(title);
		if (textSize > 0) {
			titleView.setTextSize(textSize);
		}
		titleView.setTextColor(color);

	}

	public void setRightButton(String btnText, int iconId, OnClickListener listener) {
		ColorStateList color = getResources().getColorStateList(R.drawable.select_txt_black_press);
		setRightButtonStyle(btnText, -1, color, iconId, listener);
	}

	/**
	 * A textSize of zero or less keeps the size, an iconId of zero or less keeps any existing
	 * drawable, and a null listener keeps the previous one; nothing happens if btn_right was not
	 * found.
	 */
	public void setRightButtonStyle(String btnText, float textSize, ColorStateList color, int iconId,
			OnClickListener listener) {
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(btnText);
			if (textSize > 0) {
				rightButton.setTextSize(textSize);
			}
			rightButton.setTextColor(color);
			if (iconId > 0) {
				Drawable drawable = getResources().getDrawable(iconId);
				// setCompoundDrawables uses the drawable's bounds as they are, so they are set to
				// its minimum size first; the icon is placed above the text.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				rightButton.setCompoundDrawables(null, drawable, null, null);
			}
			if (listener != null) {
				rightButton.setOnClickListener(listener);
			}
		}
	}

	public void hideTopBarDivider() {
		findViewById(R.id.topbar_divider).setVisibility(View.GONE);
	}

	public void setTopBarBackground(int color) {
		topBar.setBackgroundColor(color);
	}

	public void hideTopBar() {
		topBar.setVisibility(View.GONE);
	}

	public void showTopBar() {
		topBar.setVisibility(View.VISIBLE);
	}

	public void showToast(String text) {
		// Posting to the UI thread lets background callers show a toast.
		runOnUiThread(new ToastRunnable(this, text));
	}

	public void setLeftButtonStyle(String btnText, float textSize, ColorStateList color, int iconId,
			OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(btnText);
			if (textSize > 0) {
				leftButton.setTextSize(textSize);
			}
			leftButton.setTextColor(color);
			// Unlike the right button, a non-positive iconId clears the icon, removing the default
			// back arrow.
			if (iconId > 0) {
				Drawable drawable = getResources().getDrawable(iconId);
				leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			// Without a new listener the default handler stays, which treats a tap as back.
			if (listener != null) {
				leftButton.setOnClickListener(listener);
			}

		}
	}

	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The field stays set, so a later dismissProgressDialog still finds this dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showProgressDialog(String message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new LoadingDialog(this);
		// Cancelable, so the back key can close it without clearing the field.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_left) {
			// Routes through onKeyDown so any subclass back handling applies to the arrow too.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (id == R.id.bt_reload) {
			// Reload sets needsRefresh again so the loading panel and later state switches take
			// effect.
			needsRefresh = true;
			loadData();
		}
	}

	/**
	 * Shows the loading panel only for subclasses that declare loadData and only while a refresh
	 * is pending; otherwise it does nothing.
	 */
	public void loadData() {
		if (loadDataOverridden) {
			if (needsRefresh) {
				showLoadingState();
			}
		}
	}

	public void requestRefresh() {
		needsRefresh = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Inside a TabActivity the key goes to default handling, so the host decides what back
		// does.
		if (keyCode == KeyEvent.KEYCODE_BACK && !(getParent() instanceof TabActivity)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void hideKeyboard(EditText et) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token, so the EditText must be attached to a window.
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}
}
