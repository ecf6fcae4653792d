/*
 * Drives the contract-creation activities against the stub server and checks both the screens and
 * the rows the server stores. setUp adds a contact and two shops to the store. The helpers date,
 * pickImage and pickContact each work one picker and hand its result back to the form the way the
 * platform would. The tests walk the form's steps in order: merchant fields, contract type,
 * contract fields, images, then save. The first test goes on through the shop list and the success
 * screen, and the others cover re-signing, the field checks and the image steps.
 */
package com.selrevik.forsell.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractAddRequest;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.datepick.DatePickDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Creating a contract for a merchant of mine (four steps, shops, success, submit) and re-signing one.
 */
public class CreateContractTest extends StubServerTest {
	/**
	 * Base64 text that pickImage, the resign test and the image-step test turn into bytes with
	 * Base64.decode, either to write a file for upload or to save an image in the store; nothing
	 * reads it as text.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

	/**
	 * Lets a check list hold lambdas that throw checked exceptions, which Runnable.run cannot
	 * declare.
	 */
	interface Step {
		void run() throws Exception;
	}

	/** Contact 700 of merchant 500 (no contract yet); shops 600 and 601 near by. */
	@Before
	public void setUp() throws Exception {
		login();
		// The merchant_id ties this contact to merchant 500, whose form the tests open, so
		// pickContact finds it on that merchant's contact list.
		add("contacts", "{id:'700',contacter_id:'700',merchant_id:'500',name:'周一',mobile:'13900000001',tel:'025-1',email:'',department:'前台',sex:'1',type:'1'}");
		// Two shops of the same city, so SelectVendorActivity in the create test lists exactly the
		// two rows it waits for and adds.
		add("shops", "{shop_id:'600',shop_name:'中山店',addr:'中山路8号',city_id:'320100',category_id:'',gd_lat:'32.0',gd_lon:'118.8'}");
		add("shops", "{shop_id:'601',shop_name:'新街口店',addr:'中山路1号',city_id:'320100',category_id:'',gd_lat:'32.1',gd_lon:'118.8'}");
	}

	void add(String table, String json) {
		// Gson's JsonParser.parseString reads leniently, which is why the single-quoted,
		// unquoted-key JSON of these fixtures parses; the row goes straight into the stub store's
		// table.
		server.store.table(table).add(JsonParser.parseString(json).getAsJsonObject());
	}

	static void date(Activity a, int id, int y, int m, int d) throws Exception {
		a.findViewById(id).performClick();
		DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
		// DatePicker.updateDate takes a zero-based month, so callers pass calendar months and m -
		// 1 turns 1 into January.
		dialog.getDatePicker().updateDate(y, m - 1, d);
		// Only the positive button commits the chosen date to the form field; settle follows so
		// the next check sees it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Taps the add tile, picks from the album as the picker returns it (result 102, "imgurl") and waits for the upload. */
	static void pickImage(CreatContractActivity a) throws Exception {
		// The picker's result carries only a file path, so the bytes must exist on disk before the
		// result is delivered.
		File f = new File(app().getCacheDir(), "contract.png");
		Files.write(f.toPath(), Base64.decode(PNG, 0));
		((GridView) a.findViewById(R.id.img_grid)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
		// getNextStartedActivity takes the album request off the queue, and receiveResult answers
		// it with the result code and "imgurl" extra the form reads.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 102, new Intent().putExtra("imgurl", f.getPath()));
		// The picked image is appended last to upImages; waiting for its upload matters because
		// save refuses a form with no uploaded image.
		waitFor(() -> a.upImages.get(a.upImages.size() - 1).isUploaded());
	}

	/** Picks the merchant's contact on the contact list the form opens. */
	static void pickContact(CreatContractActivity a) throws Exception {
		a.findViewById(R.id.ren_view).performClick();
		// The contact list is opened for a result, so the intent is kept to answer it once a
		// contact is tapped.
		Intent open = shadowOf(a).getNextStartedActivity();
		ContactListActivity contacts = launch(ContactListActivity.class, open);
		ListView list = contacts.findViewById(R.id.contact_list);
		waitFor(() -> rows(list) > 0);
		// getHeaderViewsCount skips any header rows, so the view built and clicked is the first
		// data row.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		// The contact list's own result code and intent are relayed unchanged, which fills the
		// form's name field.
		shadowOf(a).receiveResult(open, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
	}

	@Test
	public void createContractAttachShopsAndSubmit() throws Exception {
		CreatContractActivity form = (CreatContractActivity) operate(0, R.id.shanghu_caozuo, "createcontract");
		// A non-empty phone shows the merchant's details have arrived and been bound.
		waitFor(() -> text(form, R.id.vender_phone).length() > 0);
		// Eight merchant fields joined by "|" so one assertion shows which field differs.
		assertEquals("钟山茶社|钟山|025-84000000|公司分配|营业执照|餐饮|秦淮区|10-50人", String.join("|", text(form, R.id.vender_name), text(form, R.id.vender_brand),
				text(form, R.id.vender_phone), text(form, R.id.vender_source), text(form, R.id.document_type), text(form, R.id.vendor_type),
				text(form, R.id.vendor_diyu), text(form, R.id.vendor_scale)));
		pickContact(form);
		assertEquals("周一", text(form, R.id.name));
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.secondView.getVisibility() == View.VISIBLE);
		// Choosing the paper contract is what makes the stored contract_type "2" in the check
		// below.
		form.findViewById(R.id.mall_contract).performClick();
		type(form, R.id.contract_id, "HT-2030-01");
		// Option index 1 of the service type is stored as "2", as the contract check below
		// expects.
		pick(form, R.id.service_type, 1);
		date(form, R.id.effective_time, 2030, 1, 1);
		date(form, R.id.expiration_time, 2031, 1, 1);
		type(form, R.id.beacon_nums, "3");
		// Option index 0 of the settlement picker is stored as cashier_type "1".
		pick(form, R.id.settle_view, 0);
		form.findViewById(R.id.exclusive).performClick();
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.fourView.getVisibility() == View.VISIBLE);
		pickImage(form);
		form.findViewById(R.id.btn_save).performClick();
		// submitting turns false once the save request has answered.
		waitFor(() -> !form.submitting);

		JsonObject c = server.store.find("contracts", "merchant_id", "500");
		// Traced from the steps above: type 2 from the paper contract, the typed number, service
		// option 1 as 2, both dates, 3 beacons, settlement option 0 as 1, exclusive tapped as 1,
		// contact 700, and status flag 0 for a contract not yet sent for review.
		assertEquals("2|HT-2030-01|2|2030-01-01|2031-01-01|3|1|1|700|0", String.join("|", c.get("contract_type").getAsString(), c.get("contract_number").getAsString(),
				c.get("contract_service_type").getAsString(), c.get("effective_date").getAsString(), c.get("end_date").getAsString(), c.get("beacons_count").getAsString(),
				c.get("cashier_type").getAsString(), c.get("is_alone").getAsString(), c.get("contacter_id").getAsString(), c.get("examine_status_flag").getAsString()));
		assertEquals(1, c.getAsJsonObject("images").getAsJsonArray("contractlist").size());
		// Saving the contract also writes source "2" onto merchant 500.
		assertEquals("2", server.store.find("merchants", "merchant_id", "500").get("source").getAsString());

		// peek leaves the intent queued for next() but keeps a copy so the shop screen's result
		// can be sent back to the form later.
		Intent toShops = shadowOf(form).peekNextStartedActivity();
		AddVenderActivity shops = (AddVenderActivity) next(form);
		// The shop screen refuses to go on while it lists no shops.
		assertEquals("请先添加门店", toastAfter(shops, R.id.btn_right));
		shops.findViewById(R.id.btn_selectvender).performClick();
		Intent toSelect = shadowOf(shops).peekNextStartedActivity();
		SelectVendorActivity select = (SelectVendorActivity) next(shops);
		waitFor(() -> rows(select.listView) == 2);
		assertLoaded(select);
		// Opening search and pressing search with an empty box only shows a toast; back returns to
		// the list.
		select.findViewById(R.id.selectsearch).performClick();
		assertEquals("请输入门店名搜索", toastAfter(select, R.id.searchtv));
		select.findViewById(R.id.back).performClick();
		// Both shop rows are tapped, offset by the header count, so both are selected before
		// confirming.
		select.listView.performItemClick(null, select.listView.getHeaderViewsCount(), 0);
		select.listView.performItemClick(null, select.listView.getHeaderViewsCount() + 1, 0);
		select.findViewById(R.id.btn_right).performClick();
		waitFor(select::isFinishing);
		// The selection comes back as the chooser's result, which the shop screen turns into two
		// rows.
		shadowOf(shops).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		waitFor(() -> rows(shops.listView) == 2);
		assertEquals("2", text(shops, R.id.vender_count));

		// Swiping row 0 with action 0 asks to delete that shop.
		swipe(shops.listView, 0, 0);
		assertEquals("您确定要删除当前门店吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		waitFor(() -> rows(shops.listView) == 1);
		// The delete reaches the server: one of the two supplier rows added by the chooser
		// remains.
		assertEquals(1, server.store.table("suppliers").size());

		shops.findViewById(R.id.btn_right).performClick();
		// The shop screen finishes with result code 1979, and relaying that code to the form is
		// what makes the form finish.
		assertEquals(1979, shadowOf(shops).getResultCode());
		shadowOf(form).receiveResult(toShops, 1979, null);
		assertTrue(form.isFinishing());
		// The success screen is started from the shop screen, not from the form.
		ContractSucessActivity done = (ContractSucessActivity) next(shops);
		assertEquals("摇财宝纸质合同", text(done, R.id.title));
		done.findViewById(R.id.btn_commitverify).performClick();
		waitFor(() -> text(done, R.id.first_txt).equals("合同提交审核成功"));
		assertEquals(View.GONE, done.findViewById(R.id.btn_commitverify).getVisibility());
		// c is the stored row object itself, so this reads the status the commit-for-review
		// request wrote into it, changed from 0 to 2.
		assertEquals("2", c.get("examine_status_flag").getAsString());
	}

	@Test
	public void resignOpensPrefilledFromTheContract() throws Exception {
		// The image is saved in the store first so the contract row can point to a URL the server
		// serves.
		String image = server.store.imageUrl(server.store.saveImage(Base64.decode(PNG, 0)));
		add("contracts", "{base_contract_id:'9001',merchant_id:'500',creater:'1',contract_type:'2',examine_status_flag:'2',examine_name:'审核通过',"
				+ "contract_number:'HT-0001',contract_service_type:'1',beacons_count:'3',is_alone:'1',cashier_type:'2',effective_date:'2030-01-01',"
				+ "end_date:'2031-01-01',contacter_id:'700',create_time:'2024-05-02 09:00:00',images:{contractlist:[{image:'" + image + "',thumbnail:'" + image + "'}]}}");
		// With receptionist_tel set, the form shows it as the merchant phone instead of the tel
		// field.
		server.store.find("merchants", "merchant_id", "500").addProperty("receptionist_tel", "025-84000009");
		CreatContractActivity form = (CreatContractActivity) operate(1, R.id.hetong_caozuo, "resign");
		waitFor(() -> text(form, R.id.contract_id).length() > 0);
		// Stored codes come back as labels: service type 1 and cashier type 2 each show their
		// option text, and the dates, contact and beacon count are copied from the contract.
		assertEquals("钟山茶社|025-84000009|公司分配|周一|HT-0001|基础服务|2030-01-01|2031-01-01|3|门店结算", String.join("|", text(form, R.id.vender_name),
				text(form, R.id.vender_phone), text(form, R.id.vender_source), text(form, R.id.name), text(form, R.id.contract_id), text(form, R.id.service_type),
				text(form, R.id.effective_time), text(form, R.id.expiration_time), text(form, R.id.beacon_nums), text(form, R.id.settle)));
		// is_alone "1" shows as the exclusive option selected.
		assertTrue(form.findViewById(R.id.exclusive).isSelected());

		form.findViewById(R.id.btn_right).performClick();
		// For a re-signed paper contract the first next goes straight to thirdView, past the
		// contract-type choice.
		waitFor(() -> form.thirdView.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, form.findViewById(R.id.paper_have).getVisibility());
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.fourView.getVisibility() == View.VISIBLE);
		// The one stored contract image yields two entries in upImages.
		assertEquals(2, form.upImages.size());
		form.findViewById(R.id.btn_save).performClick();
		waitFor(() -> !form.submitting);
		AddVenderActivity shops = (AddVenderActivity) next(form);
		// The shop screen receives the existing contract id and type, not a new contract.
		assertEquals("9001|2", shops.getIntent().getStringExtra("contractid") + "|" + shops.getIntent().getStringExtra("contract_type"));
		JsonObject c = server.store.find("contracts", "base_contract_id", "9001");
		// Re-signing keeps id 9001, its number, cashier type, exclusive flag and image, but resets
		// the review flag from 2 to 0.
		assertEquals("0|HT-0001|2|1|" + image, c.get("examine_status_flag").getAsString() + "|" + c.get("contract_number").getAsString() + "|"
				+ c.get("cashier_type").getAsString() + "|" + c.get("is_alone").getAsString() + "|"
				+ c.getAsJsonObject("images").getAsJsonArray("contractlist").get(0).getAsJsonObject().get("image").getAsString());
	}

	@Test
	public void merchantStepChecksInOrderThenCountAndImageChecks() throws Exception {
		// A merchant with blank fields owned by user 1, so the form must ask for each of them.
		add("merchants", "{id:'503',merchant_id:'503',merchantname:'新商户',merchant_name:'新商户',brandname:'',brand_name:'',tel:'025-2',address:'',source:'',"
				+ "corporationdeputy:'',papertype:'',paperno:'',category:'',province:'',city:'',area:'',areadisplayname:'',scale:'',receptionist_tel:'',owner:'1'}");
		add("contacts", "{id:'701',contacter_id:'701',merchant_id:'503',name:'吴二',mobile:'13900000002',type:'1'}");
		CreatContractActivity form = (CreatContractActivity) operate(0, R.id.shanghu_caozuo, "createcontract");
		waitFor(() -> text(form, R.id.vender_phone).length() > 0);
		// The form loads a name and phone; clearing them makes the name the first check to fail.
		type(form, R.id.vender_name, "");
		type(form, R.id.vender_phone, "");
		List<String> toasts = new ArrayList<>();
		// Each fill satisfies exactly the check that stops the form at that point, so the toasts
		// must appear in the same order as the fills.
		Step[] fills = {() -> type(form, R.id.vender_name, "新商户"), () -> type(form, R.id.vender_brand, "新"), () -> type(form, R.id.vender_phone, "025-1"),
				() -> type(form, R.id.vender_address, "中山路9号"), () -> pick(form, R.id.vender_source, 0), () -> pick(form, R.id.document_type, 2),
				() -> type(form, R.id.edt_username, "吴二"), () -> pick(form, R.id.document_type, 0), () -> type(form, R.id.edt_corporate, "吴二"),
				() -> type(form, R.id.edt_documentid, "3201"), () -> pick(form, R.id.vendor_type, 0), () -> {
					form.findViewById(R.id.vendor_diyu).performClick();
					ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
					settle();
				}, () -> pick(form, R.id.vendor_scale, 1), () -> pickContact(form)};
		// The toast is taken before the fill, so toast k names the field that fill k then
		// supplies; 14 fills give the 14 expected messages.
		for (Step fill : fills) {
			toasts.add(toastAfter(form, R.id.btn_right));
			fill.run();
		}
		assertEquals(Arrays.asList("请输入商户名称", "请输入商户品牌名称", "请输入前台电话", "请输入经营地址", "请选择商户来源", "请选择证件类型", "请输入商户姓名",
				"请输入身份证号码", "请输入法人代表名称", "请输入证件号码", "请选择一级分类", "请选择区域信息", "请选择商户规模", "请选择联系人"), toasts);
		// With every field filled the same button now moves on to secondView.
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.secondView.getVisibility() == View.VISIBLE);

		form.findViewById(R.id.electronic_contract).performClick();
		// The electronic contract hides the paper-only block.
		assertEquals(View.GONE, form.findViewById(R.id.paper_have).getVisibility());
		assertEquals("请输入Beacon数量", toastAfter(form, R.id.btn_right));
		type(form, R.id.beacon_nums, "0");
		assertEquals("请正确输入Beacon数量", toastAfter(form, R.id.btn_right));
		// A count past the int range gets the same message as 0.
		type(form, R.id.beacon_nums, "99999999999");
		assertEquals("请正确输入Beacon数量", toastAfter(form, R.id.btn_right));
		type(form, R.id.beacon_nums, "2");
		assertEquals("请选择结算主体", toastAfter(form, R.id.btn_right));
		pick(form, R.id.settle_view, 0);
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.fourView.getVisibility() == View.VISIBLE);
		assertEquals("请上传至少一张图片", toastAfter(form, R.id.btn_save));
		// Nothing was saved: every refusal here happens before any request.
		assertTrue(server.store.table("contracts").isEmpty());

		// The back key steps back one view first; only a second press offers to leave the form.
		form.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.VISIBLE, form.thirdView.getVisibility());
		form.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("您确定放弃当前操作吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void paperContractNumberAndDateChecks() throws Exception {
		CreatContractActivity form = (CreatContractActivity) operate(0, R.id.shanghu_caozuo, "createcontract");
		pickContact(form);
		form.findViewById(R.id.btn_right).performClick();
		waitFor(() -> form.secondView.getVisibility() == View.VISIBLE);
		form.findViewById(R.id.mall_contract).performClick();
		List<String> toasts = new ArrayList<>();
		// Same pattern as the merchant checks: an invalid fill first, then a valid one, so each
		// check is seen failing once.
		Step[] fills = {() -> type(form, R.id.contract_id, "HT-1"), () -> type(form, R.id.contract_id, "HT-0001"), () -> pick(form, R.id.service_type, 0),
				() -> date(form, R.id.effective_time, 2020, 1, 1), () -> date(form, R.id.effective_time, 2030, 6, 1),
				() -> date(form, R.id.expiration_time, 2030, 5, 31), () -> date(form, R.id.expiration_time, 2031, 6, 1)};
		for (Step fill : fills) {
			toasts.add(toastAfter(form, R.id.btn_right));
			fill.run();
		}
		// After the last fill one more press shows that the beacon count is the next check.
		toasts.add(toastAfter(form, R.id.btn_right));
		assertEquals(Arrays.asList("请输入合同编号", "合同编号必须在5-20位之间", "请选择服务类型", "请选择合同生效时间", "生效时间必须晚于合同创建时间",
				"请选择合同到期时间", "到期时间必须大于生效时间", "请输入Beacon数量"), toasts);
	}

	@Test
	public void imageStepsOfAContractKeepEachIdCardImageAndSendNoAddTileAsLawEmail() throws Exception {
		// One image JSON reused for every list, pointing at an image the store serves.
		String img = "{image:'" + server.store.imageUrl(server.store.saveImage(Base64.decode(PNG, 0))) + "',image_path:'p.png'}";
		// Three ID-card images and one image in each of the other lists.
		Contract contract = JsonUtils.fromJson("{idcard_imgs:[" + img + "," + img + "," + img + "],merchantidcard_imgs:[" + img + "],contract_imgs:["
				+ img + "],merchantlist_imgs:[" + img + "],areacertify_imgs:[" + img + "]}", Contract.class);
		// Both step activities read the request and the contract detail from these extras.
		Intent intent = new Intent(app(), CreatEleccontractSecActivity.class).putExtra("req", new ContractAddRequest(app())).putExtra("detail", contract);
		CreatEleccontractSecActivity elec = launch(CreatEleccontractSecActivity.class, intent);
		// The grid shows one tile for each of the three ID-card images.
		assertEquals(3, ((GridView) elec.findViewById(R.id.users_grid)).getAdapter().getCount());

		// The same intent is retargeted with setClass, so the mall step gets identical extras.
		CreatMallcontractSecActivity mall = launch(CreatMallcontractSecActivity.class, intent.setClass(app(), CreatMallcontractSecActivity.class));
		mall.findViewById(R.id.btn_right).performClick();
		// The add tile of an image list is not sent as a law-review email entry.
		assertEquals(0, mall.contractRequest.getImages().getLawexamineemail().size());
	}
}
