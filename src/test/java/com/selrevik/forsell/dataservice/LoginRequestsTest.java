/*
 * Sends the login chain's requests straight to the stub server and checks what they leave in
 * shared preferences. Each account login needs a fresh check code from startSession, which the
 * good-login test also uses before fetching the app config. The login helper builds an account
 * request for one fixed account and waits on a Login callback through call. The tests cover a good
 * login, a wrong check code and a wrong password, and a stopped server.
 */
package com.selrevik.forsell.dataservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.dataservice.request.AccountLoginRequest;
import com.selrevik.forsell.dataservice.request.AppConfigRequest;
import com.selrevik.forsell.dataservice.request.AppLoginRequest;
import com.selrevik.forsell.dataservice.response.AccountLoginResponse;
import com.selrevik.forsell.utils.CryptoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The login chain as LoginActivity sends it: app/login, app/config, then account/login.
 */
public class LoginRequestsTest extends StubServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The preference file the login code writes to; the assertions read keys from it directly.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("fctxPrefs", 0);

	private AccountLoginResponse login(String pwd, String code) throws Exception {
		// Every login uses the same account, so only the password and check code vary between
		// cases.
		AccountLoginRequest request = new AccountLoginRequest(app);
		request.setAccount("sales01");
		request.setPwd(pwd);
		request.setCheck_code(code);
		return call(request, new Login());
	}

	@Test
	public void goodLoginSavesSessionConfigsCitiesAndAccount() throws Exception {
		String code = startSession();
		// The config response must carry code "0" and leave the configs JSON in prefs.
		assertEquals("0", call(new AppConfigRequest(app), new Config()).getCode());
		assertTrue(prefs.getString("prefs_str_configs", "").contains("merchant"));

		// The session's own code must be used; each startSession call returns a new one.
		AccountLoginResponse response = login("12345678", code);
		assertEquals("0", response.getCode());
		assertTrue(prefs.getString("prefs_str_citys", "").contains("city_list"));
		assertTrue(prefs.getBoolean("prefs_boolean_ishave_contract_manage", false));
		// The account is stored encrypted and decrypts back to the plain name with the app's key.
		assertEquals("sales01", CryptoUtils.decrypt(prefs.getString("prefs_str_useraccount", ""), CryptoUtils.getKey(app)));
		String saved = prefs.getString("prefs_str_useraccount", "");
		assertEquals("0", login("12345678", startSession()).getCode());
		// Each save has its own IV, so the same account is not stored as the same text.
		assertNotEquals(saved, prefs.getString("prefs_str_useraccount", ""));
	}

	@Test
	public void wrongCheckCodeOrPasswordIsRefusedWithAMessage() throws Exception {
		String code = startSession();
		// Picks a code different from the real one: "1111" when the session code is "0000", "0000"
		// otherwise.
		AccountLoginResponse response = login("12345678", "0000".equals(code) ? "1111" : "0000");
		assertNotEquals("0", response.getCode());
		assertFalse(response.getMsg().isEmpty());

		response = login("wrong-pwd", startSession());
		assertNotEquals("0", response.getCode());
		assertFalse(response.getMsg().isEmpty());
		// A refused login stores no account.
		assertEquals("", prefs.getString("prefs_str_useraccount", ""));
	}

	@Test
	public void unreachableServerDeliversNull() throws Exception {
		// With the server stopped, the request fails to connect.
		server.stop();
		AppLogin callback = new AppLogin();
		new AppLoginRequest(app).doRequest(callback);
		// Waiting on the called flag separates "not answered yet" from "answered with null".
		waitFor(() -> callback.called);
		assertNull(callback.result.get());
	}
}
