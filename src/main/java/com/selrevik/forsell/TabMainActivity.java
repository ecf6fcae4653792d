/*
 * Hosts the main screen as ten tabs reached through a popup menu: seven SellListActivity tabs that
 * differ only in their type extra, then knowledge list, user center and notice list. The tab host
 * is kept in a static field so the menu listeners and TabChangeReceiver can switch tabs. Each
 * resume requests notices, and a response may raise a notice dialog; the stored response also
 * drives the menu's new-message badge. Back presses are caught here so that exiting needs a second
 * press.
 */
package com.selrevik.forsell;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.account.UserCenterActivity;
import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.entity.NoticeData;
import com.selrevik.forsell.dataservice.request.NoticeDialogRequest;
import com.selrevik.forsell.dataservice.response.NoticeDialogResponse;
import com.selrevik.forsell.messagecenter.KnowledgeListActivity;
import com.selrevik.forsell.messagecenter.NoticeListActivity;
import com.selrevik.forsell.selllist.SellListActivity;
import com.selrevik.forsell.view.NoticeDialog;

import java.util.Timer;

public class TabMainActivity extends TabActivity implements OnClickListener {
	/**
	 * Assigned in initTabs; the listeners and TabChangeReceiver dereference it, so they must only
	 * fire after onCreate. Being static, it refers to the host of the most recently created
	 * instance.
	 */
	static TabHost tabHost;
	protected SharedPreferences prefs;

	private BroadcastReceiver tabChangeReceiver = new TabChangeReceiver(this);
	private BroadcastReceiver accountStatusReceiver = new ExitReceiver(this);

	private ImageView menuButton;
	/**
	 * Recreated by each showMenu; the tab-switching listeners dismiss it after switching, and
	 * onClick dismisses it before any new one is built.
	 */
	PopupWindow menuPopup;
	NoticeDialog noticeDialog;
	private NoticeDialogRequest noticeRequest;
	/**
	 * Read by showMenu; while it or its data is null the new-message badge stays hidden.
	 */
	NoticeDialogResponse noticeResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Both receivers are unregistered in onDestroy; a change-tab broadcast carries the target
		// index in its index extra.
		IntentFilter filter = new IntentFilter("com.selrevik.forsell.broadcast_changetab");
		registerReceiver(tabChangeReceiver, filter);
		filter = new IntentFilter("com.selrevik.forsell.broadcast_accountstatuschanged");
		registerReceiver(accountStatusReceiver, filter);
		// Same preferences file as BaseActivity; here only the contract management flag is read.
		prefs = getSharedPreferences("fctxPrefs", MODE_PRIVATE);
		noticeRequest = new NoticeDialogRequest(this);
		initTabs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(tabChangeReceiver);
		unregisterReceiver(accountStatusReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the notice check repeats each time the screen returns to the
		// foreground.
		requestNotice();
	}

	final void requestNotice() {
		noticeRequest.doRequest(new NoticeResponseCallback(this));
	}
	void showNoticeDialog(NoticeDialogResponse response) {
		// Closes any dialog still showing so that at most one notice dialog is open at a time.
		if (noticeDialog != null && noticeDialog.isShowing()) {
			noticeDialog.dismiss();
		}
		NoticeData data = response.getData();
		if (data != null) {
			// Only the string "1" triggers the dialog. When notice is null, the dialog still shows
			// with its initial title and content, and the positive listener gets null.
			if ("1".equals(data.getHas_dialog_notice())) {
				noticeDialog = new NoticeDialog(this);
				noticeDialog.initTitle();
				noticeDialog.initContent();
				Notice notice = data.getNotice();
				if (notice != null) {
					noticeDialog.setTitleText(notice.getTitle());
					noticeDialog.setContentTextColor(Color.BLACK);
					noticeDialog.setContentTextSize(18);
					noticeDialog.setContentText(notice.getContent());
				}
				noticeDialog.setPositiveButton("查看", new NoticeClickListener(this,notice));
				noticeDialog.setNegativeButton("关闭", new DismissNoticeDialogListener(this));
				noticeDialog.show();
			}
		}
	}

	/**
	 * The order of addTab calls fixes the indices used by the menu listeners and broadcasts; the
	 * tag names do not. Example: tab7, added fifth, is index 4, and tab9 is index 8.
	 */
	private void initTabs() {
		tabHost = getTabHost();
		Intent sellListIntent = new Intent(this, SellListActivity.class);
		// The seven SellListActivity tabs differ only in this extra, which runs 0, 2, 1, 3, 6, 7,
		// 5 across indices 0 to 6.
		sellListIntent.putExtra("type", 0);
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("tab1").setContent(sellListIntent));

		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 2);
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("tab2").setContent(sellListIntent));

		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 1);
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("tab3").setContent(sellListIntent));

		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 3);
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("tab4").setContent(sellListIntent));

		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 6);
		tabHost.addTab(tabHost.newTabSpec("tab7").setIndicator("tab7").setContent(sellListIntent));
		
		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 7);
		tabHost.addTab(tabHost.newTabSpec("tab8").setIndicator("tab8").setContent(sellListIntent));
		
		sellListIntent = new Intent(this, SellListActivity.class);
		sellListIntent.putExtra("type", 5);
		tabHost.addTab(tabHost.newTabSpec("tab5").setIndicator("tab5").setContent(sellListIntent));

		Intent intent = new Intent(this, KnowledgeListActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tab6").setIndicator("tab6").setContent(intent));

		intent = new Intent(this, UserCenterActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tab9").setIndicator("tab9").setContent(intent));

		intent = new Intent(this, NoticeListActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tab10").setIndicator("tab10").setContent(intent));

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		menuButton = (ImageView) findViewById(R.id.open_menu);
		menuButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismisses any open menu first, so a tap on the menu button always builds a fresh popup.
		if (menuPopup != null) {
			menuPopup.dismiss();
		}
		if (v.equals(menuButton)) {
			showMenu(menuButton);
		}
	}

	private void showMenu(View parent) {
		View menuView = View.inflate(this, R.layout.layout_menu, null);
		menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Not focusable and not outside-touchable, so a tap outside its content does not dismiss
		// it by itself.
		menuPopup.setFocusable(false);
		menuPopup.setOutsideTouchable(false);
		menuPopup.setAnimationStyle(R.style.Popup);
		menuPopup.update();
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView newMessageIcon = (ImageView) menuView.findViewById(R.id.message_new);
		if (noticeResponse != null && noticeResponse.getData() != null
				&& "1".equals(noticeResponse.getData().getHas_new_notice())) {
			newMessageIcon.setVisibility(View.VISIBLE);
		} else {
			newMessageIcon.setVisibility(View.GONE);
		}

		menuView.findViewById(R.id.message_lay).setOnClickListener(new SwitchToTabNineListener(this));
		menuView.findViewById(R.id.vip_menu_dissmiss).setOnClickListener(new DismissPromptListener(this));

		menuView.findViewById(R.id.myvendor).setOnClickListener(new DismissAndSwitchTabListener(this));
		menuView.findViewById(R.id.public_vendor).setOnClickListener(new PublicVendorClickListener(this));
		menuView.findViewById(R.id.mycontract).setOnClickListener(new MyContractClickListener(this));
		View divider = menuView.findViewById(R.id.contract_management_divider);
		TextView contractManage = (TextView) menuView.findViewById(R.id.contract_management);

		// The item is hidden unless the saved flag is true, and the flag defaults to false; its
		// listener is attached either way.
		if (prefs.getBoolean("prefs_boolean_ishave_contract_manage", false)) {
			divider.setVisibility(View.VISIBLE);
			contractManage.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
			contractManage.setVisibility(View.GONE);
		}
		contractManage.setOnClickListener(new ContractManageClickListener(this));

		menuView.findViewById(R.id.store_list).setOnClickListener(new StoreListClickListener(this));
		menuView.findViewById(R.id.knowledge_list).setOnClickListener(new KnowledgeListClickListener(this));
		menuView.findViewById(R.id.personal_center).setOnClickListener(new PersonalCenterClickListener(this));
		menuView.findViewById(R.id.shenqing_center).setOnClickListener(new ApplyCenterClickListener(this));
		menuView.findViewById(R.id.anzhuang_center).setOnClickListener(new InstallCenterClickListener(this));

		if (!menuPopup.isShowing()) {
			// If showing throws, the popup is dismissed and the stack trace printed instead of the
			// exception propagating.
			try {
				menuPopup.showAtLocation(parent, Gravity.CENTER_HORIZONTAL, 0, 0);
			} catch (Exception e) {
				menuPopup.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts back key-down events; only the values 0 and 1 act in dispatchKeyEvent, and higher
	 * counts fall to the default case.
	 */
	int backPressCount;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// first press warns, second press within the reset delay exits
			switch (backPressCount++) {
			case 0:
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				// Timer runs ResetFlagTask on its own background thread after 3000 ms; each first
				// press creates a new Timer.
				new Timer().schedule(new ResetFlagTask(this), 3000);
				break;
			case 1:
				finish();
				break;
			default:
				break;
			}
			// Back key-down events never reach super here, so hosted tab activities do not get
			// them; key-up events and other keys pass through.
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
