/*
 * Runs the app's start-up path against the stub server that StubServerTest provides. The splash
 * hands over to login, and the check code the server issued for the app's session is read back
 * from the server's store. That code is typed in with an account. After login, the first tab's
 * list must show exactly one data row.
 */
package com.selrevik.forsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.account.LoginActivity;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.selllist.SellListActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: the splash, the login screen with its check-code image, a good login, and the
 * main screen's first tab with its list.
 */
public class AppStartTest extends StubServerTest {
	@Test
	public void splashLoginThenMainScreenWithMyMerchants() throws Exception {
		Activity splash = Robolectric.setupActivity(LoadingActivity.class);
		// Moves the main looper's clock on by one second so work the splash scheduled with a delay
		// gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		LoginActivity login = (LoginActivity) next(splash);
		AsyncImageView image = login.findViewById(R.id.iv_verify_code);
		waitFor(image::hasBitmap);
		// The session id the app saved in its preferences is the key under which the server's
		// store keeps its check codes, so the test can read the code shown in the image.
		String sid = login.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "");
		String code = server.store.session(sid).checkCodes.get("user_login");
		assertNotNull(code);

		((TextView) login.findViewById(R.id.edt_account)).setText("sales01");
		((TextView) login.findViewById(R.id.edt_pwd)).setText("12345678");
		((TextView) login.findViewById(R.id.edt_verify)).setText(code);
		// The login button must already be enabled once account, password and code are filled.
		assertTrue(login.findViewById(R.id.bt_login).isEnabled());
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);

		TabMainActivity main = (TabMainActivity) next(login);
		// After login the main screen opens on tab 0.
		assertEquals(0, main.getTabHost().getCurrentTab());
		// Robolectric's TabHost keeps the tabs' intents without starting them: the first tab is
		// started here as TabMainActivity gives it.
		Intent intent = new Intent(main, SellListActivity.class).putExtra("type", 0);
		SellListActivity myMerchants = launch(SellListActivity.class, intent);
		ListView list = myMerchants.findViewById(R.id.listview);
		// Header and footer views count as adapter items, so they are subtracted; the wait ends
		// once at least one data row exists.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
