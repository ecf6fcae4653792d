/*
 * Robolectric tests that drive the account screens against the stub server of StubServerTest. Each
 * test seeds or logs in through server.store, launches activities, clicks their views, and then
 * checks toasts, dialogs, started intents, notifications and the server's tables. Asynchronous
 * requests are awaited with waitFor or settle before any assertion reads their result. The helpers
 * openMenu, tab and click let tests reach the main screen's popup menu, start the current tab's
 * activity, and press a confirm-dialog button by its label.
 */
package com.selrevik.forsell.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.TabMainActivity;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.messagecenter.KnowledgeListActivity;
import com.selrevik.forsell.messagecenter.NoticeListActivity;
import com.selrevik.forsell.selllist.SellListActivity;
import com.selrevik.forsell.utils.APKDownLoaderService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs: the main screen's menu, upgrade, reset and change password, the personal center.
 */
public class AccountTest extends StubServerTest {
	/** Opens the main screen's menu and returns its view. */
	static View openMenu(TabMainActivity main) {
		// The menu is taken to be the latest popup window the application recorded, so this must
		// be called right after the click and not after some other popup has opened.
		main.findViewById(R.id.open_menu).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	/** Starts the screen of the current tab (Robolectric's TabHost only records the tab's intent). */
	static Activity tab(TabMainActivity main) throws Exception {
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The tab's class is resolved by name and launched with the tab's own intent, so extras
		// such as "type" reach the started screen.
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static void click(Dialog dialog, String button) {
		// Both buttons are checked, and only a visible one whose label matches is clicked; a label
		// that matches neither button clicks nothing, without any failure.
		for (int id : new int[] {R.id.confirm_positive, R.id.confirm_negative}) {
			TextView b = dialog.findViewById(id);
			if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(button)) b.performClick();
		}
	}

	@Test
	public void menuEntriesSwitchToTheirTabs() throws Exception {
		login();
		TabMainActivity main = launch(TabMainActivity.class, null);
		// The entries are listed in the order of the tab each one must select, so entry i is
		// expected to make tab i current.
		int[] entries = {R.id.myvendor, R.id.public_vendor, R.id.mycontract, R.id.contract_management, R.id.shenqing_center,
				R.id.anzhuang_center, R.id.store_list, R.id.knowledge_list, R.id.personal_center, R.id.message_lay};
		// The first seven entries open SellListActivity with these "type" extras. For example,
		// entry 2 (mycontract) selects tab 2 with type 1.
		int[] types = {0, 2, 1, 3, 6, 7, 5};
		// The last three entries map to screens[i - 7]: index 7 is knowledge, 8 is the personal
		// center and 9 is messages.
		Class<?>[] screens = {KnowledgeListActivity.class, UserCenterActivity.class, NoticeListActivity.class};
		// The loop walks backwards from tab 0, so the first click really changes the tab, and it
		// ends on entry 0, which the dismiss check below relies on.
		for (int i = entries.length - 1; i >= 0; i--) {
			View menu = openMenu(main);
			// The contract-management entry stays visible until the preference below turns it off.
			assertEquals(View.VISIBLE, menu.findViewById(R.id.contract_management).getVisibility());
			menu.findViewById(entries[i]).performClick();
			assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
			assertEquals(i, main.getTabHost().getCurrentTab());
			Intent intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			// For i = 8, the else branch expects screens[1], UserCenterActivity.
			if (i < types.length) {
				assertEquals(SellListActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals(types[i], intent.getIntExtra("type", -1));
			} else assertEquals(screens[i - types.length].getName(), intent.getComponent().getClassName());
		}
		// The dismiss button closes the popup without changing the tab, which stays at 0 from the
		// last loop pass.
		openMenu(main).findViewById(R.id.vip_menu_dissmiss).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals(0, main.getTabHost().getCurrentTab());

		// commit() writes synchronously, so the next menu opening already reads false and hides
		// the contract-management entry.
		main.getSharedPreferences("fctxPrefs", 0).edit().putBoolean("prefs_boolean_ishave_contract_manage", false).commit();
		assertEquals(View.GONE, openMenu(main).findViewById(R.id.contract_management).getVisibility());
	}

	@Test
	public void upgradeDownloadsThePackageWithProgress() throws Exception {
		// An app "upgrade" value of "1" makes login offer an optional upgrade. The test further
		// down uses "2" for a forced upgrade and "0" for none.
		server.store.seed.getAsJsonObject("app").addProperty("upgrade", "1");
		LoginActivity login = launch(LoginActivity.class, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.confirm_title)).getText().toString());
		assertEquals("1. 修复已知问题\n2. 列表加载更快", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
		// The upgrade button dismisses the dialog and starts the download service, while the login
		// screen stays open.
		click(dialog, "立即升级");
		assertFalse(dialog.isShowing());
		assertFalse(login.isFinishing());

		// Robolectric only records startService, so the service is built by hand from the recorded
		// intent; create() alone already posts notification 0 showing "0%".
		Intent start = shadowOf(login).getNextStartedService();
		assertEquals(server.baseUrl() + "images/forsell.apk", start.getStringExtra("url"));
		APKDownLoaderService service = Robolectric.buildService(APKDownLoaderService.class, start).create().get();
		NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("0%", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
		// The returned restart mode is kept to replay the system restart at the end of this test.
		int mode = service.onStartCommand(start, 0, 1);
		List<String> progress = new ArrayList<>();
		// The download runs off the main thread, so the loop has a 10-second wall-clock limit.
		// Each pass runs one main-looper task, or sleeps 5 ms when the looper is idle, and records
		// the notification's title and text.
		long end = System.currentTimeMillis() + 10000;
		Intent installer;
		while ((installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
			else shadowOf(Looper.getMainLooper()).runOneTask();
			Notification n = shadowOf(nm).getNotification(0);
			if (n != null) progress.add(shadowOf(n).getContentTitle() + " " + shadowOf(n).getContentText());
		}
		// At least one sampled notification must have read "正在下载 100%" before the installer
		// started.
		assertTrue(progress.toString(), progress.contains("正在下载 100%"));
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer intent points at the saved file, which must be exactly 65,536 bytes, and
		// by then the progress notification has been cancelled.
		assertEquals(64 * 1024, new File(installer.getData().getPath()).length());
		assertNull(shadowOf(nm).getNotification(0));

		// Stopped by the system while it works, a sticky service comes back with no intent, else with its own.
		Robolectric.buildService(APKDownLoaderService.class).create().get().onStartCommand(mode == Service.START_REDELIVER_INTENT ? start : null, Service.START_FLAG_REDELIVERY, 2);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
	}

	@Test
	public void resetPasswordWithTheSmsCode() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		// The find-password button opens ResetPwdActivity, which next takes from the login
		// screen's started intents.
		login.findViewById(R.id.bt_findpwd).performClick();
		ResetPwdActivity reset = (ResetPwdActivity) next(login);
		// Both an empty phone number and a 10-digit one are refused with the same toast, and no
		// code reaches the server.
		reset.findViewById(R.id.bt_sendverify).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.edt_phone, "2380000000");
		reset.findViewById(R.id.bt_sendverify).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(server.store.table("phonecodes").isEmpty());

		// With an account and an 11-digit number, the server stores a "reset_pwd" code, and the
		// button turns into a disabled "60S" countdown.
		type(reset, R.id.edt_account, "sales01");
		type(reset, R.id.edt_phone, "13800000001");
		reset.findViewById(R.id.bt_sendverify).performClick();
		waitFor(() -> text(reset, R.id.bt_sendverify).equals("60S"));
		assertFalse(reset.findViewById(R.id.bt_sendverify).isEnabled());
		assertEquals("reset_pwd", server.store.table("phonecodes").get(0).get("type").getAsString());
		// Advancing the main looper 61 seconds runs past the 60-second countdown, which restores
		// the label and re-enables the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取短信验证码", text(reset, R.id.bt_sendverify));
		assertTrue(reset.findViewById(R.id.bt_sendverify).isEnabled());

		type(reset, R.id.edt_newpwd, "newpass99");
		// The reset button stays disabled while the SMS code field is still empty.
		assertFalse(reset.findViewById(R.id.bt_resetpwd).isEnabled());
		// The SMS code is read back from the server's phonecodes table, because the test has no
		// real SMS.
		type(reset, R.id.edt_phone_verify, server.store.table("phonecodes").get(0).get("code").getAsString());
		reset.findViewById(R.id.bt_resetpwd).performClick();
		waitFor(reset::isFinishing);
		assertEquals("重置密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
		// The server now holds the new password, the login screen stays open, and the reset screen
		// starts no other screen.
		assertEquals("newpass99", server.store.find("users", "user_account", "sales01").get("pwd").getAsString());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(reset).getNextStartedActivity());
	}

	@Test
	public void changePasswordFromThePersonalCenter() throws Exception {
		login();
		UserCenterActivity center = launch(UserCenterActivity.class, null);
		center.findViewById(R.id.layout_modifypwd).performClick();
		ModifyPwdActivity modify = (ModifyPwdActivity) next(center);
		// The check image loads asynchronously; once its bitmap is set, the session holds the code
		// under "modify_pwd".
		waitFor(((AsyncImageView) modify.findViewById(R.id.iv_verify_code))::hasBitmap);
		// The session id stored in the "fctxPrefs" preferences is used to look up that session's
		// check code on the server.
		String sid = modify.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "");
		type(modify, R.id.edt_oldpwd, "12345678");
		type(modify, R.id.edt_verify, server.store.session(sid).checkCodes.get("modify_pwd"));
		// Each row holds the new password, its repeat and the expected toast: 7 characters and 13
		// characters both fall outside the 8 to 12 range, and the last pair differ.
		String[][] refused = {{"abc1234", "abc1234", "请输入8-12位密码"}, {"abc123456789x", "abc123456789x", "请输入8-12位密码"},
				{"abc12345", "abc12346", "两次输入密码不一致"}};
		for (String[] r : refused) {
			type(modify, R.id.edt_newpwd, r[0]);
			type(modify, R.id.edt_renewpwd, r[1]);
			modify.findViewById(R.id.bt_commit).performClick();
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
		// The new-password field still holds "abc12345" from the last refused row, so only the
		// repeat needs retyping.
		type(modify, R.id.edt_renewpwd, "abc12345");
		modify.findViewById(R.id.bt_commit).performClick();
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("abc12345", server.store.find("users", "user_account", "sales01").get("pwd").getAsString());
		// A successful change starts the login screen and also finishes the personal center.
		assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
		assertTrue(center.isFinishing());
	}

	@Test
	public void personalCenterCountsDownloadAndLogout() throws Exception {
		login();
		// One contract created by user "1" is added, so the contract count below reads "1".
		com.google.gson.JsonObject contract = new com.google.gson.JsonObject();
		contract.addProperty("base_contract_id", "9001");
		contract.addProperty("creater", "1");
		server.store.table("contracts").add(contract);
		TabMainActivity main = launch(TabMainActivity.class, null);
		openMenu(main).findViewById(R.id.personal_center).performClick();
		UserCenterActivity center = (UserCenterActivity) tab(main);
		// The expected merchant count is computed from the seeded merchants owned by "1", so the
		// test follows whatever the seed holds.
		long merchants = server.store.table("merchants").stream().filter(m -> m.has("owner") && m.get("owner").getAsString().equals("1")).count();
		waitFor(() -> text(center, R.id.tv_vendorcount).equals(String.valueOf(merchants)));
		assertEquals("1", text(center, R.id.tv_contractcount));
		// The my-contract row switches the main screen to tab 2, the same tab the menu's
		// mycontract entry selects.
		center.findViewById(R.id.layout_mycontract).performClick();
		settle();
		assertEquals(2, main.getTabHost().getCurrentTab());

		assertEquals("商户版下载", text(center, R.id.tv_downmerchant_desc));
		// The merchant-app download row opens a QR screen, and the test waits until its code image
		// has loaded.
		center.findViewById(R.id.layout_downvendor).performClick();
		Activity scan = next(center);
		assertEquals("扫一扫商户版下载", text(scan, R.id.tv_scandesc));
		waitFor(((AsyncImageView) scan.findViewById(R.id.iv_qrcode))::hasBitmap);

		center.findViewById(R.id.bt_logout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否退出客户端?", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
		// Cancel only closes the dialog. Confirm, after settle, finishes the personal center, the
		// QR screen and the main screen.
		click(dialog, "取消");
		assertFalse(dialog.isShowing());
		assertFalse(center.isFinishing());
		center.findViewById(R.id.bt_logout).performClick();
		click(ShadowDialog.getLatestDialog(), "确定");
		settle();
		assertTrue(center.isFinishing());
		assertTrue(scan.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void forcedUpgradeClosesLoginAndOptionalOneCanWait() throws Exception {
		// A value of "2" hides the negative button, and dismissing the dialog in any way finishes
		// the login screen.
		server.store.seed.getAsJsonObject("app").addProperty("upgrade", "2");
		LoginActivity forced = launch(LoginActivity.class, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.confirm_negative).getVisibility());
		dialog.dismiss();
		settle();
		assertTrue(forced.isFinishing());

		server.store.seed.getAsJsonObject("app").addProperty("upgrade", "1");
		LoginActivity optional = launch(LoginActivity.class, null);
		// The optional upgrade's later button closes the dialog and starts no download service.
		click(ShadowDialog.getLatestDialog(), "稍后再说");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(optional.isFinishing());
		assertNull(shadowOf(optional).getNextStartedService());

		// With "0" no dialog appears, which is checked by identity: the latest dialog is still the
		// same object as before the launch.
		server.store.seed.getAsJsonObject("app").addProperty("upgrade", "0");
		Dialog before = ShadowDialog.getLatestDialog();
		launch(LoginActivity.class, null);
		assertTrue(before == ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusedResetOrChangeKeepsThePassword() throws Exception {
		ResetPwdActivity reset = launch(ResetPwdActivity.class, null);
		type(reset, R.id.edt_account, "sales01");
		type(reset, R.id.edt_phone, "13800000001");
		reset.findViewById(R.id.bt_sendverify).performClick();
		waitFor(() -> !server.store.table("phonecodes").isEmpty());
		String code = server.store.table("phonecodes").get(0).get("code").getAsString();
		type(reset, R.id.edt_newpwd, "newpass99");
		// The code typed here is chosen to differ from the real one, so the first attempt always
		// uses a wrong code.
		type(reset, R.id.edt_phone_verify, code.equals("000000") ? "111111" : "000000");
		reset.findViewById(R.id.bt_resetpwd).performClick();
		settle();
		// The second attempt sends the right code with another phone number. Neither attempt
		// finishes the screen or changes the seeded password "12345678".
		type(reset, R.id.edt_phone, "13800000002");
		type(reset, R.id.edt_phone_verify, code);
		reset.findViewById(R.id.bt_resetpwd).performClick();
		settle();
		assertFalse(reset.isFinishing());
		assertEquals("12345678", server.store.find("users", "user_account", "sales01").get("pwd").getAsString());

		login();
		ModifyPwdActivity modify = launch(ModifyPwdActivity.class, null);
		String sid = modify.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "");
		// The test waits until the session holds the check code before reading it.
		waitFor(() -> server.store.session(sid).checkCodes.containsKey("modify_pwd"));
		// A wrong old password with an otherwise valid form is refused, and the test waits until
		// the latest dialog is no longer showing before checking.
		type(modify, R.id.edt_oldpwd, "wrongpass");
		type(modify, R.id.edt_newpwd, "abc12345");
		type(modify, R.id.edt_renewpwd, "abc12345");
		type(modify, R.id.edt_verify, server.store.session(sid).checkCodes.get("modify_pwd"));
		modify.findViewById(R.id.bt_commit).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(modify.isFinishing());
		assertEquals("12345678", server.store.find("users", "user_account", "sales01").get("pwd").getAsString());
	}

	@Test
	public void secondBackWithinTheDelayLeavesTheMainScreen() throws Exception {
		TabMainActivity main = launch(TabMainActivity.class, null);
		// The first back press only shows a toast; a second press inside the delay finishes the
		// main screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
