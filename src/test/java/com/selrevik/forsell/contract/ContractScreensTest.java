/*
 * Checks the contract screens and the beacon jobs that hang off them. setUp logs in and seeds the
 * stub store with one approved paper contract, its contact, one shop linked through a supplier
 * row, and two beacons in that shop. Tests switch fields of the stored contract to reach the other
 * detail screens. The static helpers join screen texts or store fields with a bar so a whole
 * screen is checked in one assertEquals. They also tap list rows past their headers and hand a
 * scan straight to the map screen. Each job test checks both what the screens show and the rows
 * the app wrote to the store.
 */
package com.selrevik.forsell.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.map.BeaconMapActivity;
import com.selrevik.forsell.utils.JsonUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Contract details, the beacons of a contract's stores, beacon count and device changes, and change records.
 */
public class ContractScreensTest extends StubServerTest {
	/**
	 * Decoded once; saved as the contract's image in setUp and written to a file as the photo for
	 * the count change.
	 */
	static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
	/**
	 * The URL the store gives for the saved bytes; setUp uses it as both image and thumbnail, and
	 * tests compare intent extras with it.
	 */
	String image;

	/** Approved paper contract 9001 of merchant 500 with contact 700 and one image; shop 600 attached as supplier 650 with beacons 800 and 801. */
	@Before
	public void setUp() throws Exception {
		// Login comes first, so every test starts signed in before any screen opens.
		login();
		image = server.store.imageUrl(server.store.saveImage(PNG));
		// contract_type 2 with examine flag 2 is what the first detail test reads as an approved
		// paper contract; the images sit under the contractlist key.
		add("contracts", "{base_contract_id:'9001',merchant_id:'500',creater:'1',contract_type:'2',examine_status_flag:'2',examine_name:'审核通过',"
				+ "contract_number:'HT-0001',contract_service_type:'1',beacons_count:'3',is_alone:'1',cashier_type:'1',effective_date:'2030-01-01',"
				+ "end_date:'2031-01-01',contacter_id:'700',creater_name:'王小明',create_time:'2024-05-02 09:00:00',images:{contractlist:[{image:'" + image + "',thumbnail:'" + image + "'}]}}");
		add("contacts", "{id:'700',contacter_id:'700',merchant_id:'500',name:'周一',mobile:'13900000001',tel:'025-1',email:'',department:'前台',sex:'1',type:'1'}");
		add("shops", "{shop_id:'600',shop_name:'中山店',addr:'中山路8号',city_id:'320100',category_id:'101'}");
		add("suppliers", "{supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500'}");
		// Each entry is id, code, floor and room joined by the quote-comma-quote separator, so the
		// split yields the four values and each drops into a quoted JSON field; the first entry
		// gives 800, BC-0001, 2 and 201.
		for (String b : new String[]{"800','BC-0001','2','201", "801','BC-0002','3','301"}) {
			String[] f = b.split("','");
			add("beacons", "{merchant_beacons_id:'" + f[0] + "',beacons_code:'" + f[1] + "',floor:'" + f[2] + "',houseno:'" + f[3] + "',building:'1号楼',"
					+ "location:'中山路8号',address_note:'',supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500',shop_name:'中山店',state:'1'}");
		}
	}

	JsonObject add(String table, String json) {
		// Gson's parseString parses leniently, which accepts the single-quoted values and bare
		// keys used throughout these strings.
		JsonObject row = JsonParser.parseString(json).getAsJsonObject();
		server.store.table(table).add(row);
		return row;
	}

	static String texts(Activity a, int... ids) {
		return texts(a.getWindow().getDecorView(), ids);
	}

	static String texts(View v, int... ids) {
		StringBuilder s = new StringBuilder();
		// The first value has no bar in front, so ids showing A, B and C give A|B|C; the Activity
		// overload searches from the window's decor view.
		for (int i = 0; i < ids.length; i++) s.append(i == 0 ? "" : "|").append(text(v, ids[i]));
		return s.toString();
	}

	static void tap(ListView list, int i) throws Exception {
		// The click gets a built row view, and the position is offset by the header count.
		list.performItemClick(row(list, i), list.getHeaderViewsCount() + i, 0);
		settle();
	}

	static String name(Intent i) {
		// The greedy pattern strips everything up to the last dot, leaving the simple class name.
		return i.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	static String started(Activity a) {
		// Peeks, so the intent stays queued for a later next or getNextStartedActivity.
		return name(shadowOf(a).peekNextStartedActivity());
	}

	static String dialog() {
		// The confirm message of the latest dialog, looked up inside its content view.
		return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.confirm_message);
	}

	static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		settle();
	}

	static String fields(JsonObject row, String... keys) {
		StringBuilder s = new StringBuilder();
		// Joins the row's string values in key order with bars; floor and houseno of beacon 800
		// give 2|201.
		for (String k : keys) s.append(s.length() == 0 ? "" : "|").append(row.get(k).getAsString());
		return s.toString();
	}

	/** Taps the only store of a store list and opens what it starts. */
	static Activity onlyStore(Activity stores) throws Exception {
		ListView shops = stores.findViewById(R.id.listview);
		// Waits for exactly one row, since setUp attaches a single shop to the contract.
		waitFor(() -> rows(shops) == 1);
		tap(shops, 0);
		return next(stores);
	}

	static void place(Activity form, String building, String floor, String room) {
		type(form, R.id.edt_build_name, building);
		type(form, R.id.edt_floor, floor);
		type(form, R.id.edt_roomid, room);
	}

	static String column(ListView list, int id) {
		StringBuilder s = new StringBuilder();
		// One field from every data row, joined with bars; the two seeded beacons give
		// BC-0001|BC-0002.
		for (int i = 0; i < rows(list); i++) s.append(i == 0 ? "" : "|").append(text(row(list, i), id));
		return s.toString();
	}

	/** Opens the map where the scan screen lands with the code, and takes the address of its centre. */
	static Activity scanned(Intent scan, String code) throws Exception {
		// The scan screen is skipped: its intent's extras are copied into an intent for the map
		// along with the scanned code. The map's right button confirms, and once the map has
		// finished, the form it started is returned.
		BeaconMapActivity map = launch(BeaconMapActivity.class, new Intent(scan).setClass(app(), BeaconMapActivity.class).putExtra("code", code));
		map.findViewById(R.id.btn_right).performClick();
		waitFor(map::isFinishing);
		return next(map);
	}

	void records(String countImage) {
		// Two change records for contract 9001: a count change from 3 to 5 whose image is
		// countImage, and a device change adding beacon 802; passing an empty string gives a count
		// record with no image.
		add("changes", "{change_id:'960',kind:'count',contract_id:'9001',change_content:'设备数量由3变更为5',create_person:'王小明',create_time:'2024-06-01 10:00:00',"
				+ "examine_status:'审核通过',examine_status_value:'2',examine_reason:'',change_reason:'新开包间',beacon_amount_info:{beacon_amount_pre:'3',beacon_amount:'5',beacon_img:'" + countImage + "'}}");
		add("changes", "{change_id:'961',kind:'device',contract_id:'9001',change_content:'变更设备1个',create_person:'王小明',create_time:'2024-06-02 10:00:00',"
				+ "examine_status:'审核通过',examine_status_value:'2',examine_reason:'',beacon_info:[{merchant_beacons_id:'802',beacons_code:'BC-0200',building:'2号楼',floor:'1',houseno:'102',location:'中山路8号',action:'1'}]}");
	}

	@Test
	public void contractDetailsPaperElectronicAndLegacy() throws Exception {
		// Merchant fields such as vendor name and brand come from the store's merchant 500, which
		// setUp does not add.
		Activity detail = operate(1, R.id.hetong_caozuo, "details");
		waitFor(() -> text(detail, R.id.contract_id).length() > 0);
		assertEquals("摇财宝纸质合同|审核通过|HT-0001|2030-01-01|2031-01-01|基础服务|3|总部结算|是", texts(detail, R.id.title, R.id.contract_status,
				R.id.contract_id, R.id.effective_time, R.id.expiration_time, R.id.service_type, R.id.beacon_nums, R.id.settle, R.id.isdujia));
		assertEquals("钟山茶社|钟山|公司分配|营业执照|李四|餐饮|江苏省 南京|10-50人|周一|13900000001", texts(detail, R.id.vender_name, R.id.brand_name,
				R.id.vender_source, R.id.document_type, R.id.faren, R.id.category, R.id.diyuinfo, R.id.vender_scale, R.id.contact_name, R.id.contact_mobile));
		AdapterView<?> grid = detail.findViewById(R.id.contract_grid);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// started peeks first and getNextStartedActivity then takes that same intent to read its
		// extra; this works because the concatenation is evaluated left to right.
		assertEquals("PhotosActivity|" + image, started(detail) + "|" + shadowOf(detail).getNextStartedActivity().getStringExtra("selecturl"));
		detail.findViewById(R.id.ren_view).performClick();
		assertEquals("ContactDetailActivity|700", started(detail) + "|" + shadowOf(detail).getNextStartedActivity().getStringExtra("contactid"));

		detail.findViewById(R.id.btn_right).performClick();
		// The detail's right button leads to the contract's store list, and the store screen's
		// right button to its beacon list, where the add button is hidden on this path.
		Activity store = onlyStore(next(detail));
		store.findViewById(R.id.btn_right).performClick();
		AddBeaconListActivity beacons = (AddBeaconListActivity) next(store);
		waitFor(() -> rows(beacons.listView) == 2);
		assertEquals(View.GONE, beacons.findViewById(R.id.btn_add).getVisibility());
		// Row 1 is the second seeded beacon, so its detail shows BC-0002, floor 3, room 301.
		tap(beacons.listView, 1);
		Activity beacon = next(beacons);
		assertEquals("BC-0002|1号楼|3|301", texts(beacon, R.id.beacon_id, R.id.build_name, R.id.floor, R.id.roomid));

		// Changing contract_type in the stored row between openings selects the screen: 1 gives
		// the electronic title with the service type hidden, 3 the ContractActivity screen with
		// its own beacon list.
		server.store.find("contracts", "base_contract_id", "9001").addProperty("contract_type", "1");
		Activity elec = operate(1, R.id.hetong_caozuo, "details");
		waitFor(() -> text(elec, R.id.contract_id).length() > 0);
		assertEquals("摇财宝电子合同", text(elec, R.id.title));
		assertEquals(View.GONE, elec.findViewById(R.id.service_type_view).getVisibility());

		server.store.find("contracts", "base_contract_id", "9001").addProperty("contract_type", "3");
		ContractActivity legacy = (ContractActivity) operate(1, R.id.hetong_caozuo, "details");
		waitFor(() -> text(legacy, R.id.contract_id).length() > 0);
		assertEquals("HT-0001|钟山|周一|13900000001|前台|是|男|025-1|王小明|审核通过", texts(legacy, R.id.contract_id, R.id.vendor_name,
				R.id.person_name, R.id.person_mobile, R.id.person_bumen, R.id.iskp, R.id.sex, R.id.landline, R.id.firstperson_name, R.id.contract_type));
		assertEquals("BC-0001|BC-0002", column(legacy.findViewById(R.id.beacon_listview), R.id.beaconid));
	}

	@Test
	public void earlierFormDetailsOpenTheirScreensWithTheBeaconListItsSearchAndBeaconDetail() throws Exception {
		JsonObject c = server.store.find("contracts", "base_contract_id", "9001");
		// Moving the image list under the contract key makes the details screen finish and forward
		// to ContractMallDetailActivity instead of showing itself.
		c.add("images", JsonParser.parseString("{contract:[{image:'" + image + "',thumbnail:'" + image + "'}]}"));
		Activity detail = operate(1, R.id.hetong_caozuo, "details");
		waitFor(detail::isFinishing);
		Activity paper = next(detail);
		waitFor(() -> text(paper, R.id.contract_id).length() > 0);
		assertEquals("ContractMallDetailActivity|纸质合同|HT-0001|钟山|3|是|周一", paper.getClass().getSimpleName() + "|" + texts(paper, R.id.title,
				R.id.contract_id, R.id.vendor_name, R.id.beacon_nums, R.id.isdujia, R.id.contact_name));
		AdapterView<?> grid = paper.findViewById(R.id.contract_grid);
		grid.performItemClick(null, 0, 0);
		assertEquals("PhotosActivity|" + image, started(paper) + "|" + shadowOf(paper).getNextStartedActivity().getStringExtra("selecturl"));
		paper.findViewById(R.id.ren_view).performClick();
		assertEquals("ContactDetailActivity|700", started(paper) + "|" + shadowOf(paper).getNextStartedActivity().getStringExtra("contactid"));

		paper.findViewById(R.id.btn_right).performClick();
		ContractDetailBeaconListActivity beacons = (ContractDetailBeaconListActivity) next(paper);
		waitFor(() -> rows(beacons.beaconListView) == 2);
		assertLoaded(beacons);
		beacons.findViewById(R.id.beaconsearch).performClick();
		// Searching with an empty key only shows a toast.
		assertEquals("请输入搜索关键字", toastAfter(beacons, R.id.searchtv));
		for (int i = 10; i <= 20; i++)
			add("beacons", "{merchant_beacons_id:'8" + i + "',beacons_code:'BC-1" + i + "',shop_name:'中山店',contract_id:'9001',state:'1'}");
		type(beacons, R.id.search_key, "BC-1");
		beacons.findViewById(R.id.searchtv).performClick();
		waitFor(() -> rows(beacons.searchListView) == 10);
		ListView found = beacons.searchListView;
		((ViewGroup) found.getAdapter().getView(found.getAdapter().getCount() - 1, null, found)).getChildAt(0).performClick();
		// Ten of the eleven matches fill the first page; the footer's button loads the eleventh.
		waitFor(() -> rows(found) == 11);
		type(beacons, R.id.search_key, "BC-0002");
		beacons.findViewById(R.id.searchtv).performClick();
		// A full code narrows the search to the one seeded beacon, whose detail opens from the
		// search list.
		waitFor(() -> rows(beacons.searchListView) == 1);
		tap(beacons.searchListView, 0);
		Activity beacon = next(beacons);
		assertEquals("BC-0002|1号楼|3|301", texts(beacon, R.id.beacon_id, R.id.build_name, R.id.floor, R.id.roomid));

		// contract_type 1 with the same earlier-form images forwards to
		// ContractElecDetailActivity.
		c.addProperty("contract_type", "1");
		Activity forwarding = operate(1, R.id.hetong_caozuo, "details");
		waitFor(forwarding::isFinishing);
		Activity elec = next(forwarding);
		waitFor(() -> text(elec, R.id.contract_id).length() > 0);
		assertEquals("ContractElecDetailActivity|电子合同", elec.getClass().getSimpleName() + "|" + text(elec, R.id.title));
	}

	@Test
	public void storeBeaconsListAddThroughTheScanDeleteAndEdit() throws Exception {
		// Job 910 is an add job for shop 600 with no beacons yet; the scan below carries its id,
		// and the new beacon is staged in this job's beacons array.
		add("jobs", "{job_id:'910',job_type:'add',supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500',operate_status:'undetermined',beacons:[]}");
		// The success screen is opened directly with contract type 2 and id 9001, and its
		// add-beacon button leads to the vendor list.
		Activity done = launch(ContractSucessActivity.class, new Intent(app(), ContractSucessActivity.class).putExtra("contract_type", "2").putExtra("id", "9001"));
		done.findViewById(R.id.btn_addbeacon).performClick();
		VendorListAddBeaconActivity vendors = (VendorListAddBeaconActivity) next(done);
		waitFor(() -> rows(vendors.listView) == 1);
		assertLoaded(vendors);
		// The vendor row shows the shop with its two installed beacons, and the header counts one
		// vendor.
		assertEquals("中山店|2|1", text(row(vendors.listView, 0), R.id.shopname) + "|" + text(row(vendors.listView, 0), R.id.installnums) + "|" + text(vendors, R.id.vender_count));
		tap(vendors.listView, 0);
		Activity store = next(vendors);
		store.findViewById(R.id.btn_right).performClick();
		AddBeaconListActivity beacons = (AddBeaconListActivity) next(store);
		waitFor(() -> rows(beacons.listView) == 2);
		assertEquals("BC-0001|BC-0002", column(beacons.listView, R.id.beacon_id));

		beacons.findViewById(R.id.btn_add).performClick();
		Intent scan = shadowOf(beacons).getNextStartedActivity();
		// The scan intent carries shop, supplier, job, contract and merchant ids, all matching
		// setUp's rows and job 910.
		assertEquals("ScanActivity|600|650|910|9001|500", name(scan) + "|" + scan.getStringExtra("shopid") + "|"
				+ scan.getStringExtra("supplierid") + "|" + scan.getStringExtra("jobid") + "|" + scan.getStringExtra("oldid") + "|" + scan.getStringExtra("merchantid"));
		Activity form = scanned(scan, "BC-0100");
		assertEquals("BC-0100", text(form, R.id.beacon_id));
		place(form, "2号楼", "1", "101");
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		// The added beacon goes into job 910's beacons array, not the beacons table, with the
		// location the form showed.
		JsonObject staged = server.store.find("jobs", "job_id", "910").getAsJsonArray("beacons").get(0).getAsJsonObject();
		assertEquals("BC-0100|2号楼|1|101|" + text(form, R.id.address), fields(staged, "beacons_code", "building", "floor", "houseno", "location"));
		assertTrue(beacons.beaconChanged);

		// A swipe on row 0 brings up the delete confirmation; after confirming, one row and a
		// count of 1 are left.
		swipe(beacons.listView, 0, 0);
		assertEquals("您确定要删除当前Beacon吗？删除Beacon后摇财宝客户端配置的活动将无法进行", dialog());
		confirm();
		waitFor(() -> rows(beacons.listView) == 1);
		assertEquals("BC-0002|1", column(beacons.listView, R.id.beacon_id) + "|" + text(beacons, R.id.beacon_count));
		beacons.findViewById(R.id.btn_right).performClick();
		assertTrue(beacons.isFinishing());
		// Leaving with the right button finishes the list, and the vendor list's row then shows
		// one installed beacon.
		waitFor(() -> text(row(vendors.listView, 0), R.id.installnums).equals("1"));

		// The change-info operation leads through the single store to the
		// ChangeBeaconListActivity.
		ChangeBeaconListActivity change = (ChangeBeaconListActivity) onlyStore(operate(1, R.id.hetong_caozuo, "changebeaconinfo"));
		waitFor(() -> rows(change.listView) == 1);
		assertLoaded(change);
		tap(change.listView, 0);
		// Peeked so the same intent can be passed to receiveResult below.
		Intent ask = shadowOf(change).peekNextStartedActivity();
		EditBeaconActivity edit = (EditBeaconActivity) next(change);
		assertEquals("1号楼|3|301", texts(edit, R.id.edt_build_name, R.id.edt_floor, R.id.edt_roomid));
		type(edit, R.id.edt_floor, "4");
		edit.findViewById(R.id.btn_bottom).performClick();
		assertTrue(edit.isFinishing());
		// The editor's result code and intent are handed to the list by hand, paired with the
		// intent that started it; the row then shows floor 4 and its edit mark, and the right
		// button reads next.
		shadowOf(change).receiveResult(ask, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("4|" + View.VISIBLE, text(row(change.listView, 0), R.id.floor) + "|" + row(change.listView, 0).findViewById(R.id.edit).getVisibility());
		assertEquals("下一步", text(change, R.id.btn_right));
		change.findViewById(R.id.btn_right).performClick();
		Intent reason = shadowOf(change).getNextStartedActivity();
		Beacon sent = (Beacon) reason.getParcelableArrayListExtra("list").get(0);
		// The reason screen gets contract 9001, type 1 and the edited beacon 801 with floor 4 and
		// action 2.
		assertEquals("ChangeResonActivity|9001|1|801|4|2", name(reason) + "|" + reason.getStringExtra("contractid")
				+ "|" + reason.getIntExtra("type", 0) + "|" + sent.getMerchant_beacons_id() + "|" + sent.getFloor() + "|" + sent.getAction());
	}

	@Test
	public void beaconCountChangeWithItsSuccessScreenThenDevicesAddedToTheContract() throws Exception {
		ChangeDevicenumActivity count = (ChangeDevicenumActivity) operate(1, R.id.hetong_caozuo, "changebeaconcount");
		// please_nums shows the contract's beacon count, 3 from setUp, and bang_nums the 2 seeded
		// beacons.
		waitFor(() -> text(count, R.id.please_nums).equals("3"));
		assertEquals("变更合同设备数量|2", texts(count, R.id.title, R.id.bang_nums));
		count.findViewById(R.id.img_devicedan).performClick();
		// Choosing a photo from the dialog starts a picker, which the test answers with result
		// code 102 and the path of a file holding the PNG bytes.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
		File photo = new File(app().getCacheDir(), "proof.png");
		Files.write(photo.toPath(), PNG);
		shadowOf(count).receiveResult(shadowOf(count).getNextStartedActivity(), 102, new Intent().putExtra("imgurl", photo.getPath()));
		// imagePath is set once the screen has taken the picked file.
		waitFor(() -> count.imagePath != null);
		type(count, R.id.device_num, "5");
		type(count, R.id.change_reason, "新开包间");
		count.findViewById(R.id.btn_right).performClick();
		waitFor(count::isFinishing);
		Activity ok = next(count);
		assertEquals("ChangeDevicenumSuccess|变更合同设备数量", ok.getClass().getSimpleName() + "|" + text(ok, R.id.title));
		ok.findViewById(R.id.btn_right).performClick();
		assertTrue(ok.isFinishing());
		JsonObject change = server.store.find("changes", "kind", "count");
		// Submitting sets the contract's count to 5 and writes a count change with the reason, 3
		// as the old amount and 5 as the new.
		assertEquals("5|新开包间", fields(server.store.find("contracts", "base_contract_id", "9001"), "beacons_count") + "|" + fields(change, "change_reason"));
		assertEquals("3|5|" + server.store.imageUrl(count.imagePath), fields(change.getAsJsonObject("beacon_amount_info"), "beacon_amount_pre", "beacon_amount", "beacon_img"));

		DeviceAddActivity add = (DeviceAddActivity) operate(1, R.id.hetong_caozuo, "addbeacon");
		// The count of 5 from the change above is what the device-add screen now shows.
		waitFor(() -> text(add, R.id.please_nums).equals("5"));
		assertEquals("设备补充|2", texts(add, R.id.title, R.id.bang_nums));
		add.findViewById(R.id.btn_add).performClick();
		Intent scan = shadowOf(add).getNextStartedActivity();
		// The scan for a device add carries the contract and merchant ids and sets isdeviceadd.
		assertEquals("ScanActivity|9001|500|true", name(scan) + "|" + scan.getStringExtra("oldid")
				+ "|" + scan.getStringExtra("merchantid") + "|" + scan.getBooleanExtra("isdeviceadd", false));
		Activity form = scanned(scan, "BC-0200");
		place(form, "2号楼", "1", "102");
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		ListView pending = add.findViewById(R.id.beacon_listview);
		// The scanned beacon waits in a pending list on the screen; only the right button submits
		// it.
		waitFor(() -> rows(pending) == 1);
		assertEquals("BC-0200|1|102", texts(row(pending, 0), R.id.beacon_id, R.id.floor, R.id.roomid));
		add.findViewById(R.id.btn_right).performClick();
		waitFor(add::isFinishing);
		// After submitting, BC-0200 is in the beacons table under contract 9001 with the placed
		// building, floor and room, and a device change row records it.
		assertEquals("9001|2号楼|1|102", fields(server.store.find("beacons", "beacons_code", "BC-0200"), "contract_id", "building", "floor", "houseno"));
		assertEquals("变更设备1个", fields(server.store.find("changes", "kind", "device"), "change_content"));
	}

	@Test
	public void changeRecordsOfCountAndDevicesWithTheirDetails() throws Exception {
		// Both change kinds are seeded with the setUp image, so the count detail has an image to
		// open.
		records(image);
		Activity pick = operate(1, R.id.hetong_caozuo, "viewbeaconrecord");
		assertEquals("选择查看项", text(pick, R.id.title));
		// The pick screen opens the count record list through numberchange and the device list
		// through devicechange.
		pick.findViewById(R.id.numberchange).performClick();
		ChangeRecordActivity counts = (ChangeRecordActivity) next(pick);
		waitFor(() -> rows(counts.listView) == 1);
		assertLoaded(counts);
		assertEquals("数量变更记录|王小明|审核通过|设备数量由3变更为5|2024-06-01 10:00:00", text(counts, R.id.title) + "|"
				+ texts(row(counts.listView, 0), R.id.person_name, R.id.change_type, R.id.change_content, R.id.change_time));
		tap(counts.listView, 0);
		Activity count = next(counts);
		assertEquals("ChangeDetailActivity|审核通过|3|5|新开包间|王小明", count.getClass().getSimpleName() + "|"
				+ texts(count, R.id.change_type, R.id.change_prenum, R.id.change_lastnum, R.id.change_reason2, R.id.change_person));
		count.findViewById(R.id.change_img).performClick();
		Intent photo = shadowOf(count).getNextStartedActivity();
		// The image goes as a one-item string list, printed as the URL in brackets.
		assertEquals("PhotosActivity|[" + image + "]", name(photo) + "|" + photo.getStringArrayListExtra("imgList"));

		pick.findViewById(R.id.devicechange).performClick();
		ChangeRecordActivity devices = (ChangeRecordActivity) next(pick);
		waitFor(() -> rows(devices.listView) == 1);
		assertEquals("设备变更记录|变更设备1个", text(devices, R.id.title) + "|" + text(row(devices.listView, 0), R.id.change_content));
		tap(devices.listView, 0);
		ChangeRecordDeviceDetailActivity device = (ChangeRecordDeviceDetailActivity) next(devices);
		assertEquals("审核通过|王小明|BC-0200|1|102", texts(device, R.id.change_type, R.id.change_person) + "|"
				+ texts(row(device.beaconListView, 0), R.id.beacon_id, R.id.floor, R.id.roomid));
		// The device record's beacon row opens that beacon's detail.
		tap(device.beaconListView, 0);
		Activity beacon = next(device);
		assertEquals("BeaconDetailActivity|BC-0200|2号楼", beacon.getClass().getSimpleName() + "|" + texts(beacon, R.id.beacon_id, R.id.build_name));
	}

	/* ---- rules the jobs rest on ---- */

	@Test
	public void beaconEditNeedsBuildingFloorAndRoomRefusesNoChangeAndLeavingWithAChangeAsksFirst() throws Exception {
		// The first store screen, left unchanged, finishes on the left button without a dialog;
		// the store is then opened again for the edit.
		Activity stores = operate(1, R.id.hetong_caozuo, "changebeaconinfo");
		Activity unchanged = onlyStore(stores);
		unchanged.findViewById(R.id.btn_left).performClick();
		assertTrue(unchanged.isFinishing());

		ChangeBeaconListActivity change = (ChangeBeaconListActivity) onlyStore(stores);
		waitFor(() -> rows(change.listView) == 2);
		tap(change.listView, 0);
		Intent ask = shadowOf(change).peekNextStartedActivity();
		EditBeaconActivity edit = (EditBeaconActivity) next(change);
		// Each case is building, floor, room and expected toast: any empty field is refused, and
		// values equal to beacon 800's stored ones are refused as no change.
		String[][] cases = {{"", "3", "201", "请输入楼宇名称"}, {"1号楼", "", "201", "请输入楼层"}, {"1号楼", "2", "", "请输入房间号/店铺号"},
				{"1号楼", "2", "201", "您的信息没有发生任何变化，无法保存"}};
		for (String[] c : cases) {
			place(edit, c[0], c[1], c[2]);
			assertEquals(c[3], toastAfter(edit, R.id.btn_bottom));
			// The toast text doubles as the assertion message, so a failure names its case.
			assertEquals(c[3], false, edit.isFinishing());
		}
		// Only the address note differs, which is enough for the save to go through.
		type(edit, R.id.address_info, "门口");
		edit.findViewById(R.id.btn_bottom).performClick();
		shadowOf(change).receiveResult(ask, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		// The count taken before the press proves the left button opened exactly one new dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		change.findViewById(R.id.btn_left).performClick();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals("您确定要取消修改吗", dialog());
		assertEquals(false, change.isFinishing());
		confirm();
		assertTrue(change.isFinishing());
		// Confirming the cancel discards the edit, so beacon 800's address note in the store stays
		// empty.
		assertEquals("", server.store.find("beacons", "merchant_beacons_id", "800").get("address_note").getAsString());
	}

	@Test
	public void countNeedsANonZeroNumberAndDeviceAddStopsAtTheLimitRefusesTwinsAndCancelAsksFirst() throws Exception {
		ChangeDevicenumActivity count = (ChangeDevicenumActivity) operate(1, R.id.hetong_caozuo, "changebeaconcount");
		waitFor(() -> text(count, R.id.please_nums).equals("3"));
		// An empty count and a count of 0 are each refused with their own toast.
		assertEquals("请输入设备数量", toastAfter(count, R.id.btn_right));
		type(count, R.id.device_num, "0");
		assertEquals("请正确输入设备数量", toastAfter(count, R.id.btn_right));
		count.findViewById(R.id.btn_left).performClick();
		assertEquals("您确定放弃当前操作吗？", dialog());
		assertEquals(false, count.isFinishing());
		confirm();
		assertTrue(count.isFinishing());
		// Cancelling leaves the count at 3 and writes no change record.
		assertEquals("3|0", fields(server.store.find("contracts", "base_contract_id", "9001"), "beacons_count") + "|" + server.store.table("changes").size());

		DeviceAddActivity add = (DeviceAddActivity) operate(1, R.id.hetong_caozuo, "addbeacon");
		waitFor(() -> text(add, R.id.please_nums).equals("3"));
		ListView pending = add.findViewById(R.id.beacon_listview);
		// A beacon is delivered by broadcast instead of through the scan flow; sending the same
		// intent twice checks that a duplicate is refused.
		Intent scanned = new Intent("com.selrevik.forsell.broadcast_beaconend").putExtra("beacon", JsonUtils.fromJson("{beacons_code:'BC-0300',floor:'1',houseno:'103'}", Beacon.class));
		app().sendBroadcast(scanned);
		settle();
		// Cleared so the toast read next can only come from the second broadcast.
		ShadowToast.reset();
		app().sendBroadcast(scanned);
		settle();
		assertEquals("此设备已添加到列表中，不能重复添加|1", ShadowToast.getTextOfLatestToast() + "|" + rows(pending));
		// With 3 allowed and 2 already bound there is room for one, so the single pending beacon
		// fills the limit and the add button starts nothing.
		assertEquals("添加设备数量已到上限", toastAfter(add, R.id.btn_add));
		assertEquals(null, shadowOf(add).peekNextStartedActivity());
		// Swiping the pending row removes it at once, and the add button starts the scan again.
		swipe(pending, 0, 0);
		assertEquals(0, rows(pending));
		add.findViewById(R.id.btn_add).performClick();
		assertEquals("ScanActivity", started(add));

		app().sendBroadcast(scanned);
		settle();
		add.findViewById(R.id.btn_left).performClick();
		assertEquals("您确定放弃当前操作吗？", dialog());
		assertEquals(false, add.isFinishing());
		confirm();
		assertTrue(add.isFinishing());
		// Cancelling with a beacon still pending writes nothing to the beacons table.
		assertEquals(null, server.store.find("beacons", "beacons_code", "BC-0300"));
	}

	@Test
	public void rejectedDetailShowsItsReasonAndMissingImagesRecordsOrBeaconsAreSaid() throws Exception {
		JsonObject c = server.store.find("contracts", "base_contract_id", "9001");
		// Flag 3 with a note turns the status red and makes the reason line visible.
		c.addProperty("examine_status_flag", "3");
		c.addProperty("examine_name", "已驳回");
		c.addProperty("examine_note", "证件不清");
		// An empty image URL makes the grid tap end in a toast instead of the photo screen.
		c.add("images", JsonParser.parseString("{contractlist:[{image:'',thumbnail:''}]}"));
		// With the beacons table empty, the store's beacon list shows its no-data layout.
		server.store.table("beacons").clear();
		Activity detail = operate(1, R.id.hetong_caozuo, "details");
		waitFor(() -> text(detail, R.id.contract_id).length() > 0);
		assertEquals("已驳回|证件不清|" + View.VISIBLE + "|" + Color.RED, texts(detail, R.id.contract_status, R.id.status_reason) + "|"
				+ detail.findViewById(R.id.status_reason).getVisibility() + "|" + ((TextView) detail.findViewById(R.id.contract_status)).getCurrentTextColor());
		((AdapterView<?>) detail.findViewById(R.id.contract_grid)).performItemClick(null, 0, 0);
		settle();
		assertEquals("未找到大图", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_right).performClick();
		Activity store = onlyStore(next(detail));
		store.findViewById(R.id.btn_right).performClick();
		Activity beacons = next(store);
		waitFor(() -> beacons.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		assertEquals("该门店暂无设备", text(beacons, R.id.tv_nodata_desc));

		// The count record has no image, and the device records are removed so the device list
		// shows its no-data layout.
		records("");
		c.addProperty("examine_status_flag", "2");
		server.store.table("changes").removeIf(r -> "device".equals(r.get("kind").getAsString()));
		Activity pick = operate(1, R.id.hetong_caozuo, "viewbeaconrecord");
		pick.findViewById(R.id.devicechange).performClick();
		Activity devices = next(pick);
		waitFor(() -> devices.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		pick.findViewById(R.id.numberchange).performClick();
		ChangeRecordActivity counts = (ChangeRecordActivity) next(pick);
		waitFor(() -> rows(counts.listView) == 1);
		// Cleared after the list has loaded, so the detail screen toasts that the record is
		// missing, while the reason still shows although the store no longer holds the row.
		server.store.table("changes").clear();
		tap(counts.listView, 0);
		Activity count = next(counts);
		assertEquals("变更记录不存在|新开包间", ShadowToast.getTextOfLatestToast() + "|" + text(count, R.id.change_reason2));
		// With an empty image, tapping it toasts instead of opening photos.
		assertEquals("未找到图片地址", toastAfter(count, R.id.change_img));
	}
}
