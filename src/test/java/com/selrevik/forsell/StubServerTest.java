/*
 * Runs Robolectric tests against a local stub server that is started before each test and stopped
 * after it, with the app's server URLs pointed at it. Requests run on RequestSender's worker
 * threads and their replies land on the main looper, so waitFor and settle mix real sleeps with
 * looper idling. stopServer drains those workers before the server goes. On top of this sit
 * helpers that send a request and capture its reply, log in the seed account the way the login
 * screen does, open activities from intents, read list rows and texts, and drive dialogs, operate
 * menus and swipe menus.
 */
package com.selrevik.forsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.dataservice.request.AccountLoginRequest;
import com.selrevik.forsell.dataservice.request.AppConfigRequest;
import com.selrevik.forsell.dataservice.request.AppLoginRequest;
import com.selrevik.forsell.dataservice.request.BaseRequest;
import com.selrevik.forsell.dataservice.response.AccountLoginResponse;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.dataservice.response.AppLoginResponse;
import com.amap.api.maps2d.MapsInitializer;
import com.selrevik.forsell.selllist.SellListActivity;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.tools.swipemenu.SwipeMenuLayout;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import network.RequestSender;
import network.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Each test gets a new stub server on 127.0.0.1, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
	/**
	 * A new server for each test; subclasses read its store for session data such as check codes.
	 */
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// AppConfig's URLs are static fields, so setting them before each test points every later
		// request at this test's server.
		AppConfig.serverUrl = server.baseUrl();
		AppConfig.uploadUrl = server.uploadUrl();
		// The real map library stays off the network: the tests run on this machine alone.
		MapsInitializer.setNetworkEnable(false);
	}

	@After
	public void stopServer() throws Exception {
		// Replies still on their way are handled in this test, not in the next test's looper.
		Field field = RequestSender.class.getDeclaredField("executor");
		field.setAccessible(true);
		// The executor is a static field, hence get(null).
		ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
		// Each pass idles the main looper so callbacks that finishing workers post can run; the
		// wait ends once no worker is active, and the idle after it runs whatever the last worker
		// posted.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return requests.getActiveCount() == 0;
		});
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/**
	 * Runs the main looper until the condition holds: replies arrive from other threads.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// A ten-second wall-clock limit, because replies come from real threads; on timeout the
		// assert fails the test, and a condition already true returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Lets pending requests answer and the main looper run for a while.
	 */
	protected static void settle() throws Exception {
		// Thirty passes of 10 ms sleep give about 300 ms of real time with looper idles between;
		// nothing here checks that requests have finished.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Captures the reply that a request delivers.
	 */
	public static class Capture<T> extends ResponseCallback<T> {
		public final AtomicReference<T> result = new AtomicReference<>();
		/**
		 * Set apart from result so that a null reply still ends the wait in call.
		 */
		public boolean called;

		public void onResponse(T response) {
			called = true;
			result.set(response);
		}
	}

	public static class AppLogin extends Capture<AppLoginResponse> {}
	public static class Config extends Capture<AppConfigResponse> {}
	public static class Login extends Capture<AccountLoginResponse> {}

	/**
	 * Sends the request and blocks, idling the looper, until the callback fires; returns the
	 * reply, which may be null, or fails the test after ten seconds.
	 */
	protected static <T> T call(BaseRequest request, Capture<T> callback) throws Exception {
		request.doRequest(callback);
		waitFor(() -> callback.called);
		return callback.result.get();
	}

	/**
	 * A new session, and the login check code that the session's image shows.
	 */
	protected String startSession() throws Exception {
		// A code of "0" is taken as success; the app-login reply saves the session id in
		// preferences, and opening the image URL for that session comes before the code is read
		// from the server's store.
		assertEquals("0", call(new AppLoginRequest(RuntimeEnvironment.getApplication()), new AppLogin()).getCode());
		String sid = RuntimeEnvironment.getApplication().getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "");
		new URL(AppConfig.serverUrl + "api/checkcode/get?type=user_login&sessionid=" + sid).openStream().close();
		return server.store.session(sid).checkCodes.get("user_login");
	}

	/**
	 * Logs in the seed account as the login screen does, so the saved session, configs and cities
	 * are there for the screens.
	 */
	protected void login() throws Exception {
		String code = startSession();
		// The config request runs between starting the session and logging in, so the saved
		// configs are in place; the login must also answer "0".
		call(new AppConfigRequest(RuntimeEnvironment.getApplication()), new Config());
		AccountLoginRequest request = new AccountLoginRequest(RuntimeEnvironment.getApplication());
		request.setAccount("sales01");
		request.setPwd("12345678");
		request.setCheck_code(code);
		assertEquals("0", call(request, new Login()).getCode());
	}

	protected static <A extends Activity> A launch(Class<A> cls, Intent intent) throws Exception {
		// A null intent falls back to an explicit one for cls; setup runs create, start and
		// resume, and settle lets the screen's first requests answer.
		A activity = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
		settle();
		return activity;
	}

	/**
	 * Rows of a list, without its header and footer.
	 */
	protected static int rows(ListView list) {
		// An adapter of 12 items with one header and one footer gives 10; no adapter gives 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Fails while the screen still shows BaseActivity's loading spinner.
	 */
	protected static void assertLoaded(Activity a) {
		assertEquals(a.getClass().getSimpleName(), View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
	}

	protected static View row(ListView list, int i) {
		// Builds a fresh row view from the adapter, offset past the headers, so it works for rows
		// that are not laid out.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the screen that the given one started last.
	 */
	protected static Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each started screen is opened
		// once; if nothing was started, the test fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return start(intent);
	}

	/** Opens the screen that the intent names. */
	protected static Activity start(Intent intent) throws Exception {
		// The intent must name a component; its class is loaded by name and must be an Activity.
		return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static String toastAfter(Activity a, int id) throws Exception {
		// Reset first so that an earlier toast is never returned; the result is null if the click
		// showed none.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void pick(Activity a, int id, int index) throws Exception {
		a.findViewById(id).performClick();
		// The click must open an AlertDialog; index picks the item clicked in its list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		settle();
	}

	/**
	 * The first row's operate menu on a sell list tab, choosing the key; returns the screen it opens.
	 */
	protected static Activity operate(int type, int button, String key) throws Exception {
		SellListActivity sell = launch(SellListActivity.class, new Intent(app(), SellListActivity.class).putExtra("type", type));
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) > 0);
		// The adapter builds the first row fresh and its button is clicked; in the dialog list
		// that opens, every item equal to key is clicked before the started screen is opened.
		row(list, 0).findViewById(button).performClick();
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		for (int i = 0; i < options.getAdapter().getCount(); i++)
			if (key.equals(options.getAdapter().getItem(i))) options.performItemClick(null, i, i);
		settle();
		return next(sell);
	}

	/** Swipes the row open and taps the menu cell. */
	protected static void swipe(ListView list, int i, int cell) throws Exception {
		// getChildAt counts only laid-out rows, so the first visible position is subtracted: one
		// header, i 3 and first visible 2 give child 2.
		View r = list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
		// Starts 10 px inside the right edge and moves 400 px left over 30 ms, a leftward swipe;
		// the row must be a SwipeMenuLayout.
		float y = r.getTop() + r.getHeight() / 2f, x = list.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - 400, y, 0));
		((SwipeMenuLayout) r).getMenuView().getChildAt(cell).performClick();
		settle();
	}
}
