/*
 * Walks the app by simulated touch from the splash screen through sign-in to every menu tab and to
 * whatever each control of a screen opens, checking each visible control and text as it goes. The
 * one test opens screens with next and start, presses controls with tap, which then lets the
 * looper and network replies settle, and hands each screen to touchEachControl. touchEachControl
 * tries every clickable view once and checks any screen, dialog or popup the touch opened. shown
 * builds the view list that both controls and assertUsable scan. takesATouch puts in a temporary
 * touch listener so it can probe a control's hit area without making it act.
 */
package com.selrevik.forsell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.forsell.account.LoginActivity;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.tools.swipemenu.SwipeMenuView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The way in by touch on a phone of 360 by 740 dp: sign-in, the menu and each tab it opens, and
 * what each control of a tab opens. Every control and text that shows has a size, lies on the
 * screen and takes a touch at its middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends StubServerTest {
	/**
	 * Menu entries tried in this order; an entry hidden for the signed-in account is skipped by
	 * dismissing the menu, so each pass starts with the menu closed.
	 */
	private static final int[] MENU = { R.id.myvendor, R.id.public_vendor, R.id.mycontract, R.id.contract_management,
			R.id.store_list, R.id.knowledge_list, R.id.personal_center, R.id.shenqing_center, R.id.anzhuang_center,
			R.id.message_lay };

	@Test
	public void everyScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
		Activity splash = Robolectric.setupActivity(LoadingActivity.class);
		// Idling the main looper for one second lets the splash screen's delayed hand-off run, so
		// next finds the intent it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		LoginActivity login = (LoginActivity) next(splash);
		// The check-code image loads from the stub server, so waiting for its bitmap means the
		// server already holds the code that is read below.
		waitFor(((AsyncImageView) login.findViewById(R.id.iv_verify_code))::hasBitmap);
		assertUsable(login.getWindow().getDecorView());
		touchEachControl(login);
		// The session id that the login screen's startup saved keys the stub server's store, and
		// that store gives the check code in place of reading the picture.
		String sid = login.getSharedPreferences("fctxPrefs", 0).getString("prefs_str_sessionid", "");
		type(login, R.id.edt_account, "sales01");
		type(login, R.id.edt_pwd, "12345678");
		type(login, R.id.edt_verify, server.store.session(sid).checkCodes.get("user_login"));
		tap(login.findViewById(R.id.bt_login));
		// The login screen finishes itself once sign-in succeeds, so waiting on isFinishing
		// confirms sign-in before the main screen opens.
		waitFor(login::isFinishing);

		TabMainActivity main = (TabMainActivity) next(login);
		// The main screen shows a notice dialog on arrival; it is checked and then closed with its
		// negative button so that later taps reach the main window.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertUsable(notice.getWindow().getDecorView());
		tap(notice.findViewById(R.id.confirm_negative));
		for (int item : MENU) {
			tap(main.findViewById(R.id.open_menu));
			// Each tap on open_menu shows a popup, so the latest popup is the one just opened.
			View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
			assertUsable(menu.getRootView());
			if (menu.findViewById(item).isShown()) {
				tap(menu.findViewById(item));
			} else {
				tap(menu.findViewById(R.id.vip_menu_dissmiss));
				continue;
			}
			// Robolectric's TabHost keeps a tab's intent without starting it: it is started here.
			Activity tab = start(tabIntent(main));
			assertUsable(tab.getWindow().getDecorView());
			touchEachControl(tab);
		}
	}

	/** Touches each control of the screen once, and checks what each touch opens. */
	private static void touchEachControl(Activity screen) throws Exception {
		// Ids already touched are skipped, so views that share an id, such as list rows, are
		// touched once; views without an id all share View.NO_ID, so only the first of them is
		// touched.
		Set<Integer> tapped = new HashSet<>();
		for (View control : controls(screen.getWindow().getDecorView())) {
			if (!control.isShown() || !tapped.add(control.getId())) continue;
			// The dialog and popup that were latest before the tap are kept so that only ones
			// created by this tap count; each is checked and dismissed so the next control stays
			// reachable.
			Dialog dialog = ShadowDialog.getLatestDialog();
			PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
			tap(control);
			Intent opened = shadowOf(screen).getNextStartedActivity();
			// An intent with no component names no class to start and is skipped.
			if (opened != null && opened.getComponent() != null) {
				assertUsable(start(opened).getWindow().getDecorView());
			}
			if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
				assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
				ShadowDialog.getLatestDialog().dismiss();
			}
			if (shadowOf(app()).getLatestPopupWindow() != popup && shadowOf(app()).getLatestPopupWindow().isShowing()) {
				assertUsable(shadowOf(app()).getLatestPopupWindow().getContentView().getRootView());
				shadowOf(app()).getLatestPopupWindow().dismiss();
			}
		}
	}

	/** The intent of the tab that the main screen shows now. */
	private static Intent tabIntent(TabMainActivity main) {
		ShadowTabHost host = Shadow.extract(main.getTabHost());
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getCurrentTabSpec())).getContentAsIntent();
	}

	/**
	 * Reads a possibly private field by reflection; takesATouch uses it to find and later restore
	 * a view's own touch listener.
	 */
	private static Object field(Object of, Class<?> in, String name) throws Exception {
		Field field = in.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}

	/**
	 * The views that show, but for the menus that a swipe opens and a view that code has set to 0
	 * on purpose (a list's pull header at rest).
	 */
	private static List<View> shown(View view, List<View> into) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A weighted child of a LinearLayout may have 0 in a dimension and still get space, so
		// zero counts as hidden only when unweighted: width 0 with weight 1 stays; width 0 without
		// weight drops the view and its whole subtree.
		boolean weighted = params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight > 0;
		if (view.getVisibility() != View.VISIBLE || view instanceof SwipeMenuView
				|| params != null && !weighted && (params.width == 0 || params.height == 0)) return into;
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), into);
		}
		return into;
	}

	private static List<View> controls(View root) {
		List<View> controls = new ArrayList<>();
		// Controls are clickable, enabled views in the depth-first order of shown, parents before
		// children.
		for (View view : shown(root, new ArrayList<>())) {
			if (view.hasOnClickListeners() && view.isEnabled()) controls.add(view);
		}
		return controls;
	}

	/**
	 * Fails on a control or a text with words that has no size, lies off the screen or under
	 * another view that takes its touch.
	 */
	private static void assertUsable(View root) throws Exception {
		for (View view : shown(root, new ArrayList<>())) {
			boolean control = view.hasOnClickListeners() || view instanceof EditText;
			// Only controls (clickable views or edit fields) and texts with words are checked; an
			// empty TextView may have no size.
			if (!control && !(view instanceof TextView && ((TextView) view).getText().length() > 0)) continue;
			String name = name(view);
			assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
			// Scrolls any scrolling parent to the view first, so a view below the fold passes if
			// it can be scrolled to.
			view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
			Rect seen = new Rect();
			assertTrue(name + " is off the screen", view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0);
			// Disabled controls need only a size and a place on the screen.
			if (control && view.isEnabled()) assertTrue(name + " does not take a touch", takesATouch(view));
		}
	}

	private static String name(View view) {
		String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
		// The failure label joins the activity class, the view class, the resource entry name when
		// the id is positive, and any text.
		return view.getContext().getClass().getSimpleName() + " " + view.getClass().getSimpleName()
				+ (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + text;
	}

	/** A touch at the view's middle, given to its window as a finger would give it. */
	private static void touch(View view, int action) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long time = SystemClock.uptimeMillis();
		// Window coordinates match the frame in which the root view gets events, so dispatching to
		// the root runs every parent's hit test and interception.
		MotionEvent event = MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
		view.getRootView().dispatchTouchEvent(event);
	}

	private static void tap(View view) throws Exception {
		assertNotNull(view);
		// Scrolling first puts the view's middle inside the window, then down and up make a click;
		// the idle and settle let posted work and replies run.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
	}

	/** Whether a touch at the view's middle reaches the view, without letting it act. */
	private static boolean takesATouch(View view) throws Exception {
		// mListenerInfo is null until some listener is set; old is then null, and setting null
		// afterwards leaves the view with no touch listener.
		Object listeners = field(view, View.class, "mListenerInfo");
		View.OnTouchListener old = listeners == null ? null
				: (View.OnTouchListener) field(listeners, listeners.getClass(), "mOnTouchListener");
		AtomicBoolean reached = new AtomicBoolean();
		// The probe consumes the event, so the view's onTouchEvent never sees the down and no
		// click follows; reached stays false when a view on top takes the touch, and CANCEL ends
		// the gesture.
		view.setOnTouchListener((v, event) -> {
			reached.set(true);
			return true;
		});
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_CANCEL);
		view.setOnTouchListener(old);
		return reached.get();
	}
}
