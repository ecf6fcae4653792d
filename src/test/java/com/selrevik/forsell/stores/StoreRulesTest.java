/*
 * Checks the rules under the store and map flows. A category needs a second-level choice. Two taps
 * while adding save one shop. Confirming the map without an address or search data stays put with
 * a toast. Search needs a keyword. A detail opened from the shop list hides the beacon button and
 * refuses a picture without an image URL. back, centre, pickImage, seed and shopList come from
 * StoreJobsTest. stub.poi is set per test and cleared afterwards.
 */
package com.selrevik.forsell.stores;

import static com.selrevik.forsell.stores.StoreJobsTest.back;
import static com.selrevik.forsell.stores.StoreJobsTest.centre;
import static com.selrevik.forsell.stores.StoreJobsTest.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.map.BeaconMapActivity;
import com.selrevik.forsell.map.MapSearchActivity;
import com.selrevik.forsell.selllist.SellListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks and branches that the store and map jobs rest on.
 */
public class StoreRulesTest extends StubServerTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		login();
	}

	@After
	public void restorePoiFile() {
		// Clearing stub.poi after every test keeps the empty or missing file from reaching the
		// next test.
		System.clearProperty("stub.poi");
	}

	/**
	 * A fresh row view is bound for position i, so the state read is whatever the adapter binds
	 * for that row. When set is non-null the box is set first, and null only reads it.
	 */
	static boolean check(ListView second, int i, Boolean set) {
		CheckBox box = second.getAdapter().getView(i, null, second).findViewById(R.id.second_catgray);
		if (set != null) box.setChecked(set);
		return box.isChecked();
	}

	@Test
	public void categoryNeedsASecondLevelAndAnotherFirstLevelClearsTheChecks() throws Exception {
		StoreCreateActivity form = launch(StoreCreateActivity.class, null);
		form.findViewById(R.id.store_catgray).performClick();
		StoreCatgrayActivity category = (StoreCatgrayActivity) next(form);
		ListView first = category.findViewById(R.id.first_catgray), second = category.findViewById(R.id.second_catgray);
		// The default first level lists three second-level entries, and confirming with none
		// checked is refused.
		assertEquals(3, second.getAdapter().getCount());
		assertEquals("请选择二级分类", toastAfter(category, R.id.btn_right));
		assertFalse(category.isFinishing());

		check(second, 0, true);
		// Item 0 is still checked under the other first level, yet after switching to item 1 (two
		// entries) confirm is still refused. Checks from another first level do not count.
		first.performItemClick(null, 1, 1);
		assertEquals(2, second.getAdapter().getCount());
		assertEquals("请选择二级分类", toastAfter(category, R.id.btn_right));
		first.performItemClick(null, 0, 0);
		// Going back to first-level item 0 shows its earlier check cleared.
		assertFalse(check(second, 0, null));
		check(second, 2, true);
		category.findViewById(R.id.btn_right).performClick();
		back(form, category);
		// Second-level item 2 under first-level item 0 is 快餐.
		assertEquals("餐饮(快餐)", text(form, R.id.store_catgray));
	}

	@Test
	public void aSecondTapWhileTheAddIsUnderwaySendsNothingMore() throws Exception {
		StoreCreateActivity form = launch(StoreCreateActivity.class, null);
		type(form, R.id.store_name, "夫子庙小吃店");
		pickImage(form);
		form.findViewById(R.id.store_create).performClick();
		// store_create and btn_right are tapped back to back before either request completes.
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		// settle lets any second request finish before the table is counted.
		settle();
		assertEquals(1, server.store.table("shops").size());
	}

	@Test
	public void confirmWithoutAnAddressOrAConnectionSaysSoAndStays() throws Exception {
		File empty = new File(app.getCacheDir(), "empty.json");
		Files.writeString(empty.toPath(), "[]");
		// An empty list and a file that does not exist are the two cases, paired by index with the
		// toasts below.
		String[] files = {empty.getPath(), new File(app.getCacheDir(), "missing.json").getPath()};
		String[] toasts = {"未获取到地址信息", "无法查询到您的定位地址，请打开GPS并保证网络畅通"};
		for (int i = 0; i < 2; i++) {
			System.setProperty("stub.poi", files[i]);
			BeaconMapActivity map = launch(BeaconMapActivity.class, new Intent(app, BeaconMapActivity.class).putExtra("source", "shop"));
			assertEquals(toasts[i], toastAfter(map, R.id.btn_right));
			assertFalse(map.isFinishing());
		}
	}

	@Test
	public void searchNeedsAKeywordSaysWhenNothingIsFoundAndMyLocationLocatesAgain() throws Exception {
		// lat and lon arrive as strings and centre the map at the given point.
		Intent given = new Intent(app, BeaconMapActivity.class).putExtra("source", "shop").putExtra("lat", "32.0415").putExtra("lon", "118.7841");
		BeaconMapActivity map = launch(BeaconMapActivity.class, given);
		map.findViewById(R.id.search).performClick();
		MapSearchActivity search = (MapSearchActivity) next(map);
		ListView list = search.findViewById(R.id.listview);
		// An empty keyword is refused, an unknown one reports nothing found, and 新街口 returns two
		// rows.
		assertEquals("请输入搜索关键字", toastAfter(search, R.id.searchtv));
		type(search, R.id.search_key, "不存在的地方");
		assertEquals("没有搜索到相关信息", toastAfter(search, R.id.searchtv));
		type(search, R.id.search_key, "新街口");
		search.findViewById(R.id.searchtv).performClick();
		waitFor(() -> rows(list) == 2);

		// Backing out leaves no result intent, so the map keeps its given centre.
		search.findViewById(R.id.back).performClick();
		assertTrue(search.isFinishing());
		assertNull(shadowOf(search).getResultIntent());
		assertEquals(32.0415, centre(map).latitude, 1e-4);

		map.findViewById(R.id.search).performClick();
		MapSearchActivity again = (MapSearchActivity) next(map);
		// btn_location closes the search with a result that moves the map to 39.908722, 116.397499
		// rather than back to the given point.
		again.findViewById(R.id.btn_location).performClick();
		back(map, again);
		settle();
		assertEquals(39.908722, centre(map).latitude, 1e-4);
		assertEquals(116.397499, centre(map).longitude, 1e-4);
	}

	@Test
	public void detailFromTheShopListHasNoBeaconButtonAndAPictureWithoutBigImageSaysSo() throws Exception {
		StoreJobsTest.seed(server.store);
		// JsonObject.add replaces the seeded shop_pics member. The shop then has one picture, with
		// an empty image and thumbnail.
		server.store.find("shops", "shop_id", "600").add("shop_pics", JsonParser.parseString("[{image:'',thumbnail:''}]"));
		SellListActivity list = StoreJobsTest.shopList().get();
		ListView shops = list.findViewById(R.id.listview);
		waitFor(() -> rows(shops) == 1);
		StoreJobsTest.row(shops, 0).findViewById(R.id.mendian_caozuo).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		settle();
		StoreDetailActivity detail = (StoreDetailActivity) next(list);
		waitFor(() -> text(detail, R.id.store_name).length() > 0);
		// From the shop list the beacon button has no label, and tapping it starts nothing.
		assertEquals("", text(detail, R.id.btn_right));
		detail.findViewById(R.id.btn_right).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());

		((GridView) detail.findViewById(R.id.menlian_grid)).performItemClick(null, 0, 0);
		// A picture without an image URL gets a toast instead of opening the viewer.
		assertEquals("未找到大图", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
