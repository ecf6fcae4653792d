/*
 * Runs the store and map flows end to end against the stub server. These are creating a shop from
 * the shop list, editing one, opening a contract's store with its pictures and beacons, picking an
 * address on the map, and searching places page by page. seed writes one contract, shop, supplier
 * and beacon row. The static helpers are shared with StoreRulesTest. Results between screens are
 * handed back with receiveResult, because Robolectric does not deliver a finished activity's
 * result to its caller. The stub.poi system property names a JSON file of places for the search,
 * and it is cleared after each test.
 */
package com.selrevik.forsell.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.contract.AddBeaconListActivity;
import com.selrevik.forsell.contract.ContractDetailActivity;
import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.map.BeaconMapActivity;
import com.selrevik.forsell.map.MapSearchActivity;
import com.selrevik.forsell.selllist.SellListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

/**
 * The store and map jobs, each from the screen where a user starts it.
 */
public class StoreJobsTest extends StubServerTest {
	/**
	 * The application is the context for intents, the broadcast log checked after an edit, and the
	 * cache directory where test files are written.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * These PNG bytes, decoded with default Base64 flags, are saved twice in seed and written to
	 * disk by pickImage for the album pick.
	 */
	static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

	@Before
	public void setUp() throws Exception {
		login();
	}

	@After
	public void restorePoiFile() {
		// System properties outlive a single test in the same JVM. Clearing here keeps one test's
		// place file from reaching the next.
		System.clearProperty("stub.poi");
	}

	/** Shop 600 of contract 9001 in 南京 (中餐, two pictures), attached as supplier 650 with one beacon. */
	static void seed(Store st) {
		// Two separate saves give two picture rows. Each URL serves as both image and thumbnail of
		// its picture.
		String a = st.imageUrl(st.saveImage(PNG)), b = st.imageUrl(st.saveImage(PNG));
		// images.contractlist is an empty array, so the contract has no contract pictures of its
		// own.
		add(st, "contracts", "{base_contract_id:'9001',merchant_id:'500',creater:'1',contract_type:'1',examine_status_flag:'2',images:{contractlist:[]}}");
		add(st, "shops", "{shop_id:'600',shop_name:'钟山茶社新街口店',shop_sname:'新街口店',province_id:'320000',city_id:'320100',"
				+ "addr:'南京市秦淮区中山路1号',gd_lat:'32.041544',gd_lon:'118.784144',mobile:'13900000002',reception_call:'025-2',"
				+ "bussiness_status:'NormalBus',category_id:'101',shop_area:'80',shop_pics:[{image:'" + a + "',thumbnail:'" + a + "'},{image:'" + b + "',thumbnail:'" + b + "'}]}");
		// The supplier row ties shop 600 to contract 9001 and merchant 500. The contract screen's
		// store list shows the shop through these ids.
		add(st, "suppliers", "{supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500'}");
		// The beacon shares the shop, supplier and contract ids, and it is the single row the
		// beacon list is expected to show.
		add(st, "beacons", "{merchant_beacons_id:'800',shop_id:'600',supplier_id:'650',contract_id:'9001',merchant_id:'500',"
				+ "beacons_code:'BC-0001',floor:'2',houseno:'201',state:'1'}");
	}

	static void add(Store st, String table, String json) {
		// JsonParser.parseString parses leniently, which accepts the single-quoted, unquoted-key
		// JSON used in these seeds.
		st.table(table).add(JsonParser.parseString(json).getAsJsonObject());
	}

	/** Hands the result of a screen that has closed back to the screen that opened it. */
	static void back(Activity from, Activity to) {
		assertTrue(to.isFinishing());
		// Robolectric matches the request intent against the intents from has started to recover
		// the request code. Passing the closed screen's own launch intent therefore reaches the
		// right onActivityResult.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	/** Picks a photo from the album as the picker returns it (result 102, "imgurl") and waits for its upload. */
	static void pickImage(StoreCreateActivity a) throws Exception {
		// The file sits in the activity's cache directory so the form can read it from the path
		// returned under imgurl.
		File f = new File(a.getCacheDir(), "shop.png");
		Files.write(f.toPath(), PNG);
		GridView grid = a.findViewById(R.id.menlian_grid);
		// Tapping grid position 0 opens a dialog whose select_photo button starts the picker.
		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
		// The started picker intent is consumed here and answered with result code 102 and the
		// file path.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 102, new Intent().putExtra("imgurl", f.getPath()));
		// The newly added picture is the last adapter item. It is read as an UpImage so the test
		// can wait on its upload.
		UpImage up = (UpImage) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1);
		waitFor(up::isUploaded);
	}

	static ActivityController<SellListActivity> shopList() throws Exception {
		// type 5 opens the list as a shop list. setup drives the activity through create, start
		// and resume before settling.
		ActivityController<SellListActivity> c = Robolectric.buildActivity(SellListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SellListActivity.class).putExtra("type", 5)).setup();
		settle();
		return c;
	}

	static LatLng centre(Activity map) {
		// The camera target of the map is the centre the screen shows. Tests compare it within a
		// tolerance.
		return ((MapView) map.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
	}

	@Test
	public void createStoreFromShopList() throws Exception {
		ActivityController<SellListActivity> list = shopList();
		ListView shops = list.get().findViewById(R.id.listview);
		// Nothing is seeded in this test, so the shop list starts empty.
		assertEquals(0, rows(shops));
		list.get().findViewById(R.id.btn_right).performClick();
		StoreCreateActivity form = (StoreCreateActivity) next(list.get());
		assertEquals("创建门店", text(form, R.id.title));
		type(form, R.id.store_name, "新街口快餐店");
		type(form, R.id.store_sort_name, "新街口");
		type(form, R.id.store_mobile, "13800000009");
		type(form, R.id.store_tel, "010-6000000");
		type(form, R.id.store_area, "120");
		form.findViewById(R.id.store_business).performClick();
		// Item 1 of the business-status dialog shows as 正式停业 on the form and is saved as
		// OfficiallyClosed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.findViewById(R.id.store_city).performClick();
		// Confirming the city dialog as it opens gives 北京, saved as province 110000 and city
		// 110100.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();

		form.findViewById(R.id.store_catgray).performClick();
		StoreCatgrayActivity category = (StoreCatgrayActivity) next(form);
		ListView first = category.findViewById(R.id.first_catgray), second = category.findViewById(R.id.second_catgray);
		// First-level item 1 with second-level item 1 gives 零售(便利店), saved as category_id 202.
		first.performItemClick(null, 1, 1);
		((CheckBox) second.getAdapter().getView(1, null, second).findViewById(R.id.second_catgray)).setChecked(true);
		category.findViewById(R.id.btn_right).performClick();
		back(form, category);

		form.findViewById(R.id.store_address).performClick();
		Activity map = next(form);
		// The address picker is confirmed at its opening centre. It finishes asynchronously, hence
		// the wait before its result is handed back.
		map.findViewById(R.id.btn_right).performClick();
		waitFor(map::isFinishing);
		back(form, map);
		// Joining the four labels with | lets one assertion show all of them on a failure.
		assertEquals("正式停业|北京|零售(便利店)|北京市东城区中华路4号", String.join("|", text(form, R.id.store_business),
				text(form, R.id.store_city), text(form, R.id.store_catgray), text(form, R.id.store_address)));

		// A create without a picture is refused with a toast, and the empty shops table shows
		// nothing reached the server.
		assertEquals("请上传至少一张图片", toastAfter(form, R.id.store_create));
		assertTrue(server.store.table("shops").isEmpty());
		pickImage(form);
		// The title-bar button submits here. The edit test submits with store_create instead.
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		JsonObject shop = server.store.find("shops", "shop_name", "新街口快餐店");
		// The saved row carries the form fields in order, with the status, city and category
		// mapped to their codes.
		assertEquals("新街口|13800000009|010-6000000|120|OfficiallyClosed|110000|110100|202|北京市东城区中华路4号", String.join("|",
				s(shop, "shop_sname"), s(shop, "mobile"), s(shop, "reception_call"), s(shop, "shop_area"), s(shop, "bussiness_status"),
				s(shop, "province_id"), s(shop, "city_id"), s(shop, "category_id"), s(shop, "addr")));
		// Latitude is compared as a number within 1e-5 rather than as a string.
		assertEquals(39.908722, Double.parseDouble(s(shop, "gd_lat")), 1e-5);
		// With one picture picked the grid holds two items, and item 1 is the picture pickImage
		// waited on. Its remote URL must be the first shop_pics image.
		assertEquals(((UpImage) ((GridView) form.findViewById(R.id.menlian_grid)).getAdapter().getItem(1)).getRemoteUrl(), shop.getAsJsonArray("shop_pics").get(0).getAsJsonObject().get("image").getAsString());

		StoreCreateSuccessActivity success = (StoreCreateSuccessActivity) next(form);
		assertEquals("创建门店成功", text(success, R.id.title));
		success.findViewById(R.id.btn_right).performClick();
		assertTrue(success.isFinishing());
		settle();
		// The row is expected only after the list is paused and resumed, so this test relies on
		// the list reloading on resume.
		list.pause().resume();
		waitFor(() -> rows(shops) == 1);
		assertEquals("新街口快餐店", ((TextView) row(shops, 0).findViewById(R.id.mendian_shanghuname)).getText().toString());
	}

	@Test
	public void editStoreFromShopList() throws Exception {
		seed(server.store);
		SellListActivity list = shopList().get();
		ListView shops = list.findViewById(R.id.listview);
		waitFor(() -> rows(shops) == 1);
		// The row's mendian_caozuo button opens an options dialog. Option 1 opens the edit form,
		// and option 0 opens the detail as in StoreRulesTest.
		row(shops, 0).findViewById(R.id.mendian_caozuo).performClick();
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		options.performItemClick(null, 1, 1);
		settle();
		StoreCreateActivity form = (StoreCreateActivity) next(list);
		assertEquals("编辑门店|钟山茶社新街口店|餐饮(中餐)|正常营业|南京|南京市秦淮区中山路1号", String.join("|", text(form, R.id.title),
				text(form, R.id.store_name), text(form, R.id.store_catgray), text(form, R.id.store_business), text(form, R.id.store_city),
				text(form, R.id.store_address)));
		// The two seeded pictures plus one extra grid cell give three items.
		assertEquals(3, ((GridView) form.findViewById(R.id.menlian_grid)).getAdapter().getCount());

		type(form, R.id.store_name, "钟山茶社中山路店");
		type(form, R.id.store_tel, "025-3");
		form.findViewById(R.id.store_catgray).performClick();
		StoreCatgrayActivity category = (StoreCatgrayActivity) next(form);
		ListView second = category.findViewById(R.id.second_catgray);
		// The seeded category 101 shows as second-level item 0, already checked. Checking item 2
		// as well saves 101,103.
		assertTrue(((CheckBox) second.getAdapter().getView(0, null, second).findViewById(R.id.second_catgray)).isChecked());
		((CheckBox) second.getAdapter().getView(2, null, second).findViewById(R.id.second_catgray)).setChecked(true);
		category.findViewById(R.id.btn_right).performClick();
		back(form, category);
		assertEquals("餐饮(中餐/快餐)", text(form, R.id.store_catgray));
		form.findViewById(R.id.store_create).performClick();
		// The save keeps status, city and address from the seed and still has the two pictures.
		waitFor(form::isFinishing);

		JsonObject shop = server.store.find("shops", "shop_id", "600");
		assertEquals("钟山茶社中山路店|025-3|101,103|NormalBus|320100|南京市秦淮区中山路1号|2", String.join("|", s(shop, "shop_name"),
				s(shop, "reception_call"), s(shop, "category_id"), s(shop, "bussiness_status"), s(shop, "city_id"), s(shop, "addr"),
				String.valueOf(shop.getAsJsonArray("shop_pics").size())));
		// The last broadcast carries type 5, the type that opened the shop list.
		Intent refresh = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(5, refresh.getIntExtra("type", 0));
	}

	@Test
	public void storeDetailFromContractWithPicturesAndBeacons() throws Exception {
		seed(server.store);
		Activity contract = launch(ContractDetailActivity.class, new Intent(app, ContractDetailActivity.class)
				.putExtra("contract_id", "9001").putExtra("type", "1"));
		contract.findViewById(R.id.btn_right).performClick();
		Activity stores = next(contract);
		ListView list = stores.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 1);
		// Clicking position getHeaderViewsCount() picks the first data row whatever headers the
		// list has.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		StoreDetailActivity detail = (StoreDetailActivity) next(stores);
		waitFor(() -> text(detail, R.id.store_name).length() > 0);
		assertLoaded(detail);
		assertEquals("钟山茶社新街口店|新街口店|餐饮(中餐)|正常营业|南京|80㎡|南京市秦淮区中山路1号", String.join("|", text(detail, R.id.store_name),
				text(detail, R.id.store_sort_name), text(detail, R.id.store_catgray), text(detail, R.id.store_business),
				text(detail, R.id.store_city), text(detail, R.id.store_area), text(detail, R.id.store_address)));

		GridView grid = detail.findViewById(R.id.menlian_grid);
		// Unlike the edit form's three cells, the detail grid holds just the two pictures.
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping position 1 of two shows 2/2 in the viewer.
		grid.performItemClick(null, 1, 1);
		PhotosActivity photos = (PhotosActivity) next(detail);
		waitFor(() -> text(photos, R.id.pages).length() > 0);
		assertEquals("2/2", text(photos, R.id.pages));

		// The beacon button carries a label when the detail is opened from a contract. From the
		// shop list it is empty, as StoreRulesTest checks.
		assertEquals("Beacon设备", text(detail, R.id.btn_right));
		detail.findViewById(R.id.btn_right).performClick();
		AddBeaconListActivity beacons = (AddBeaconListActivity) next(detail);
		ListView devices = beacons.findViewById(R.id.listview);
		waitFor(() -> rows(devices) == 1);
		assertLoaded(beacons);
		assertEquals("BC-0001", ((TextView) row(devices, 0).findViewById(R.id.beacon_id)).getText().toString());
	}

	@Test
	public void pickAddressOnTheMapFromTheFixThenFromTheGivenPosition() throws Exception {
		// A null intent gives a create form with no position of its own.
		StoreCreateActivity form = launch(StoreCreateActivity.class, null);
		form.findViewById(R.id.store_address).performClick();
		BeaconMapActivity map = (BeaconMapActivity) next(form);
		// With no position given, the map opens centred at 39.908722, 116.397499.
		assertEquals(39.908722, centre(map).latitude, 1e-6);
		assertEquals(116.397499, centre(map).longitude, 1e-6);
		((MapView) map.findViewById(R.id.mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(32.0209, 118.7888)));
		map.findViewById(R.id.btn_right).performClick();
		waitFor(map::isFinishing);
		// The map screen answers the form with result code 20004.
		assertEquals(20004, shadowOf(map).getResultCode());
		back(form, map);
		assertEquals("南京市秦淮区贡院街152号", text(form, R.id.store_address));

		form.findViewById(R.id.store_address).performClick();
		BeaconMapActivity again = (BeaconMapActivity) next(form);
		// The second map opens at the point picked before, within 1e-4, so the form passes the
		// last position back to the map.
		assertEquals(32.0209, centre(again).latitude, 1e-4);
		assertEquals(118.7888, centre(again).longitude, 1e-4);
		again.findViewById(R.id.btn_right).performClick();
		waitFor(again::isFinishing);
		Intent result = shadowOf(again).getResultIntent();
		assertEquals("南京市秦淮区贡院街152号", result.getStringExtra("address"));
		// lat and lon come back as strings that must parse to exactly the confirmed centre (delta
		// 0).
		assertEquals(centre(again).latitude, Double.parseDouble(result.getStringExtra("lat")), 0);
		assertEquals(centre(again).longitude, Double.parseDouble(result.getStringExtra("lon")), 0);
	}

	@Test
	public void searchTheMapWithinTheCityPageByPageAndMoveToThePick() throws Exception {
		// The file holds one 南京 place followed by 35 in 北京. The first row is expected to be 便利店1号,
		// so the search keeps only the map's current city. The 35 results arrive as a page of 30
		// followed by 5.
		StringBuilder poi = new StringBuilder("[{\"name\":\"便利店南京店\",\"address\":\"南京市\",\"city\":\"南京市\",\"lat\":32.04,\"lon\":118.78}");
		for (int i = 1; i <= 35; i++)
			poi.append(",{\"name\":\"便利店").append(i).append("号\",\"address\":\"北京市西城区\",\"city\":\"北京市\",\"lat\":").append(39.9 + i / 1000.0).append(",\"lon\":116.37}");
		File file = new File(app.getCacheDir(), "poi.json");
		Files.writeString(file.toPath(), poi + "]");
		System.setProperty("stub.poi", file.getPath());
		BeaconMapActivity map = launch(BeaconMapActivity.class, new Intent(app, BeaconMapActivity.class).putExtra("source", "shop"));
		map.findViewById(R.id.search).performClick();
		MapSearchActivity search = (MapSearchActivity) next(map);
		type(search, R.id.search_key, "便利店");
		search.findViewById(R.id.searchtv).performClick();
		ListView list = search.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 30);
		assertEquals("便利店1号", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
		// Scrolling to count - 2 brings the list near its end, which loads the next page, 35 rows
		// in all.
		list.setSelection(list.getCount() - 2);
		waitFor(() -> rows(list) == 35);
		// Header count plus 34 selects the 35th data row, 便利店35号.
		list.performItemClick(null, list.getHeaderViewsCount() + 34, 0);
		back(map, search);
		assertEquals(39.935, centre(map).latitude, 1e-4);
		assertEquals(116.37, centre(map).longitude, 1e-4);
	}

	static String s(JsonObject o, String k) {
		// Gson's get returns null for a missing key, so a missing field fails here with a
		// NullPointerException.
		return o.get(k).getAsString();
	}
}
