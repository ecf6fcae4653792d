/*
 * Checks the message screens against notices held in the stub server's notices table. addNotices
 * seeds extra rows before login, and the static helpers read and click list rows past the list's
 * header views. loadMore taps the paging footer, and details checks the extras of the intent a tap
 * started before opening its screen. Each test logs in, opens the main screen or a list, and
 * compares what is shown, and sometimes the stored row, with what the seed implies.
 */
package com.selrevik.forsell.account;

import static com.selrevik.forsell.account.AccountTest.click;
import static com.selrevik.forsell.account.AccountTest.openMenu;
import static com.selrevik.forsell.account.AccountTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.TabMainActivity;
import com.selrevik.forsell.messagecenter.KnowledgeListActivity;
import com.selrevik.forsell.messagecenter.MessageDetailsActivity;
import com.selrevik.forsell.messagecenter.NoticeListActivity;
import com.selrevik.forsell.messagecenter.SearchKnowledgeActivity;
import com.selrevik.forsell.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages: the notice dialog on the main screen, the notices tab, the knowledge tab and its search.
 */
public class MessagesTest extends StubServerTest {
	/** Adds notices of the type, titled prefix + number, from the source. */
	private void addNotices(String type, String prefix, int n, String sourceId, String source) {
		// Rows get ids from the store's counter and titles prefix + i for i from 1 to n, so prefix
		// A with n = 3 gives A1, A2, A3; all share the content text, show time, source and a
		// remind flag of false.
		for (int i = 1; i <= n; i++) {
			JsonObject o = new JsonObject();
			o.addProperty("id", server.store.nextId());
			o.addProperty("notice_type", type);
			o.addProperty("title", prefix + i);
			o.addProperty("content", prefix + "的内容");
			o.addProperty("show_time", "2024-03-01 09:00");
			o.addProperty("source_id", sourceId);
			o.addProperty("source", source);
			o.addProperty("remind", "false");
			server.store.table("notices").add(o);
		}
	}

	/**
	 * The adapter counts header and footer views too, so they are taken off to leave data rows.
	 */
	private static int rows(XListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * A null convertView makes the adapter build a new view on each call, so the row reflects the
	 * data as it is now rather than a recycled view.
	 */
	private static View row(XListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static void tap(XListView list, int i) {
		// No row view is passed, only the adapter position offset by the header count.
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
	}

	/** Taps the list's "查看更多" footer. */
	private static void loadMore(XListView list) {
		// The last adapter item is the footer; its first child is the more button, which must be
		// visible, as a hidden footer means no further page.
		ListAdapter a = list.getAdapter();
		View footer = ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
	}

	private static MessageDetailsActivity details(Activity from, String id, String type, String title) throws Exception {
		// peek leaves the intent queued, so next can still start the screen after the extras are
		// checked.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(id, intent.getStringExtra("msgid"));
		assertEquals(type, intent.getStringExtra("msgtype"));
		MessageDetailsActivity details = (MessageDetailsActivity) next(from);
		// The title only matches once the detail request has returned, and the loading layout must
		// be gone by then.
		waitFor(() -> text(details, R.id.tv_title).equals(title));
		assertEquals(View.GONE, details.findViewById(R.id.layout_loading).getVisibility());
		return details;
	}

	@Test
	public void noticeDialogOpensTheMessageOrCloses() throws Exception {
		login();
		TabMainActivity main = launch(TabMainActivity.class, null);
		// The notice dialog appears on its own once the main screen has loaded, without any tap.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("系统维护通知", ((TextView) dialog.findViewById(R.id.confirm_title)).getText().toString());
		assertEquals("本周六晚22:00-24:00系统维护，期间暂停服务。", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
		assertEquals(View.VISIBLE, openMenu(main).findViewById(R.id.message_new).getVisibility());
		// The new-message mark is checked in the side menu, then the menu is closed again.
		openMenu(main).findViewById(R.id.vip_menu_dissmiss).performClick();

		// Viewing closes the dialog and starts the details of notice 1.
		click(dialog, "查看");
		assertFalse(dialog.isShowing());
		MessageDetailsActivity details = details(main, "1", "1", "系统维护通知");
		assertEquals("公告详情", text(details, R.id.title));
		assertEquals("本周六晚22:00-24:00系统维护，期间暂停服务。", text(details, R.id.tv_content));
		assertEquals("总部", text(details, R.id.tv_source));

		// Flagging notice 2 for the dialog makes a second dialog appear after the knowledge list
		// is opened; closing that one starts nothing and clears the new-message mark.
		server.store.find("notices", "id", "2").addProperty("dialog", "1");
		server.store.find("notices", "id", "2").addProperty("remind", "false");
		openMenu(main).findViewById(R.id.knowledge_list).performClick();
		// Compared by identity with the first dialog, so the wait ends only when a new one is
		// shown.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		Dialog second = ShadowDialog.getLatestDialog();
		assertEquals("五月销售排行", ((TextView) second.findViewById(R.id.confirm_title)).getText().toString());
		click(second, "关闭");
		assertFalse(second.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(View.GONE, openMenu(main).findViewById(R.id.message_new).getVisibility());
	}

	@Test
	public void noticesTabPagesAndOpeningClearsTheUnreadMark() throws Exception {
		// Twelve type-1 notices join those already in the store. Pages hold 10, and 14 rows after
		// one load-more mean two were there before. The added ones sort last, so the twelfth sits
		// at row 13.
		addNotices("1", "通知", 12, "1", "总部");
		login();
		TabMainActivity main = launch(TabMainActivity.class, null);
		openMenu(main).findViewById(R.id.message_lay).performClick();
		settle();
		NoticeListActivity notices = (NoticeListActivity) tab(main);
		assertEquals("公告", text(notices, R.id.title));
		XListView list = notices.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 10);
		loadMore(list);
		waitFor(() -> rows(list) == 14);
		assertEquals("通知12", ((TextView) row(list, 13).findViewById(R.id.iv_title)).getText().toString());
		// Item 14 lies past the 14 data rows, so it is the footer, and its button is gone because
		// no page is left.
		assertEquals(View.GONE, ((ViewGroup) row(list, 14)).getChildAt(0).getVisibility());

		// The new-message flag in preferences is set before the tap and cleared by opening a
		// notice, as is row 0's unread mark.
		assertTrue(notices.getSharedPreferences("fctxPrefs", 0).getBoolean("prefs_boolean_hasnewmsg", false));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_noread).getVisibility());
		tap(list, 0);
		assertFalse(notices.getSharedPreferences("fctxPrefs", 0).getBoolean("prefs_boolean_hasnewmsg", true));
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_noread).getVisibility());
		details(notices, "1", "1", "系统维护通知");
		// Opening notice 1 leaves its remind field at false in the server's store.
		assertEquals("false", server.store.find("notices", "id", "1").get("remind").getAsString());

		// The new-message broadcast reloads the list from its first page, so it drops back to 10
		// rows; row 0 stays marked as read.
		notices.sendBroadcast(new Intent("com.selrevik.forsell.broadcast_hasnewmsg"));
		waitFor(() -> rows(list) == 10);
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_noread).getVisibility());
	}

	@Test
	public void knowledgeListSearchByKeywordAndSource() throws Exception {
		// The added knowledge items are type 2 under source 2; row 0 is notice 3 from the store's
		// own data, not one of them.
		addNotices("2", "培训资料", 12, "2", "市场部");
		login();
		TabMainActivity main = launch(TabMainActivity.class, null);
		openMenu(main).findViewById(R.id.knowledge_list).performClick();
		KnowledgeListActivity knowledge = (KnowledgeListActivity) tab(main);
		XListView list = knowledge.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 10);
		tap(list, 0);
		assertEquals("知识详情", text(details(knowledge, "3", "2", "如何安装Beacon设备"), R.id.title));

		knowledge.findViewById(R.id.search_key).performClick();
		SearchKnowledgeActivity search = (SearchKnowledgeActivity) next(knowledge);
		XListView found = search.findViewById(R.id.listview);
		// With the keyword field empty, the search button only shows a toast.
		search.findViewById(R.id.btn_right).performClick();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		type(search, R.id.edt_search, "培训");
		search.findViewById(R.id.btn_right).performClick();
		// All twelve added titles match the keyword: 10 on the first page, 12 after one load-more.
		waitFor(() -> rows(found) == 10);
		loadMore(found);
		waitFor(() -> rows(found) == 12);

		// Tapping the search field opens the source popup; picking a source closes it and reruns
		// the search for that source.
		search.findViewById(R.id.edt_search).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		GridView sources = popup.getContentView().findViewById(R.id.gv_source);
		View head = sources.getAdapter().getView(0, null, sources);
		assertEquals("总部", ((TextView) head.findViewById(R.id.tv_source)).getText().toString());
		head.performClick();
		assertFalse(popup.isShowing());
		// An empty result looks the same before and after the reply, so the wait is on the loading
		// dialog closing rather than on a row count; the first source has none of the added items
		// and gives 0 rows.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, rows(found));
		search.findViewById(R.id.edt_search).performClick();
		// The second source brings back the added items, a first page of 10 starting with the
		// first added title.
		sources.getAdapter().getView(1, null, sources).performClick();
		waitFor(() -> rows(found) == 10);
		assertEquals("培训资料1", ((TextView) row(found, 0).findViewById(R.id.iv_title)).getText().toString());
		tap(found, 0);
		// The expected id is read from the store because addNotices took it from the counter.
		assertEquals("培训资料的内容", text(details(search, server.store.find("notices", "title", "培训资料1").get("id").getAsString(), "2", "培训资料1"), R.id.tv_content));
	}

	@Test
	public void failedLoadsLeaveEmptyScreens() throws Exception {
		// Two failures: a message id the store lacks leaves the detail content hidden, and a list
		// loaded after the server stops keeps no data rows.
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class);
		intent.putExtra("msgid", "999");
		intent.putExtra("msgtype", "1");
		MessageDetailsActivity missing = launch(MessageDetailsActivity.class, intent);
		assertEquals(View.GONE, missing.contentView.getVisibility());
		server.stop();
		XListView list = launch(NoticeListActivity.class, null).findViewById(R.id.listview);
		assertEquals(0, rows(list));
	}
}
