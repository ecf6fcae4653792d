/*
 * Robolectric tests of the shared widgets: ConfirmDialog through logout, the option picker through
 * the contact form's sex field, DatePickDialog through the follow-up charge date, and XListView
 * and SwipeMenuListView on a bare Activity with plain ArrayAdapters. idle advances the main looper
 * by 100 ms so that posted work, such as dismissing a dialog or laying out rows, runs before the
 * assertions.
 */
package com.selrevik.forsell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.account.UserCenterActivity;
import com.selrevik.forsell.contact.ContactCreatActivity;
import com.selrevik.forsell.followup.AddFollowupActivity;
import com.selrevik.forsell.view.datepick.DatePickDialog;
import com.selrevik.tools.swipemenu.SwipeMenuItem;
import com.selrevik.tools.swipemenu.SwipeMenuLayout;
import com.selrevik.tools.swipemenu.SwipeMenuListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared widgets as the screens use them: dialogs on the app's screens, lists on their own.
 */
public class WidgetsTest extends StubServerTest {
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void confirmDialogButtonsCallTheirListeners() throws Exception {
		login();
		UserCenterActivity center = launch(UserCenterActivity.class, null);
		center.findViewById(R.id.bt_logout).performClick();
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.confirm_negative).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(center.isFinishing());

		center.findViewById(R.id.bt_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		// The positive button logs out, which finishes the screen and sends the account-status
		// broadcast.
		assertTrue(center.isFinishing());
		assertEquals("com.selrevik.forsell.broadcast_accountstatuschanged",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void optionPickerSendsThePickedIndex() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactCreatActivity.class).putExtra("merchantid", "1");
		ContactCreatActivity screen = launch(ContactCreatActivity.class, intent);
		TextView sex = screen.findViewById(R.id.contact_sex);
		sex.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Two options are listed, and picking index 1 writes 女 to the label and dismisses the
		// dialog.
		assertEquals(2, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(1);
		idle();
		assertEquals("女", sex.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void datePickerHandsItsDateToTheListener() throws Exception {
		login();
		AddFollowupActivity screen = launch(AddFollowupActivity.class, null);
		TextView time = screen.findViewById(R.id.followup_shoufei_time);
		time.performClick();
		DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 4 shows as 05 in the label "2024-05-06" and is
		// read back as 4.
		dialog.getDatePicker().updateDate(2024, 4, 6);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2024-05-06", time.getText().toString());

		// The picker opens on the label's date.
		time.performClick();
		DatePicker picker = ((DatePickDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		assertEquals(Arrays.asList(2024, 4, 6), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
	}

	@Test
	public void listAsksForTheNextPageAtItsEndUntilToldToStop() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		XListView list = new XListView(activity);
		activity.setContentView(list);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(30, "row")));
		list.setPullLoadEnable(true);
		list.setAutoLoadEnable(true);
		// A one-element array lets the anonymous listener change the count.
		int[] pages = {0};
		list.setXListViewListener(new XListView.LoadListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				pages[0]++;
			}
		});
		// Each run first goes to the top and then near the end, so every run reaches the end
		// afresh; getCount() counts any header and footer views as well as the 30 rows.
		Runnable scrollToEnd = () -> {
			list.setSelection(0);
			idle();
			list.setSelection(list.getCount() - 2);
			idle();
		};
		idle();
		assertEquals("the pull header takes no room at rest", 0, list.getChildAt(0).getHeight());
		assertEquals(0, pages[0]);
		scrollToEnd.run();
		assertEquals(1, pages[0]);
		// A second arrival at the end while a page is still pending does not ask again, and
		// stopLoadMore lets the next arrival ask.
		scrollToEnd.run();
		assertEquals("waits for the page it asked for", 1, pages[0]);
		list.stopLoadMore();
		scrollToEnd.run();
		assertEquals(2, pages[0]);
		list.stopLoadMore();
		// With pull load turned off, reaching the end asks for no more pages.
		list.setPullLoadEnable(false);
		scrollToEnd.run();
		assertEquals("last page", 2, pages[0]);
	}

	@Test
	public void swipeMenuItemReportsItsRowAndIndex() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SwipeMenuListView list = new SwipeMenuListView(activity);
		activity.setContentView(list);
		list.setMenuCreator(menu -> {
			for (String title : new String[] {"编辑", "删除"}) {
				SwipeMenuItem item = new SwipeMenuItem(activity);
				item.setBackground(new ColorDrawable(0xffff0000));
				item.setWidth(100);
				item.setTitle(title);
				menu.addMenuItem(item);
			}
		});
		int[] got = {-1, -1};
		// The listener records the row position and item index, then returns false, after which
		// the row is closed, as the last assertion checks.
		list.setOnMenuItemClickListener((position, menu, index) -> {
			got[0] = position;
			got[1] = index;
			return false;
		});
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		idle();
		// Skipping the header views picks the third adapter row, at position 2.
		SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(list.getHeaderViewsCount() + 2);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int right = row.getWidth() - 10;
		// The swipe starts 10 pixels inside the right edge and moves left in 10-pixel steps down
		// to x=20, all at one time stamp, which opens the row's menu.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
		for (int x = right; x >= 20; x -= 10) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, y, 0));
		assertTrue(row.isOpen());

		// Menu child 1 is the second item added, 删除, so the listener sees position 2 and index 1.
		row.getMenuView().getChildAt(1).performClick();
		assertEquals(Arrays.asList(2, 1), Arrays.asList(got[0], got[1]));
		assertFalse(row.isOpen());
	}
}
