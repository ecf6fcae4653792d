/*
 * Exercises the main screen's list tabs, the job screens and the pickers they open, against rows
 * added to the stub server's store. open builds a SellListActivity with a tab type, and helpers
 * such as sort, filter, search, operate and tap drive its popups and dialogs the way a user would.
 * The fixture builders contract, shopList, jobs and job add rows, and the tests then check list
 * order, what each action starts, and what the server's rows hold afterwards. Location comes from
 * system properties set in shopList and cleared after each test.
 */
package com.selrevik.forsell.selllist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.contract.EditBeaconActivity;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.selllist.city.CitySelectActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sell lists of the main screen's tabs, the job screens and the pickers they open.
 */
public class SellListJobsTest extends StubServerTest {
	/**
	 * Static so the static helpers can build intents without an instance.
	 */
	static final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		login();
	}

	JsonObject add(String table, String json) {
		// Returns the stored row so callers can change it later and the server sees the change.
		JsonObject row = JsonParser.parseString(json).getAsJsonObject();
		server.store.table(table).add(row);
		return row;
	}

	static SellListActivity open(int type) throws Exception {
		// The "type" extra picks the tab: the tests use 0 for own merchants, 1 for own contracts,
		// 2 for the pool, 3 for contract management, 5 for shops, 6 for apply jobs and 7 for
		// install jobs.
		return launch(SellListActivity.class, new Intent(app, SellListActivity.class).putExtra("type", type));
	}

	/** The texts of one field over all rows, joined by "|". */
	static String column(ListView list, int id) {
		List<String> l = new ArrayList<>();
		// Reads each shown row in order, so the result shows order as well as content.
		for (int i = 0; i < rows(list); i++) l.add(text(row(list, i), id));
		return String.join("|", l);
	}

	/** Taps the row's button and picks the option key in the operate dialog. */
	static void operate(ListView list, int i, int button, String key) throws Exception {
		// Opens the operate dialog from the row's button; the key is matched against the dialog's
		// adapter items, not against labels.
		row(list, i).findViewById(button).performClick();
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Every item equal to the key is clicked; settle then lets the chosen action run.
		for (int k = 0; k < options.getAdapter().getCount(); k++)
			if (key.equals(options.getAdapter().getItem(k))) options.performItemClick(null, k, k);
		settle();
	}

	/** Taps the labelled row of a popup's list, or the labelled chip in it. */
	static void tap(View popup, String label) {
		ListView list = popup.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ArrayList<View> found = new ArrayList<>();
			// Rows are built from the adapter, so the search works on rows not yet on screen.
			View v = list.getAdapter().getView(i, null, list);
			v.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
			if (found.isEmpty()) continue;
			// A matched view with its own click listener, such as a chip, is clicked directly;
			// otherwise the whole row is item-clicked.
			if (found.get(0).hasOnClickListeners()) found.get(0).performClick();
			else list.performItemClick(v, i, i);
			return;
		}
		// A missing label fails the test instead of silently tapping nothing.
		throw new AssertionError("no " + label);
	}

	static String text(Dialog d, int id) {
		// Dialog text is looked up within the dialog's content view.
		return text(d.findViewById(android.R.id.content), id);
	}

	static void sort(SellListActivity sell, String label) {
		sell.findViewById(R.id.paixulayout).performClick();
		tap(sell.sortPopup.getContentView(), label);
	}

	static void filter(SellListActivity sell, String... labels) {
		sell.findViewById(R.id.shaixuanlayout).performClick();
		// Several labels can be toggled before btn_ensure applies them all at once; tapping a
		// label already on turns it off.
		for (String label : labels) tap(sell.filterPopup.getContentView(), label);
		sell.filterPopup.getContentView().findViewById(R.id.btn_ensure).performClick();
	}

	/** Opens the list's search screen and searches the query. */
	static SearchSellListActivity search(SellListActivity sell, String query) throws Exception {
		sell.findViewById(R.id.search_key).performClick();
		SearchSellListActivity search = (SearchSellListActivity) next(sell);
		// The query goes into the search box before searchtv is pressed, as a user would type it.
		search.searchInput.setText(query);
		search.findViewById(R.id.searchtv).performClick();
		return search;
	}

	static void confirm() throws Exception {
		// Confirms the latest confirm dialog and lets its request go out.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		settle();
	}

	@Test
	public void myMerchantsPagingSortFilterSearchGiveUpAndBookTime() throws Exception {
		// Ids run from "61" to "611"; names use 'A' + i, so i = 9 gives J; the day digit is i % 9
		// + 1, so i = 9 alone gets 1, the earliest.
		for (int i = 1; i <= 11; i++)
			add("merchants", "{id:'6" + i + "',merchant_id:'6" + i + "',merchantname:'商户" + (char) ('A' + i) + "',category:'2',owner:'1',booktime:'2030-01-0" + (i % 9 + 1) + "',drop:''}");
		SellListActivity sell = open(0);
		ListView list = sell.findViewById(R.id.listview);
		// A page holds 10 rows; the last adapter item's first child is the load-more footer.
		waitFor(() -> rows(list) == 10);
		((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
		// 12 rows: the 11 added merchants plus one the store already held for this user.
		waitFor(() -> rows(list) == 12);

		sort(sell, "预约时间");
		// Sorting by booking time puts J, the only day-1 row, first.
		waitFor(() -> text(row(list, 0), R.id.shanghu_name).equals("商户J"));
		filter(sell, "餐饮");
		waitFor(() -> rows(list) == 1);
		assertEquals("钟山茶社", text(row(list, 0), R.id.shanghu_name));

		operate(list, 0, R.id.shanghu_caozuo, "booktime");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		waitFor(() -> text(row(list, 0), R.id.shanghu_ordertime).equals(today));
		// A booked time is shown in its own text colour, checked as a packed ARGB int.
		assertEquals(0xffff8208, ((TextView) row(list, 0).findViewById(R.id.shanghu_ordertime)).getCurrentTextColor());

		operate(list, 0, R.id.shanghu_caozuo, "giveup");
		assertEquals("是否确定放弃", text(ShadowDialog.getLatestDialog(), R.id.confirm_message));
		confirm();
		// Giving up clears the merchant's owner on the server, which removes it from this list and
		// puts it in the pool.
		waitFor(() -> "".equals(server.store.find("merchants", "merchant_id", "500").get("owner").getAsString()));
		waitFor(() -> rows(list) == 0);
		ListView pool = open(2).listView;
		// The pool now shows three rows, the given-up merchant first.
		waitFor(() -> rows(pool) == 3);
		assertEquals("钟山茶社", text(row(pool, 0), R.id.gonghai_name));

		ListView found = search(sell, "商户K").listView;
		waitFor(() -> rows(found) == 1);
		assertEquals("商户K", text(row(found, 0), R.id.shanghu_name));
	}

	@Test
	public void anEmptyLoadMorePageKeepsTheRowsShown() throws Exception {
		for (int i = 1; i <= 10; i++)
			add("merchants", "{id:'6" + i + "',merchant_id:'6" + i + "',merchantname:'商户" + (char) ('A' + i) + "',category:'2',owner:'1',drop:''}");
		SellListActivity sell = open(0);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 10);
		// The rows are edited under the store's lock so the change cannot interleave with other
		// code that synchronizes on the store.
		synchronized (server.store) {
			// With every owner cleared, the next page comes back empty.
			for (com.google.gson.JsonObject m : server.store.table("merchants")) m.addProperty("owner", "");
		}
		((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
		settle();
		// An empty next page must not clear the 10 rows already shown.
		assertEquals(10, rows(list));
	}

	@Test
	public void publicMerchantClaimMovesItToMyMerchants() throws Exception {
		// Built with a controller so the list can be paused and resumed later to reload.
		ActivityController<SellListActivity> mine = Robolectric.buildActivity(SellListActivity.class,
				new Intent(app, SellListActivity.class).putExtra("type", 0)).setup();
		ListView myList = mine.get().findViewById(R.id.listview);
		waitFor(() -> rows(myList) == 1);
		SellListActivity pool = open(2);
		ListView list = pool.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 2);
		// Pool rows come in the order the server returns them.
		assertEquals("西湖超市|金陵小馆", column(list, R.id.gonghai_name));
		row(list, 0).findViewById(R.id.gonghai_caozuo).performClick();
		waitFor(() -> rows(list) == 1);
		assertEquals("挑入成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", server.store.find("merchants", "merchant_id", "502").get("owner").getAsString());
		// Resuming makes the own-merchant list reload and show the claimed merchant.
		mine.pause().resume();
		waitFor(() -> rows(myList) == 2);
		assertEquals("西湖超市|钟山茶社", column(myList, R.id.shanghu_name));
	}

	JsonObject contract(String id, String merchant, String flag, String end) {
		// create_time takes its day from the id's fourth character, so 9003 is newer than 9001.
		return add("contracts", "{base_contract_id:'" + id + "',merchant_id:'" + merchant + "',creater:'1',contract_type:'1',examine_status_flag:'" + flag
				+ "',examine_name:'" + ("2".equals(flag) ? "审核通过" : "待提交") + "',create_time:'2024-05-0" + id.charAt(3) + "',end_date:'" + end + "',images:{contractlist:[]}}");
	}

	@Test
	public void myContractsSortFilterSearchOperateAndCancelAudit() throws Exception {
		contract("9001", "500", "2", "2026-01-01");
		contract("9002", "501", "0", "2025-01-01");
		contract("9003", "502", "2", "2027-01-01");
		SellListActivity sell = open(1);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 3);
		// Newest first: 9003, 9002, 9001.
		assertEquals("西湖超市|金陵小馆|钟山茶社", column(list, R.id.hetong_shanghuname));
		sort(sell, "即将到期");
		// Expiring first sorts by end date: 9002, then 9001, then 9003.
		waitFor(() -> column(list, R.id.hetong_shanghuname).equals("金陵小馆|钟山茶社|西湖超市"));
		filter(sell, "审核通过");
		// The approved filter keeps 9001 and 9003, which have flag 2.
		waitFor(() -> column(list, R.id.hetong_shanghuname).equals("钟山茶社|西湖超市"));

		String[][] screens = {{"details", "ContractDetailActivity"}, {"resign", "CreatContractActivity"}, {"addbeacon", "DeviceAddActivity"},
				{"changebeaconinfo", "SelectMenDianActivity"}, {"changebeaconcount", "ChangeDevicenumActivity"},
				{"viewbeaconrecord", "SelectChangeRecordActivity"}, {"changemerchant", "CreatVendorActivity"},
				{"changemerchantcontacter", "ModifyContactListActivity"}, {"applybeaconsadd", "SelectMenDianActivity"},
				{"applybeaconsdel", "SelectMenDianActivity"}, {"changeshop", "AddVenderChangeActivity"}, {"viewchange", "ChangeRecordListActivity"}};
		// Each operate key must start its screen; the key is the assertion message so a failure
		// names it.
		for (String[] s : screens) {
			operate(list, 0, R.id.hetong_caozuo, s[0]);
			assertEquals(s[0], s[1], started(sell));
		}

		// Tapping the approved label again clears that filter, bringing back all three rows.
		filter(sell, "审核通过");
		waitFor(() -> rows(list) == 3);
		operate(list, 0, R.id.hetong_caozuo, "addsupplier");
		assertEquals("AddVenderChangeActivity", started(sell));
		// Row 0 is 9002, the only contract not yet sent for review, in expiry order.
		operate(list, 0, R.id.hetong_caozuo, "cancelaudit");
		assertEquals("是否确定撤销合同", text(ShadowDialog.getLatestDialog(), R.id.confirm_message));
		confirm();
		waitFor(() -> text(row(list, 0), R.id.hetong_status).equals("已撤销"));
		// Cancelling writes flag 4 on the server row.
		assertEquals("4", server.store.find("contracts", "base_contract_id", "9002").get("examine_status_flag").getAsString());

		ListView found = search(sell, "西湖").listView;
		waitFor(() -> rows(found) == 1);
		assertEquals("西湖超市", text(row(found, 0), R.id.hetong_shanghuname));
	}

	@Test
	public void contractManageViewOpensTheContract() throws Exception {
		contract("9001", "500", "2", "2026-01-01");
		SellListActivity sell = open(3);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		// In contract management the row button is a plain view button, not an options menu.
		assertEquals("查看", text(row(list, 0), R.id.hetong_caozuo));
		row(list, 0).findViewById(R.id.hetong_caozuo).performClick();
		settle();
		Activity detail = next(sell);
		assertEquals("ContractDetailActivity", detail.getClass().getSimpleName());
		// The detail screen is told which contract by the "contract_id" extra.
		assertEquals("9001", detail.getIntent().getStringExtra("contract_id"));
	}

	/** Shops 中山店 and 新街口店 in 南京, 西湖店 in 杭州; the device stands in 南京 near 中山店. */
	SellListActivity shopList() throws Exception {
		add("shops", "{shop_id:'600',shop_name:'中山店',addr:'中山路8号',city_id:'320100',category_id:'101',gd_lat:'32.06',gd_lon:'118.79'}");
		add("shops", "{shop_id:'601',shop_name:'新街口店',addr:'中山路1号',city_id:'320100',category_id:'201',gd_lat:'32.5',gd_lon:'118.9'}");
		add("shops", "{shop_id:'602',shop_name:'西湖店',addr:'文三路2号',city_id:'330100',category_id:'102',gd_lat:'30.25',gd_lon:'120.15'}");
		// These properties are read as the device position and city; the list is expected to save
		// them as "lon,lat" in prefs.
		System.setProperty("stub.location.lat", "32.05");
		System.setProperty("stub.location.lon", "118.78");
		System.setProperty("stub.location.city", "南京市");
		return open(5);
	}

	@After
	public void clearLocation() {
		// Cleared after each test so one test's location does not reach the next.
		for (String k : new String[]{"lat", "lon", "city"}) System.clearProperty("stub.location." + k);
	}

	@Test
	public void shopListNearestFirstSortFilterSearchDetailAndEdit() throws Exception {
		SellListActivity sell = shopList();
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 3);
		// Nearest first: shop 600 is closest to the set position, 602 in another city is farthest.
		assertEquals("中山店|新街口店|西湖店", column(list, R.id.mendian_shanghuname));
		assertEquals("餐饮|零售|餐饮", column(list, R.id.mendian_type));
		assertEquals("118.78,32.05", sell.prefs.getString("prefs_str_lon_lat", ""));
		sort(sell, "最近创建");
		// Most recently created first reverses the order.
		waitFor(() -> column(list, R.id.mendian_shanghuname).equals("西湖店|新街口店|中山店"));
		filter(sell, "餐饮");
		waitFor(() -> column(list, R.id.mendian_shanghuname).equals("西湖店|中山店"));

		operate(list, 1, R.id.mendian_caozuo, "detail");
		Activity detail = next(sell);
		assertEquals("StoreDetailActivity", detail.getClass().getSimpleName());
		operate(list, 1, R.id.mendian_caozuo, "edit");
		Activity edit = next(sell);
		assertEquals("StoreCreateActivity", edit.getClass().getSimpleName());
		// The edit screen receives the tapped shop as a Parcelable.
		assertEquals("中山店", ((Shop) edit.getIntent().getParcelableExtra("shop")).getShop_name());

		ListView found = search(sell, "店").listView;
		waitFor(() -> rows(found) == 3);
		// Search shows all three shops, again in distance order.
		assertEquals("中山店|新街口店|西湖店", column(found, R.id.mendian_shanghuname));
	}

	@Test
	public void cityPickerGroupsSearchesAndReturnsTheCity() throws Exception {
		SellListActivity sell = shopList();
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 3);
		SharedPreferences prefs = app().getSharedPreferences("fctxPrefs", 0);
		JsonArray provinces = JsonParser.parseString(prefs.getString("prefs_str_citys", "")).getAsJsonArray();
		// A city is added under the third province and committed before the picker opens, so the
		// picker must read prefs when it opens.
		provinces.get(2).getAsJsonObject().getAsJsonArray("city_list").add(JsonParser.parseString("{id:'341300',city_name:'宿州',pinyin:'suzhou'}"));
		// commit writes synchronously, unlike apply, so the picker opened next sees the new list.
		prefs.edit().putString("prefs_str_citys", provinces.toString()).commit();
		sell.findViewById(R.id.chengshilayout).performClick();
		Intent ask = shadowOf(sell).peekNextStartedActivity();
		CitySelectActivity picker = (CitySelectActivity) next(sell);
		assertEquals("当前城市-南京市", ((TextView) picker.findViewById(R.id.title)).getText().toString());
		assertEquals("南京市", text(picker, R.id.locatecity));
		ListView cities = picker.findViewById(R.id.mainlist);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View v = cities.getAdapter().getView(i, null, cities);
			// Each row shows either a letter header in tv01 or a city in tv02, so the visible one
			// is read.
			shown.add(text(v, v.findViewById(R.id.mainlist_item_tv01).getVisibility() == View.VISIBLE ? R.id.mainlist_item_tv01 : R.id.mainlist_item_tv02));
		}
		assertEquals("B,北京,H,杭州,N,南京,宁波,S,苏州,宿州,W,温州,无锡,Y,扬州", String.join(",", shown));

		picker.findViewById(R.id.opensearch).performClick();
		ListView results = picker.findViewById(R.id.searchlist);
		// Lowercase letters match pinyin initials; uppercase finds nothing and shows the no-data
		// text.
		assertEquals("南京,宁波", search(picker, "n"));
		assertEquals("", search(picker, "N"));
		assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_search_nodata).getVisibility());
		assertEquals("温州", search(picker, "温"));
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		assertTrue(picker.isFinishing());
		// The picker's result goes back through the intent kept when it was first opened.
		shadowOf(sell).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("温州", ((TextView) sell.findViewById(R.id.chengshitext)).getText().toString());
		// No shop lies in the chosen city, so the list empties.
		waitFor(() -> rows(list) == 0);

		sell.findViewById(R.id.chengshilayout).performClick();
		picker = (CitySelectActivity) next(sell);
		cities = picker.findViewById(R.id.mainlist);
		// Index 3 of the grouped list is the second city under H, whose shop is then the only row.
		cities.getAdapter().getView(3, null, cities).findViewById(R.id.mainlist_item_tv02).performClick();
		shadowOf(sell).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitFor(() -> column(list, R.id.mendian_shanghuname).equals("西湖店"));
	}

	/** Searches the city picker; the names found, or "" when the no-data text shows. */
	static String search(CitySelectActivity picker, String query) {
		((TextView) picker.findViewById(R.id.search_key)).setText(query);
		picker.findViewById(R.id.searchtv).performClick();
		ListView results = picker.findViewById(R.id.searchlist);
		// A hidden or unset result list is read as no match.
		if (results.getVisibility() != View.VISIBLE || results.getAdapter() == null) return "";
		List<String> l = new ArrayList<>();
		for (int i = 0; i < results.getAdapter().getCount(); i++) l.add(text(results.getAdapter().getView(i, null, results), R.id.textview));
		return String.join(",", l);
	}

	/** Shop 中山店 on contract 9001 (supplier 650, beacons 800 and 801); jobs 7001 add (one beacon staged), 7002 delete, 7003 rejected. */
	void jobs() {
		contract("9001", "500", "2", "2026-01-01");
		add("shops", "{shop_id:'600',shop_name:'中山店',addr:'中山路8号',city_id:'320100',category_id:'101',mobile:'13900001111'}");
		add("suppliers", "{supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500'}");
		for (String b : new String[]{"800", "801"})
			add("beacons", "{merchant_beacons_id:'" + b + "',merchant_id:'500',contract_id:'9001',supplier_id:'650',shop_id:'600',beacons_code:'BC-" + b + "',floor:'1',houseno:'10" + b.charAt(2) + "',state:'1'}");
		String img = server.store.imageUrl(server.store.saveImage(Base64.decode(PNG, 0)));
		// Job 7001 adds two beacons and stages one, which leaves room for one more before the
		// count check refuses.
		job("7001", "add", "audited", "审核通过", "2", "apply_img_list:[{image:'" + img + "',thumbnail:'" + img + "'}],"
				+ "beacons:[{merchant_beacons_id:'802',beacons_code:'BC-802',building:'1号楼',floor:'2',houseno:'201',shop_id:'600'}]");
		job("7002", "delete", "audited", "审核通过", "1", "beacons:[]");
		job("7003", "add", "audit_reject", "已驳回", "3", "audit_note:'数量不符',beacons:[]");
	}

	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	void job(String id, String type, String audit, String auditDesc, String count, String more) {
		// create_time takes its day from the id's fourth character, so 7003 is the newest job and
		// lists first.
		add("jobs", "{job_id:'" + id + "',job_type:'" + type + "',supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500',apply_user_id:'1',"
				+ "apply_user_name:'王小明',apply_beacons_num:'" + count + "',apply_note:'新开包间',create_time:'2024-06-0" + id.charAt(3) + " 10:00:00',"
				+ "audit_status:'" + audit + "',audit_status_desc:'" + auditDesc + "',exec_note:'',exec_img_list:[],operate_status:'undetermined',"
				+ "operate_status_desc:'待执行',can_operate:'1',operateoption:['detail','operate']," + more + "}");
	}

	@Test
	public void applyJobsFilterDetailTabsPhotosAndBeacons() throws Exception {
		jobs();
		SellListActivity sell = open(6);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 3);
		// Newest first: 7003, 7002, 7001.
		assertEquals("新增|删除|新增", column(list, R.id.shenqing_add_delete));
		assertEquals("已驳回|审核通过|审核通过", column(list, R.id.shenqing_status));
		// Both filters together keep only 7001, the approved add job, which asks for 2 beacons.
		filter(sell, "审核通过", "新增设备");
		waitFor(() -> rows(list) == 1);
		assertEquals("2", text(row(list, 0), R.id.shenqing_num));

		row(list, 0).performClick();
		JobDetailActivity detail = (JobDetailActivity) next(sell);
		waitFor(() -> text(detail.findViewById(R.id.container), R.id.tv_reason).equals("新开包间"));
		assertEquals("审核通过", text(detail, R.id.tv_audit_status_desc));
		assertEquals(0xff4fae00, ((TextView) detail.findViewById(R.id.tv_audit_status_desc)).getCurrentTextColor());
		assertEquals("王小明|新增申请数量|2", text(detail.findViewById(R.id.container), R.id.tv_name) + "|"
				+ text(detail.findViewById(R.id.container), R.id.tv_type_count) + "|" + text(detail.findViewById(R.id.container), R.id.tv_count));
		GridView grid = detail.findViewById(R.id.grid_pic);
		assertEquals(1, grid.getAdapter().getCount());
		// Tapping the thumbnail opens the photo screen with the full URL, which starts with the
		// stub server's base URL.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent photo = shadowOf(detail).getNextStartedActivity();
		assertEquals("PhotosActivity", name(photo));
		assertTrue(photo.getStringExtra("selecturl").startsWith(server.baseUrl()));

		detail.findViewById(R.id.radio_right).performClick();
		settle();
		assertEquals("中山店|139****1111|餐饮(中餐)|南京", text(detail.findViewById(R.id.container), R.id.tv_vendorname) + "|"
				+ text(detail.findViewById(R.id.container), R.id.tv_mobile) + "|" + text(detail.findViewById(R.id.container), R.id.tv_category)
				+ "|" + text(detail.findViewById(R.id.container), R.id.tv_cityname));
		// A second detail screen is recreated after the right tab is chosen; it must keep both
		// pages and their data.
		ActivityController<JobDetailActivity> turned = Robolectric.buildActivity(JobDetailActivity.class, detail.getIntent()).setup();
		turned.get().findViewById(R.id.radio_right).performClick();
		settle();
		turned.recreate();
		settle();
		ViewGroup pages = turned.get().findViewById(R.id.container);
		assertEquals(2, pages.getChildCount());
		assertEquals("新开包间|中山店", text(pages, R.id.tv_reason) + "|" + text(pages, R.id.tv_vendorname));

		assertEquals("Beacon设备", text(detail, R.id.btn_right));
		detail.findViewById(R.id.btn_right).performClick();
		JobBeaconsActivity beacons = (JobBeaconsActivity) next(detail);
		ListView beaconList = beacons.findViewById(R.id.lv_beaconlist);
		// Only the staged beacon is listed, not the shop's installed ones.
		waitFor(() -> beacons.beacons.size() == 1);
		View first = row(beaconList, 0);
		assertEquals("BC-802|2|201", text(first, R.id.beacon_id) + "|" + text(first, R.id.floor) + "|" + text(first, R.id.roomid));
		beaconList.performItemClick(first, beaconList.getHeaderViewsCount(), 0);
		assertEquals("BeaconDetailActivity", started(beacons));
	}

	static String started(Activity a) {
		return name(shadowOf(a).getNextStartedActivity());
	}

	static String name(Intent i) {
		// The greedy pattern removes everything up to the last dot, so a full class name becomes
		// its simple name.
		return i.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void installJobsAddEditDeleteSubmitAndDeleteMode() throws Exception {
		jobs();
		SellListActivity sell = open(7);
		ListView list = sell.findViewById(R.id.listview);
		// The rejected job 7003 is not listed, so the rows are 7002 and 7001.
		waitFor(() -> rows(list) == 2);
		assertEquals("删除|新增", column(list, R.id.anzhuang_add_delete));
		// Row 1 is 7001, the add job.
		operate(list, 1, R.id.anzhuang_caozuo, "operate");
		OperateJobActivity op = (OperateJobActivity) next(sell);
		ListView beacons = op.findViewById(R.id.lv_beaconlist);
		waitFor(() -> rows(beacons) == 1);
		op.findViewById(R.id.layout_add).performClick();
		Intent scan = shadowOf(op).getNextStartedActivity();
		assertEquals("com.elreza.code.ScanActivity|job|7001", scan.getComponent().getClassName() + "|" + scan.getStringExtra("source") + "|" + scan.getStringExtra("jobid"));
		// the scan and map screens hand the code on to the beacon form
		Activity form = launch(EditBeaconActivity.class, new Intent(app, EditBeaconActivity.class).putExtra("code", "BC-900")
				.putExtra("source", "job").putExtra("jobid", "7001").putExtra("shopid", "600").putExtra("address", "中山路8号"));
		for (int[] f : new int[][]{{R.id.edt_build_name, 1}, {R.id.edt_floor, 3}, {R.id.edt_roomid, 301}})
			((TextView) form.findViewById(f[0])).setText(String.valueOf(f[1]));
		// Saving the form adds a beacon to job 7001, now holding 2 as the job asks.
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> rows(beacons) == 2);
		assertEquals("BC-802|BC-900", column(beacons, R.id.beacon_id));
		ShadowToast.reset();
		op.findViewById(R.id.layout_add).performClick();
		// With 2 of 2 beacons, adding is refused with a toast.
		assertEquals("您已超出工单申请的最大设备数量", ShadowToast.getTextOfLatestToast());

		// Swipe action 0 here opens the edit form for the row.
		swipe(beacons, 0, 0);
		Intent edit = shadowOf(op).peekNextStartedActivity();
		Activity editForm = next(op);
		assertEquals("BC-802", text(editForm, R.id.beacon_id));
		((TextView) editForm.findViewById(R.id.edt_floor)).setText("9");
		editForm.findViewById(R.id.btn_right).performClick();
		waitFor(editForm::isFinishing);
		// The edit result is relayed, and the list and the server's job row both show the new
		// floor.
		shadowOf(op).receiveResult(edit, shadowOf(editForm).getResultCode(), shadowOf(editForm).getResultIntent());
		assertEquals("9|2", text(row(beacons, 0), R.id.floor) + "|" + rows(beacons));
		assertEquals("9", server.store.find("jobs", "job_id", "7001").getAsJsonArray("beacons").get(0).getAsJsonObject().get("floor").getAsString());
		// Swipe action 1 asks before deleting the second beacon.
		swipe(beacons, 1, 1);
		assertEquals("是否删除当前Beacon", text(ShadowDialog.getLatestDialog(), R.id.confirm_message));
		confirm();
		waitFor(() -> rows(beacons) == 1);
		assertEquals(1, server.store.find("jobs", "job_id", "7001").getAsJsonArray("beacons").size());
		assertEquals("提交审核", text(op, R.id.btn_right));
		op.findViewById(R.id.btn_right).performClick();
		Intent submit = shadowOf(op).getNextStartedActivity();
		// Submitting starts the reason screen with type 7 and the job id.
		assertEquals("ChangeResonActivity|7|7001", name(submit) + "|"
				+ submit.getIntExtra("type", 0) + "|" + submit.getStringExtra("jobid"));

		// Row 0 is 7002, the delete job; its list shows the shop's two beacons.
		operate(list, 0, R.id.anzhuang_caozuo, "operate");
		OperateJobActivity del = (OperateJobActivity) next(sell);
		waitFor(() -> rows(del.beaconList) == 2);
		// In a delete job the swipe moves the beacon off the list into the set to delete.
		swipe(del.beaconList, 0, 0);
		assertEquals("BC-801", column(del.beaconList, R.id.beacon_id));
		del.findViewById(R.id.btn_right).performClick();
		// The right button then switches to the confirm view, listing only the swiped beacon.
		assertEquals("删除确认|BC-800", text(del, R.id.title) + "|" + column(del.beaconList, R.id.beacon_id));
		del.beaconList.performItemClick(row(del.beaconList, 0), del.beaconList.getHeaderViewsCount(), 0);
		// Selecting it sets the count to 1.
		assertEquals("1", ((TextView) del.findViewById(R.id.tv_jobcount)).getText().toString());
		del.findViewById(R.id.btn_right).performClick();
		submit = shadowOf(del).getNextStartedActivity();
		assertEquals("ChangeResonActivity|[800]", name(submit) + "|"
				+ submit.getStringArrayListExtra("idlist"));
		del.findViewById(R.id.btn_cancel).performClick();
		assertEquals("是否撤销删除", text(ShadowDialog.getLatestDialog(), R.id.confirm_message));
		confirm();
		// Cancelling the delete brings both beacons back and restores the title.
		waitFor(() -> rows(del.beaconList) == 2);
		assertEquals("删除设备", text(del, R.id.title));
	}

	@Test
	public void selectMerchantForNewContractAndStoreOfContractWithSearch() throws Exception {
		jobs();
		// A second shop on contract 9001, with no beacons, for the store picker.
		add("shops", "{shop_id:'601',shop_name:'新街口店',addr:'中山路1号',city_id:'320100',category_id:'201'}");
		add("suppliers", "{supplier_id:'651',shop_id:'601',contract_id:'9001',merchant_id:'500'}");
		SellListActivity sell = open(1);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		sell.findViewById(R.id.btn_right).performClick();
		SelectShangHuActivity merchants = (SelectShangHuActivity) next(sell);
		ListView mList = merchants.findViewById(R.id.listview);
		waitFor(() -> rows(mList) == 1);
		View m = row(mList, 0);
		assertEquals("钟山茶社|创建合同", text(m, R.id.shanghu_name) + "|" + text(m, R.id.shanghu_caozuo));
		m.findViewById(R.id.shanghu_caozuo).performClick();
		Intent create = shadowOf(merchants).getNextStartedActivity();
		// Creating from the picker passes the merchant and its existing contract id.
		assertEquals("CreatContractActivity|500|9001", name(create) + "|"
				+ ((Merchant) create.getParcelableExtra("merchant")).getMerchant_id() + "|" + create.getStringExtra("contract_id"));
		// This broadcast is expected to finish the picker.
		app.sendBroadcast(new Intent("com.selrevik.forsell.broadcast_closeshanghu"));
		settle();
		assertTrue(merchants.isFinishing());

		operate(list, 0, R.id.hetong_caozuo, "applybeaconsadd");
		SelectMenDianActivity stores = (SelectMenDianActivity) next(sell);
		waitFor(() -> rows(stores.listView) == 2);
		assertEquals("中山店|新街口店", column(stores.listView, R.id.select_mendian_shanghuname));
		// Shop 600 has two beacons and 601 none.
		assertEquals("2|0", column(stores.listView, R.id.select_mendian_num));
		stores.findViewById(R.id.topet).performClick();
		assertEquals(View.VISIBLE, stores.findViewById(R.id.searchlayout).getVisibility());
		ShadowToast.reset();
		stores.findViewById(R.id.searchtv).performClick();
		// An empty search is refused before any request.
		assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
		stores.searchKeyEdit.setText("无此店");
		stores.findViewById(R.id.searchtv).performClick();
		waitFor(() -> stores.noDataLayout.getVisibility() == View.VISIBLE);
		assertEquals("没有找到您要的查询结果", stores.noDataText.getText().toString());
		stores.searchKeyEdit.setText("新街");
		stores.findViewById(R.id.searchtv).performClick();
		waitFor(() -> rows(stores.searchListView) == 1);
		stores.searchListView.performItemClick(row(stores.searchListView, 0), stores.searchListView.getHeaderViewsCount(), 0);
		Intent add = shadowOf(stores).getNextStartedActivity();
		// The store found by search goes to the add screen with its own supplier 651 and count 0.
		assertEquals("AddDelDeviceActivity|9001|651|0|true", name(add) + "|" + add.getStringExtra("contractid")
				+ "|" + add.getStringExtra("supplierid") + "|" + add.getStringExtra("count") + "|" + add.getBooleanExtra("isadd", false));
		stores.findViewById(R.id.back).performClick();
		assertEquals(View.VISIBLE, stores.findViewById(R.id.mainlayout).getVisibility());
		assertEquals(View.GONE, stores.findViewById(R.id.searchlayout).getVisibility());
		stores.listView.performItemClick(row(stores.listView, 0), stores.listView.getHeaderViewsCount(), 0);
		// After back, tapping row 0 of the main list gives supplier 650.
		assertEquals("650", shadowOf(stores).getNextStartedActivity().getStringExtra("supplierid"));
	}

	/* ---- rules the jobs rest on ---- */

	@Test
	public void storeListLoadsMoreAfterASearchOpenedWhileItsPageWasComing() throws Exception {
		jobs();
		// Shops "610" to "630" with suppliers "6610" to "6630": 21 shops plus the one from jobs
		// make 22, so three pages of 10, 10 and 2.
		for (int i = 10; i < 31; i++) {
			add("shops", "{shop_id:'6" + i + "',shop_name:'分店" + i + "',addr:'',city_id:'320100',category_id:'201'}");
			add("suppliers", "{supplier_id:'66" + i + "',shop_id:'6" + i + "',contract_id:'9001',merchant_id:'500'}");
		}
		SellListActivity sell = open(1);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		operate(list, 0, R.id.hetong_caozuo, "applybeaconsadd");
		SelectMenDianActivity stores = (SelectMenDianActivity) next(sell);
		waitFor(() -> rows(stores.listView) == 10);
		View footer = ((ViewGroup) stores.listView.getAdapter().getView(stores.listView.getAdapter().getCount() - 1, null, stores.listView)).getChildAt(0);
		// The footer loads page two while search opens; the rows still come in behind the search.
		footer.performClick();
		stores.findViewById(R.id.topet).performClick();
		waitFor(() -> rows(stores.listView) == 20);
		stores.findViewById(R.id.back).performClick();
		// The same footer, clicked after back, must load the last page.
		footer.performClick();
		waitFor(() -> rows(stores.listView) == 22);
	}

	@Test
	public void emptyMyMerchantsPromptsThePoolButAFilterKeepsItsBars() throws Exception {
		SellListActivity sell = open(0);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		operate(list, 0, R.id.shanghu_caozuo, "booktime");
		// Cancelling the booking dialog must leave booktime empty on the server.
		ShadowDialog.getLatestDialog().cancel();
		settle();
		assertEquals("", server.store.find("merchants", "merchant_id", "500").get("booktime").getAsString());
		for (String label : new String[]{"已合作", "休闲娱乐"}) {
			filter(sell, label);
			waitFor(() -> rows(list) == 0);
			// An empty result under a filter keeps the filter bar and hides the no-data button.
			assertEquals(label, View.VISIBLE, sell.findViewById(R.id.tiaojian).getVisibility());
			assertEquals(label, View.GONE, sell.findViewById(R.id.layout_nodata_with_button).getVisibility());
		}

		// With no merchant left, the list shows the no-data prompt instead.
		server.store.find("merchants", "merchant_id", "500").addProperty("owner", "");
		SellListActivity empty = open(0);
		waitFor(() -> empty.findViewById(R.id.layout_nodata_with_button).getVisibility() == View.VISIBLE);
		assertEquals("你还没有自己的商户哦，去添加吧|去公海添加", text(empty, R.id.tv_nodata) + "|"
				+ text(empty, R.id.bt_nodata));
		assertEquals(View.GONE, empty.findViewById(R.id.tiaojian).getVisibility());
		empty.findViewById(R.id.bt_nodata).performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The button sends the change-tab broadcast with index 1.
		assertEquals("com.selrevik.forsell.broadcast_changetab|1", sent.get(sent.size() - 1).getAction() + "|" + sent.get(sent.size() - 1).getIntExtra("index", 0));
	}

	@Test
	public void searchRefusesBlankShowsNoResultAndClaimsFromResults() throws Exception {
		SellListActivity pool = open(2);
		waitFor(() -> rows(pool.listView) == 2);
		pool.findViewById(R.id.search_key).performClick();
		SearchSellListActivity search = (SearchSellListActivity) next(pool);
		search.findViewById(R.id.searchtv).performClick();
		// A blank query is refused with a toast.
		assertEquals("搜索项不能为空", ShadowToast.getTextOfLatestToast());
		search.searchInput.setText("无此商户");
		search.findViewById(R.id.searchtv).performClick();
		waitFor(() -> search.findViewById(R.id.layout_nodata_with_button).getVisibility() == View.VISIBLE);
		assertEquals("没有找到您查找的内容", text(search, R.id.tv_nodata));
		search.searchInput.setText("金陵");
		search.findViewById(R.id.searchtv).performClick();
		waitFor(() -> rows(search.listView) == 1);
		row(search.listView, 0).findViewById(R.id.gonghai_caozuo).performClick();
		waitFor(() -> "挑入成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", server.store.find("merchants", "merchant_id", "501").get("owner").getAsString());
		// The claimed row leaves the search results.
		waitFor(() -> rows(search.listView) == 0);
	}

	@Test
	public void contractActionsOfOtherTypesAndAFailedCancel() throws Exception {
		contract("9002", "501", "0", "2025-01-01");
		// Contract 9004 gets type 3 and is newer, so it is row 0.
		contract("9004", "500", "2", "2026-01-01").addProperty("contract_type", "3");
		SellListActivity sell = open(1);
		ListView list = sell.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 2);
		operate(list, 0, R.id.hetong_caozuo, "resign");
		// Re-signing a type-3 contract is refused.
		assertEquals("不支持", ShadowToast.getTextOfLatestToast());
		operate(list, 0, R.id.hetong_caozuo, "details");
		assertEquals("ContractActivity", started(sell));
		operate(list, 1, R.id.hetong_caozuo, "cancelaudit");
		// The row is removed after the confirm dialog opens but before it is confirmed, so the
		// server has nothing to cancel.
		server.store.table("contracts").remove(server.store.find("contracts", "base_contract_id", "9002"));
		confirm();
		waitFor(() -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
		// After the server's error the row keeps its old status.
		assertEquals("待提交", text(row(list, 1), R.id.hetong_status));
	}

	@Test
	public void jobDetailStatusBranchesMissingPhotoAndEmptyBeacons() throws Exception {
		jobs();
		// An image entry with an empty URL, so tapping it finds nothing to open.
		server.store.find("jobs", "job_id", "7003").add("apply_img_list", JsonParser.parseString("[{image:'',thumbnail:''}]"));
		SellListActivity apply = open(6);
		waitFor(() -> rows(apply.listView) == 3);
		row(apply.listView, 0).performClick();
		JobDetailActivity rejected = (JobDetailActivity) next(apply);
		TextView note = rejected.findViewById(R.id.tv_audit_note);
		waitFor(() -> note.getVisibility() == View.VISIBLE);
		assertEquals("已驳回|数量不符|" + 0xffff0000, text(rejected, R.id.tv_audit_status_desc) + "|" + note.getText()
				+ "|" + ((TextView) rejected.findViewById(R.id.tv_audit_status_desc)).getCurrentTextColor());
		GridView grid = rejected.findViewById(R.id.grid_pic);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("未找到大图", ShadowToast.getTextOfLatestToast());
		// The empty image only shows a toast; no screen starts.
		assertTrue(shadowOf(rejected).getNextStartedActivity() == null);

		SellListActivity install = open(7);
		waitFor(() -> rows(install.listView) == 2);
		operate(install.listView, 0, R.id.anzhuang_caozuo, "detail");
		JobDetailActivity del = (JobDetailActivity) next(install);
		waitFor(() -> "删除设备".equals(text(del, R.id.btn_right)));
		assertEquals("待执行|删除设备信息|" + 0xffff8208, text(del, R.id.tv_audit_status_desc) + "|"
				+ text(del, R.id.radio_left) + "|" + ((TextView) del.findViewById(R.id.tv_audit_status_desc)).getCurrentTextColor());
		del.findViewById(R.id.btn_right).performClick();
		JobBeaconsActivity beacons = (JobBeaconsActivity) next(del);
		// The delete job has no beacons listed, so the no-data view shows.
		waitFor(() -> beacons.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		assertEquals("删除设备|该门店暂无设备", text(beacons, R.id.title) + "|"
				+ text(beacons, R.id.tv_nodata_desc));
	}

	@Test
	public void operateJobRefusesTooManyDeletesAndAsksBeforeLeavingAnAddJob() throws Exception {
		jobs();
		SellListActivity install = open(7);
		waitFor(() -> rows(install.listView) == 2);
		operate(install.listView, 0, R.id.anzhuang_caozuo, "operate");
		OperateJobActivity del = (OperateJobActivity) next(install);
		waitFor(() -> rows(del.beaconList) == 2);
		// Both beacons of the shop are swiped into the delete set.
		swipe(del.beaconList, 0, 0);
		swipe(del.beaconList, 0, 0);
		del.findViewById(R.id.btn_right).performClick();
		// Selecting both exceeds job 7002's count of 1, so submit is refused.
		for (int i = 0; i < 2; i++) del.beaconList.performItemClick(row(del.beaconList, i), del.beaconList.getHeaderViewsCount() + i, 0);
		del.findViewById(R.id.btn_right).performClick();
		assertEquals("您已超出工单申请删除的最大数量", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(del).getNextStartedActivity() == null);

		operate(install.listView, 1, R.id.anzhuang_caozuo, "operate");
		OperateJobActivity add = (OperateJobActivity) next(install);
		waitFor(() -> rows(add.beaconList) == 1);
		add.findViewById(R.id.btn_left).performClick();
		assertEquals("是否保存已添加过的Beacon设备", text(ShadowDialog.getLatestDialog(), R.id.confirm_message));
		confirm();
		assertTrue(add.isFinishing());
		// Saving on leave keeps the one staged beacon.
		assertEquals(1, server.store.find("jobs", "job_id", "7001").getAsJsonArray("beacons").size());
		operate(install.listView, 1, R.id.anzhuang_caozuo, "operate");
		OperateJobActivity again = (OperateJobActivity) next(install);
		waitFor(() -> rows(again.beaconList) == 1);
		again.findViewById(R.id.btn_left).performClick();
		// Declining on leave removes the staged beacon from the job.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative).performClick();
		waitFor(() -> server.store.find("jobs", "job_id", "7001").getAsJsonArray("beacons").size() == 0);
		assertTrue(again.isFinishing());
	}
}
