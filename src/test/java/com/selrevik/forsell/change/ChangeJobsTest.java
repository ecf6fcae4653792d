/*
 * Robolectric tests of a contract's change flows against the stub server. Before each test, setUp
 * seeds a contract, a contact, three shops, one supplier link and one beacon into server.store.
 * Tests open screens through operate or by launching with extras, then go through image picking,
 * reason entry and confirm dialogs, and finally check the server's changes, suppliers, beacons,
 * jobs, contacts and merchants tables. Some requests are sent straight through call with Capture
 * subclasses to fill the change-record list. The helpers pickImage, submitReason, reasonScreen,
 * success, deviceScreen and tab are shared by several tests.
 */
package com.selrevik.forsell.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.request.ChangeBeaconRequest;
import com.selrevik.forsell.dataservice.request.ChangeContacterRequest;
import com.selrevik.forsell.dataservice.request.ChangeMerchantRequest;
import com.selrevik.forsell.dataservice.request.ChangeShopCreatRequest;
import com.selrevik.forsell.dataservice.request.ChangeshopshopaddRequest;
import com.selrevik.forsell.dataservice.request.ChangeshopsubmitRequest;
import com.selrevik.forsell.dataservice.response.BaseResponse;
import com.selrevik.forsell.dataservice.response.ChangeShopCreatResponse;
import com.selrevik.forsell.utils.JsonUtils;

import com.selrevik.forsell.changerecord.ChangeRecordListActivity;
import com.selrevik.forsell.contract.UpImage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The change jobs of a contract's operate menu: change reasons, shop change, device add/delete, change records.
 */
public class ChangeJobsTest extends StubServerTest {
	/** Approved contract 9001 of merchant 500 with contact 700, shop 600 attached (beacon 800), shops 601 and 602 free. */
	@Before
	public void setUp() throws Exception {
		// The rows below use unquoted keys and single-quoted strings, which JsonParser.parseString
		// accepts leniently.
		login();
		add("contracts", "{base_contract_id:'9001',merchant_id:'500',creater:'1',contract_type:'1',examine_status_flag:'2',"
				+ "examine_name:'审核通过',contacter_id:'700',create_time:'2024-05-02 09:00:00',end_date:'2025-05-01',images:{}}");
		add("contacts", "{id:'700',contacter_id:'700',merchant_id:'500',name:'周一',mobile:'13900000001',tel:'025-1',email:'',"
				+ "department:'前台',sex:'1',type:'1',createtime:'2024-05-01 10:00:00'}");
		add("shops", "{shop_id:'600',shop_name:'中山店',addr:'中山路8号',city_id:'110100',category_id:'',gd_lat:'32.0',gd_lon:'118.8'}");
		add("shops", "{shop_id:'601',shop_name:'新街口店',addr:'中山路1号',city_id:'110100',category_id:'',gd_lat:'32.1',gd_lon:'118.8'}");
		add("shops", "{shop_id:'602',shop_name:'夫子庙店',addr:'贡院街2号',city_id:'110100',category_id:'',gd_lat:'32.2',gd_lon:'118.8'}");
		// Supplier 650 links shop 600 to contract 9001, so 600 counts as attached, while 601 and
		// 602 have no supplier row and can be picked.
		add("suppliers", "{supplier_id:'650',shop_id:'600',contract_id:'9001',merchant_id:'500',create_time:'2024-05-02'}");
		add("beacons", "{merchant_beacons_id:'800',merchant_id:'500',contract_id:'9001',supplier_id:'650',shop_id:'600',shop_name:'中山店',"
				+ "beacons_code:'BC-0001',location:'大厅',building:'1号楼',floor:'2',houseno:'201',state:'1',create_time:'2024-05-03',creater:'王小明'}");
	}

	/**
	 * The row is appended to the named table as it is; duplicates are not checked.
	 */
	void add(String table, String json) {
		server.store.table(table).add(JsonParser.parseString(json).getAsJsonObject());
	}

	/** Picks a photo from the album as the picker returns it (result 102, "imgurl") and waits for its upload. */
	static void pickImage(Activity a, int gridId, List<UpImage> images) throws Exception {
		File f = new File(app().getCacheDir(), "proof.png");
		// The decoded bytes are written to a real cache file, so the picker result below points at
		// a file that exists.
		Files.write(f.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
		GridView grid = a.findViewById(gridId);
		int before = grid.getAdapter().getCount();
		// Clicking grid position 0 opens the photo-source dialog, whose select_photo button starts
		// the picker. The picker's result is then delivered by hand with code 102 and the file
		// path under "imgurl".
		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 102, new Intent().putExtra("imgurl", f.getPath()));
		// The test waits until the grid has grown and the last UpImage reports it was uploaded, so
		// images must be the same screen's own list.
		waitFor(() -> grid.getAdapter().getCount() > before && images.get(images.size() - 1).isUploaded());
	}

	@Test
	public void shopChangeAddDeleteAndSubmit() throws Exception {
		AddVenderChangeActivity change = (AddVenderChangeActivity) operate(1, R.id.hetong_caozuo, "changeshop");
		ListView list = change.findViewById(R.id.listview);
		// There are two rows, the approved group's status header and shop 600, and the shop count
		// reads 1.
		waitFor(() -> rows(list) == 2);
		assertEquals("审核通过|中山店|1", text(row(list, 0), R.id.state_title) + "|" + text(row(list, 1), R.id.shopname) + "|" + text(change, R.id.vender_count));
		// Submitting with no newly added shop is refused.
		assertEquals("请选择添加门店", toastAfter(change, R.id.btn_right));

		change.findViewById(R.id.btn_selectvender).performClick();
		// Peeking keeps the request intent, so the select screen's result can be delivered to the
		// change screen by hand after it finishes.
		Intent ask = shadowOf(change).peekNextStartedActivity();
		Activity select = next(change);
		ListView shops = select.findViewById(R.id.select_listview);
		waitFor(() -> rows(shops) == 2);
		// Item positions are offset by the list's header count; both free shops are picked.
		shops.performItemClick(row(shops, 0), shops.getHeaderViewsCount(), 0);
		shops.performItemClick(row(shops, 1), shops.getHeaderViewsCount() + 1, 0);
		select.findViewById(R.id.btn_right).performClick();
		waitFor(select::isFinishing);
		shadowOf(change).receiveResult(ask, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		// The five rows are the pending header, the two new shops, the approved header and shop
		// 600, and the count reads 3.
		waitFor(() -> rows(list) == 5);
		assertEquals("待提交|夫子庙店|新街口店|审核通过|中山店|3", text(row(list, 0), R.id.state_title) + "|" + text(row(list, 1), R.id.shopname) + "|"
				+ text(row(list, 2), R.id.shopname) + "|" + text(row(list, 3), R.id.state_title) + "|" + text(row(list, 4), R.id.shopname) + "|" + text(change, R.id.vender_count));

		// Swiping row 2 deletes 新街口店. In the remaining four rows, row 3 is shop 600; deleting it
		// also empties the approved group, leaving two rows.
		swipe(list, 2, 0);
		assertEquals("您确定要删除当前门店吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		waitFor(() -> rows(list) == 4);
		swipe(list, 3, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		waitFor(() -> rows(list) == 2);
		// Deleting the attached shop removes its supplier row on the server at once, without any
		// submit.
		assertNull(server.store.find("suppliers", "shop_id", "600"));

		// With 602 still pending, the right button now opens the reason screen with change type 9.
		change.findViewById(R.id.btn_right).performClick();
		ask = shadowOf(change).peekNextStartedActivity();
		ChangeResonActivity reason = (ChangeResonActivity) next(change);
		assertEquals(9, reason.changeType);
		submitReason(reason, "请上传门店变更的相关证明图片", "请输入200字以内的变更原因，变更原因不能为空", "新开门店");
		assertEquals("门店变更提交审核成功", text(next(reason), R.id.first_txt));
		JsonObject rec = server.store.find("changes", "kind", "shop");
		assertEquals("新开门店|1", rec.get("change_reason").getAsString() + "|" + rec.getAsJsonArray("img").size());
		// The submit attached the pending shop 602 to contract 9001.
		assertEquals("9001", server.store.find("suppliers", "shop_id", "602").get("contract_id").getAsString());
		// Passing the reason screen's result code back finishes the change screen.
		shadowOf(change).receiveResult(ask, shadowOf(reason).getResultCode(), null);
		assertTrue(change.isFinishing());
	}

	/** The reason screen as its callers open it: contract id, type and what changed. */
	static ChangeResonActivity reasonScreen(int type, String key, Parcelable data) throws Exception {
		Intent i = new Intent(app(), ChangeResonActivity.class).putExtra("type", type).putExtra("contractid", "9001");
		// Type 1 sends its data as a one-item parcelable list under the key; other types send a
		// single parcelable, left out when it is null.
		if (type == 1) i.putParcelableArrayListExtra(key, new ArrayList<>(List.of(data)));
		else if (data != null) i.putExtra(key, data);
		return launch(ChangeResonActivity.class, i);
	}

	/** The success screen that the reason screen opened: its texts, then its button. */
	static String success(ChangeResonActivity reason) throws Exception {
		Activity ok = next(reason);
		// The returned string joins the success screen's first text and its button label with "|",
		// and clicking that button must finish the screen.
		String s = text(ok, R.id.first_txt) + "|" + text(ok, R.id.btn_tomycontract);
		ok.findViewById(R.id.btn_tomycontract).performClick();
		assertTrue(ok.isFinishing());
		return s;
	}

	@Test
	public void changeReasonForEachType() throws Exception {
		String blank = "请输入200字以内的变更原因，变更原因不能为空";
		// The beacon carries action '2' with a new location, and after the submit the server's
		// beacon 800 reads '前台'.
		Beacon beacon = JsonUtils.fromJson("{merchant_beacons_id:'800',beacons_code:'BC-0001',location:'前台',action:'2'}", Beacon.class);
		ChangeResonActivity a = reasonScreen(1, "list", beacon);
		submitReason(a, "请上传设备变更的相关证明图片", blank, "挪到前台");
		assertEquals("设备信息变更申请成功|跳转至我的合同", success(a));
		assertEquals("前台", server.store.find("beacons", "merchant_beacons_id", "800").get("location").getAsString());

		Contact contact = JsonUtils.fromJson("{id:'700',name:'周一',mobile:'13900000009',tel:'025-1',email:'',department:'前台',sex:'1',type:'1'}", Contact.class);
		a = reasonScreen(2, "contact", contact);
		submitReason(a, "请上传联系人信息变更的相关证明图片", blank, "换了手机");
		assertEquals("修改联系人信息提交成功|跳转至我的合同", success(a));
		assertEquals("13900000009", server.store.find("contacts", "id", "700").get("mobile").getAsString());

		Merchant merchant = JsonUtils.fromJson("{merchant_id:'500',address:'南京市玄武区中山路9号'}", Merchant.class);
		a = reasonScreen(3, "merchant", merchant);
		submitReason(a, "请上传商户信息变更的相关证明图片", blank, "搬家");
		assertEquals("修改商户信息提交成功|跳转至我的合同", success(a));
		assertEquals("南京市玄武区中山路9号", server.store.find("merchants", "merchant_id", "500").get("address").getAsString());
		// Each of the three submits stored a change record, of kind beacon, contacter and
		// merchant, holding its typed reason.
		assertEquals("挪到前台|换了手机|搬家", String.join("|", reasonOf("beacon"), reasonOf("contacter"), reasonOf("merchant")));

		// Job 910 is an add job carrying one new beacon, BC-0002, and type 7 with an empty id list
		// takes the add path.
		add("jobs", "{job_id:'910',job_type:'add',supplier_id:'650',operate_status:'excuting',beacons:[{merchant_beacons_id:'0',beacons_code:'BC-0002'}]}");
		a = launch(ChangeResonActivity.class, new Intent(app(), ChangeResonActivity.class).putExtra("type", 7).putExtra("jobid", "910")
				.putStringArrayListExtra("idlist", new ArrayList<>()));
		submitReason(a, "请上传设备添加的必须审核图片", "请输入设备添加的原因", "装好了");
		assertEquals("设备新增申请成功|跳转至安装工单列表", success(a));
		assertEquals("audited|装好了", server.store.find("jobs", "job_id", "910").get("operate_status").getAsString() + "|"
				+ server.store.find("jobs", "job_id", "910").get("exec_note").getAsString());
		assertEquals("650", server.store.find("beacons", "beacons_code", "BC-0002").get("supplier_id").getAsString());
		// The last broadcast the app sent carries type 7.
		assertEquals(7, shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getIntExtra("type", 0));

		add("jobs", "{job_id:'911',job_type:'delete',supplier_id:'650',operate_status:'excuting',beacons:[]}");
		a = launch(ChangeResonActivity.class, new Intent(app(), ChangeResonActivity.class).putExtra("type", 7).putExtra("jobid", "911")
				.putStringArrayListExtra("idlist", new ArrayList<>(List.of("800"))));
		// Type 7 with a non-empty id list, here ["800"], becomes change type 8, the delete path.
		assertEquals(8, a.changeType);
		assertEquals("请上传设备删除的必须审核图片", toastAfter(a, R.id.btn_right));
		pickImage(a, R.id.img_grid, a.images);
		assertEquals("请输入设备删除的原因", toastAfter(a, R.id.btn_right));
		a.reasonEdit.setText("已回收");
		a.findViewById(R.id.btn_right).performClick();
		// Before deleting, a confirm dialog lists the codes of the beacons that must be collected.
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_message).startsWith("请确认以下编号的BEACON您已回收"));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		waitFor(a::isFinishing);
		assertEquals("设备删除申请成功|跳转至安装工单列表", success(a));
		// Confirming removes beacon 800 from the server.
		assertNull(server.store.find("beacons", "merchant_beacons_id", "800"));
	}

	String reasonOf(String kind) {
		return server.store.find("changes", "kind", kind).get("change_reason").getAsString();
	}

	@Test
	public void addDevicesOfAStore() throws Exception {
		Activity stores = operate(1, R.id.hetong_caozuo, "applybeaconsadd");
		ListView list = stores.findViewById(R.id.listview);
		waitFor(() -> rows(list) > 0);
		list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
		AddDelDeviceActivity add = (AddDelDeviceActivity) next(stores);
		assertEquals("新增设备|1", text(add, R.id.title) + "|" + text(add, R.id.beacon_count));

		EditText count = add.findViewById(R.id.edt_count);
		// An empty count and "0" are both refused with the same toast.
		assertEquals("请输入正确的新增数量，不可为0", toastAfter(add, R.id.btn_right));
		count.setText("0");
		assertEquals("请输入正确的新增数量，不可为0", toastAfter(add, R.id.btn_right));
		count.setText("2");
		assertEquals("请上传申请新增的证明图片", toastAfter(add, R.id.btn_right));
		pickImage(add, R.id.img_grid, add.images);
		// A note of only spaces is refused as empty.
		add.reasonEdit.setText("  ");
		assertEquals("请输入变更的备注信息", toastAfter(add, R.id.btn_right));

		// When the form has input, the back button asks for confirmation, and the negative button
		// keeps the screen open.
		add.findViewById(R.id.btn_left).performClick();
		assertEquals("您确定放弃当前操作吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative).performClick();
		assertFalse(add.isFinishing());

		add.reasonEdit.setText("新开包间");
		add.findViewById(R.id.btn_right).performClick();
		waitFor(add::isFinishing);
		// Finishing after a successful add sets result code 1979.
		assertEquals(1979, shadowOf(add).getResultCode());
		assertEquals("设备新增申请成功", text(next(add), R.id.first_txt));
		// The job records the type, the count of 2, the note and the one uploaded image.
		JsonObject job = server.store.find("jobs", "supplier_id", "650");
		assertEquals("add|2|新开包间|1", String.join("|", job.get("job_type").getAsString(), job.get("apply_beacons_num").getAsString(),
				job.get("apply_note").getAsString(), String.valueOf(job.getAsJsonArray("apply_img_list").size())));
	}

	/**
	 * These named subclasses fix Capture's type argument for the call helper; ShopDraft's result
	 * supplies the change_id used below.
	 */
	public static class Reply extends Capture<BaseResponse> {}
	public static class ShopDraft extends Capture<ChangeShopCreatResponse> {}

	/** The record list of tab i (contacts, merchant, devices, shops), once it has answered. */
	static ListView tab(Activity records, int tabId, int i) throws Exception {
		// After clicking the tab and settling, the i-th page of the container must have its group
		// layout hidden before its list is returned.
		records.findViewById(tabId).performClick();
		settle();
		View page = ((ViewGroup) records.findViewById(R.id.container)).getChildAt(i);
		assertEquals(View.GONE, page.findViewById(R.id.group_layout).getVisibility());
		return page.findViewById(R.id.card1_listview);
	}

	@Test
	public void changeRecordsListPagesAndDetails() throws Exception {
		Activity records = operate(1, R.id.hetong_caozuo, "viewchange");
		tab(records, R.id.contactchange, 0);
		assertEquals("暂无记录", text(records, R.id.group_error));
		records.finish();

		// Eleven contact changes go out with mobile numbers 13900002000 to 13900002010 and reasons
		// 换号0 to 换号10, one more than the first page shows.
		for (int i = 0; i < 11; i++) {
			ChangeContacterRequest r = new ChangeContacterRequest(app());
			r.setContract_id("9001");
			r.setData(JsonUtils.fromJson("{id:'700',name:'周一',mobile:'1390000" + (2000 + i) + "'}", Contact.class));
			r.setExtra_reason("换号" + i);
			call(r, new Reply());
		}
		ChangeMerchantRequest m = new ChangeMerchantRequest(app());
		m.setContract_id("9001");
		m.setData(JsonUtils.fromJson("{merchant_id:'500',address:'南京市玄武区中山路9号'}", Merchant.class));
		call(m, new Reply());
		ChangeBeaconRequest b = new ChangeBeaconRequest(app());
		b.setContract_id("9001");
		b.setData(List.of(JsonUtils.fromJson("{merchant_beacons_id:'800',location:'前台',action:'2'}", Beacon.class)));
		call(b, new Reply());
		// A shop change takes three requests: the draft returns a change_id, shop 601 is added
		// under that id, and then the contract's change is submitted.
		ChangeShopCreatRequest draft = new ChangeShopCreatRequest(app());
		draft.setContract_id("9001");
		ChangeshopshopaddRequest shopAdd = new ChangeshopshopaddRequest(app());
		shopAdd.setExtra_contract_id(call(draft, new ShopDraft()).getChange_id());
		shopAdd.setShop_id(List.of("601"));
		call(shopAdd, new Reply());
		ChangeshopsubmitRequest submit = new ChangeshopsubmitRequest(app());
		submit.setContract_id("9001");
		call(submit, new Reply());

		records = operate(1, R.id.hetong_caozuo, "viewchange");
		ListView contacts = tab(records, R.id.contactchange, 0);
		// The first page shows 10 rows, and row 0 shows 王小明 with an approved status.
		assertEquals(10, rows(contacts));
		assertEquals("王小明|变更联系人：周一|审核通过", text(row(contacts, 0), R.id.changeperson) + "|" + text(row(contacts, 0), R.id.changecontent)
				+ "|" + text(row(contacts, 0), R.id.changestatus));
		((ViewGroup) contacts.getAdapter().getView(contacts.getAdapter().getCount() - 1, null, contacts)).getChildAt(0).performClick();
		waitFor(() -> rows(contacts) == 11);
		row(contacts, 0).performClick();
		Activity detail = next(records);
		waitFor(() -> text(detail, R.id.contact_mobile).length() > 0);
		// After loading, row 0 opens the last change sent, 13900002010 with the reason 换号10.
		assertEquals("13900002010|换号10", text(detail, R.id.contact_mobile) + "|" + text(detail, R.id.change_reason2));
		// The changed field is shown in red and an unchanged field is not.
		assertEquals(Color.RED, ((TextView) detail.findViewById(R.id.contact_mobile)).getCurrentTextColor());
		assertNotEquals(Color.RED, ((TextView) detail.findViewById(R.id.contact_name)).getCurrentTextColor());

		ListView merchants = tab(records, R.id.merchantchange, 1);
		row(merchants, 0).performClick();
		Activity merchantDetail = next(records);
		waitFor(() -> text(merchantDetail, R.id.merchant_address).length() > 0);
		assertEquals("南京市玄武区中山路9号|钟山茶社", text(merchantDetail, R.id.merchant_address) + "|" + text(merchantDetail, R.id.name));
		assertEquals(Color.RED, ((TextView) merchantDetail.findViewById(R.id.merchant_address)).getCurrentTextColor());

		ListView devices = tab(records, R.id.shebeichange, 2);
		// The device and shop tabs each list the one change sent above, and each detail screen
		// lists one item.
		assertEquals(1, rows(devices));
		row(devices, 0).performClick();
		Activity deviceDetail = next(records);
		ListView beacons = deviceDetail.findViewById(R.id.listview);
		waitFor(() -> rows(beacons) == 1);

		ListView shops = tab(records, R.id.mendianchange, 3);
		assertEquals(1, rows(shops));
		row(shops, 0).performClick();
		Activity shopDetail = next(records);
		ListView shopList = shopDetail.findViewById(R.id.listview);
		waitFor(() -> rows(shopList) == 1);
		assertEquals("新街口店|1", text(row(shopList, 0), R.id.shop_name) + "|" + text(shopDetail, R.id.vender_count));

		// Turned on its side, the screen is made again from the tabs the system keeps.
		ActivityController<ChangeRecordListActivity> turned = Robolectric.buildActivity(ChangeRecordListActivity.class, records.getIntent()).setup();
		settle();
		turned.recreate();
		settle();
		ViewGroup pages = turned.get().findViewById(R.id.container);
		// The fresh screen loaded only its first tab, so after recreation the container holds a
		// single page, the contacts list with its first 10 rows.
		assertEquals(1, pages.getChildCount());
		assertEquals(10, rows(pages.getChildAt(0).findViewById(R.id.card1_listview)));
	}

	static AddDelDeviceActivity deviceScreen(boolean isAdd, String supplierId) throws Exception {
		// "isadd" selects the add or delete form, and "count" is passed as the string "1".
		return launch(AddDelDeviceActivity.class, new Intent(app(), AddDelDeviceActivity.class).putExtra("isadd", isAdd)
				.putExtra("supplierid", supplierId).putExtra("contractid", "9001").putExtra("count", "1"));
	}

	@Test
	public void deleteDevicesBackWithoutInputLeavesAtOnceAndRefusalKeepsTheForm() throws Exception {
		AddDelDeviceActivity del = deviceScreen(false, "650");
		// Dialogs are reset so that the null check below sees only what the back click opens; with
		// no input, back finishes at once with no dialog.
		ShadowDialog.reset();
		del.findViewById(R.id.btn_left).performClick();
		assertTrue(del.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());

		// Supplier 999 is not in the seed, so the server answers 门店不存在, the form stays, and no job
		// is created.
		AddDelDeviceActivity form = deviceScreen(false, "999");
		EditText count = form.findViewById(R.id.edt_count);
		count.setText("0");
		assertEquals("请输入正确的删除数量，不可为0", toastAfter(form, R.id.btn_right));
		count.setText("1");
		assertEquals("请上传申请删除的证明图片", toastAfter(form, R.id.btn_right));
		pickImage(form, R.id.img_grid, form.images);
		form.reasonEdit.setText("门店装修");
		assertEquals("门店不存在", toastAfter(form, R.id.btn_right));
		assertFalse(form.isFinishing());
		assertTrue(server.store.table("jobs").isEmpty());

		// With input present, back asks for confirmation, and the positive button finishes the
		// screen.
		form.findViewById(R.id.btn_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void refusedOrFailedReasonSubmitShowsWhyAndCanBeSentAgain() throws Exception {
		// Type 9 with no data: a reason of only spaces is refused, then the missing pending shop
		// is refused, and once the server stops, the network-failure toast appears while the
		// screen stays open.
		ChangeResonActivity a = reasonScreen(9, null, null);
		pickImage(a, R.id.img_grid, a.images);
		a.reasonEdit.setText("   ");
		assertEquals("请输入200字以内的变更原因，变更原因不能为空", toastAfter(a, R.id.btn_right));
		a.reasonEdit.setText("新开门店");
		assertEquals("请选择添加门店", toastAfter(a, R.id.btn_right));
		assertFalse(a.isFinishing());
		server.stop();
		assertEquals("网络连接失败，请稍后重试", toastAfter(a, R.id.btn_right));
		assertFalse(a.isFinishing());
	}

	@Test
	public void recordListWithoutServerShowsTheNetworkError() throws Exception {
		// With the server stopped before launch, the record list shows the network error text in
		// group_error.
		server.stop();
		Activity records = launch(ChangeRecordListActivity.class, new Intent(app(), ChangeRecordListActivity.class).putExtra("contractid", "9001"));
		waitFor(() -> records.findViewById(R.id.group_error).isShown());
		assertEquals("网络连接失败,请重试", text(records, R.id.group_error));
	}

	/** Missing image, then missing reason, each with its toast; then the submit. */
	static void submitReason(ChangeResonActivity a, String imageToast, String reasonToast, String reason) throws Exception {
		// The image is checked before the reason, so the first toast is the image one. After the
		// submit, the test waits for the screen to finish with RESULT_FINISH.
		assertEquals(imageToast, toastAfter(a, R.id.btn_right));
		pickImage(a, R.id.img_grid, a.images);
		assertEquals(reasonToast, toastAfter(a, R.id.btn_right));
		a.reasonEdit.setText(reason);
		a.findViewById(R.id.btn_right).performClick();
		waitFor(a::isFinishing);
		assertEquals(ChangeResonActivity.RESULT_FINISH, shadowOf(a).getResultCode());
	}
}
