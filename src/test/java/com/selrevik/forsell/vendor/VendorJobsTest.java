/*
 * Exercises the merchant, contact and follow-up screens against the stub server. The flows cover
 * creating a merchant, changing merchant or contact data through the change-reason screen, and
 * viewing a merchant's detail, contacts, beacons and follow-ups. They also cover adding a contact
 * and a follow-up. setUp logs in and seeds a contract, a contact and a beacon for merchant 500
 * before every test. loaded and shown check that a list has rows and that the loading and no-data
 * panels are gone. chooseContact drives the contact picker and hands its result back with
 * receiveResult, because a finished activity's result is not delivered on its own.
 */
package com.selrevik.forsell.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.change.ChangeResonActivity;
import com.selrevik.forsell.contact.ContactCreatActivity;
import com.selrevik.forsell.contact.ContactDetailActivity;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.followup.AddFollowupActivity;
import com.selrevik.forsell.followup.FollowUpActivity;
import com.selrevik.forsell.followup.FollowUpDetailActivity;
import com.selrevik.forsell.selllist.SellListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

/**
 * The merchant, contact and follow-up jobs, each from the screen where a user starts it.
 */
public class VendorJobsTest extends StubServerTest {
	@Before
	public void setUp() throws Exception {
		login();
		// Every test sees the same three seeded rows, and follow-ups are added only where a test
		// needs them.
		seed(server.store);
	}

	/** The seed account's merchant 500 with an approved contract 9001, its contact 700 and a beacon. */
	static void seed(Store store) {
		// contacter_id 700 ties the contract to the seeded contact, and images is an empty object.
		add(store, "contracts", "{base_contract_id:'9001',merchant_id:'500',creater:'1',contract_type:'1',examine_status_flag:'2',"
				+ "examine_name:'审核通过',contacter_id:'700',create_time:'2024-05-02 09:00:00',end_date:'2025-05-01',images:{}}");
		// sex '1' shows as 男 and type '1' as 是. The contact created later is saved with sex 2 and
		// type 0.
		add(store, "contacts", "{id:'700',contacter_id:'700',merchant_id:'500',name:'周一',mobile:'13900000001',tel:'025-1',email:'',"
				+ "department:'前台',sex:'1',type:'1',createtime:'2024-05-01 10:00:00'}");
		// The beacon has merchant and contract ids but no shop_id, and the merchant's beacon list
		// still shows it.
		add(store, "beacons", "{merchant_beacons_id:'800',merchant_id:'500',contract_id:'9001',beacons_code:'BC-0001',location:'大厅',"
				+ "building:'1号楼',floor:'2',houseno:'201',state:'1',create_time:'2024-05-03',creater:'王小明'}");
	}

	static void add(Store store, String table, String json) {
		// The lenient parse accepts the single-quoted, unquoted-key JSON of the seeds.
		store.table(table).add(JsonParser.parseString(json).getAsJsonObject());
	}

	static ListView loaded(Activity a, int id) throws Exception {
		ListView list = a.findViewById(id);
		// The wait ends as soon as any row shows. Callers that need an exact count assert it
		// afterwards.
		waitFor(() -> rows(list) > 0);
		shown(a);
		return list;
	}

	/** The loading and no-data panels have given way to the content. */
	static void shown(Activity a) {
		// Both panels must be GONE. A panel left visible over a filled list fails here.
		assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layout_nodata_with_button).getVisibility());
	}

	@Test
	public void createMerchantFromMyMerchants() throws Exception {
		// type 0 opens the merchant list, and its right button starts the create form.
		SellListActivity sell = launch(SellListActivity.class, new Intent(app(), SellListActivity.class).putExtra("type", 0));
		sell.findViewById(R.id.btn_right).performClick();
		CreatVendorActivity form = (CreatVendorActivity) next(sell);
		type(form, R.id.vendor_name, "新街口面馆");
		type(form, R.id.vendor_pinpai, "新街口");
		type(form, R.id.vendor_tel, "025-86000000");
		type(form, R.id.vendor_address, "中山路1号");
		type(form, R.id.vendor_faren, "张三");
		type(form, R.id.vendor_zhengjian_num, "320100000000009");
		// pick chooses by index, and each stored code is the index plus one. Certificate type 1
		// becomes papertype 2, scale 2 becomes 3, source 0 becomes 1 and type 1 becomes category
		// 2.
		pick(form, R.id.vendor_zhengjian_type, 1);
		pick(form, R.id.vendor_scale, 2);
		pick(form, R.id.vendor_source, 0);
		pick(form, R.id.vendor_type, 1);
		form.findViewById(R.id.vendor_diyu).performClick();
		// Confirming the region dialog as it opens gives 北京, saved as province 110000, city 110100
		// and area 北京.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
		settle();
		assertEquals("组织机构代码", text(form, R.id.vendor_zhengjian_type));
		assertEquals("北京", text(form, R.id.vendor_diyu));

		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		JsonObject m = server.store.find("merchants", "merchantname", "新街口面馆");
		assertEquals("新街口|025-86000000|2|3|1|2|110000|110100|北京|1", String.join("|", m.get("brandname").getAsString(),
				m.get("tel").getAsString(), m.get("papertype").getAsString(), m.get("scale").getAsString(), m.get("source").getAsString(),
				m.get("category").getAsString(), m.get("province").getAsString(), m.get("city").getAsString(),
				m.get("area").getAsString(), m.get("owner").getAsString()));

		// The success screen's go_create_contact starts ContactCreatActivity with the new
		// merchant_id as merchantid and new_merchant set to new.
		CreatSuccessActivity success = (CreatSuccessActivity) next(form);
		success.findViewById(R.id.go_create_contact).performClick();
		Intent contact = shadowOf(success).getNextStartedActivity();
		assertEquals(ContactCreatActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals(m.get("merchant_id").getAsString(), contact.getStringExtra("merchantid"));
		assertEquals("new", contact.getStringExtra("new_merchant"));
		success.findViewById(R.id.go_my_vendor).performClick();
		assertTrue(success.isFinishing());
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// go_my_vendor finishes the success screen, and its last broadcast carries the
		// broadcast_changetab action.
		assertEquals("com.selrevik.forsell.broadcast_changetab", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void changeMerchantInfoFromContractMenu() throws Exception {
		// The change-merchant form is reached from the contract list's row menu with the
		// changemerchant action, and it loads the seeded merchant.
		CreatVendorActivity form = (CreatVendorActivity) operate(1, R.id.hetong_caozuo, "changemerchant");
		waitFor(() -> text(form, R.id.vendor_name).length() > 0);
		assertEquals("钟山茶社|公司分配|餐饮|营业执照|10-50人", String.join("|", text(form, R.id.vendor_name), text(form, R.id.vendor_source),
				text(form, R.id.vendor_type), text(form, R.id.vendor_zhengjian_type), text(form, R.id.vendor_scale)));

		// Submitting unchanged data is refused with a toast and starts nothing.
		assertEquals("您的项目没有发生任何变化，无法提交", toastAfter(form, R.id.btn_right));
		assertNull(shadowOf(form).getNextStartedActivity());

		type(form, R.id.vendor_address, "南京市玄武区中山路9号");
		form.findViewById(R.id.btn_right).performClick();
		// After an edit, submit starts ChangeResonActivity instead of saving. The intent carries
		// type 3, the contract id and the edited Merchant as a parcelable.
		Intent reason = shadowOf(form).getNextStartedActivity();
		assertEquals(ChangeResonActivity.class.getName(), reason.getComponent().getClassName());
		assertEquals(3, reason.getIntExtra("type", 0));
		assertEquals("9001", reason.getStringExtra("contractid"));
		assertEquals("南京市玄武区中山路9号", ((Merchant) reason.getParcelableExtra("merchant")).getAddress());
	}

	@Test
	public void merchantDetailWithItsContacts() throws Exception {
		// The detail comes from the merchant list's row menu with the detail action.
		VendorDetailActivity detail = (VendorDetailActivity) operate(0, R.id.shanghu_caozuo, "detail");
		waitFor(() -> text(detail, R.id.vendor_name).length() > 0);
		shown(detail);
		assertEquals("钟山茶社|钟山|公司分配|餐饮|营业执照|10-50人|秦淮区", String.join("|", text(detail, R.id.vendor_name),
				text(detail, R.id.vendor_pinpai), text(detail, R.id.vendor_source), text(detail, R.id.vendor_type),
				text(detail, R.id.vendor_zhengjian_type), text(detail, R.id.vendor_scale), text(detail, R.id.vendor_diyu)));

		detail.findViewById(R.id.btn_right).performClick();
		ContactListActivity contacts = (ContactListActivity) next(detail);
		ListView list = loaded(contacts, R.id.contact_list);
		assertEquals(1, rows(list));
		assertEquals("周一", text(row(list, 0), R.id.contact_name));
		// contact_isKP shows 是 for the seeded type 1.
		assertEquals("是", text(row(list, 0), R.id.contact_isKP));
	}

	@Test
	public void merchantBeacons() throws Exception {
		BeanconListActivity beacons = (BeanconListActivity) operate(0, R.id.shanghu_caozuo, "shebeidetail");
		// The beacon list reuses the contact_list id for its ListView.
		ListView list = loaded(beacons, R.id.contact_list);
		assertEquals(1, rows(list));
		View r = row(list, 0);
		assertEquals("BC-0001", text(r, R.id.beancon_code));
		// Only containment is checked, since the location text includes the building among other
		// parts.
		assertTrue(text(r, R.id.beancon_location).contains("1号楼"));
		assertEquals("王小明", text(r, R.id.beancon_create_person));
	}

	@Test
	public void contactDetailFromTheList() throws Exception {
		ContactListActivity contacts = launch(ContactListActivity.class,
				new Intent(app(), ContactListActivity.class).putExtra("action", "show").putExtra("merchantid", "500"));
		row(loaded(contacts, R.id.contact_list), 0).performClick();
		ContactDetailActivity detail = (ContactDetailActivity) next(contacts);
		waitFor(() -> text(detail, R.id.contact_name).length() > 0);
		shown(detail);
		assertEquals("周一|13900000001|前台|男|是", String.join("|", text(detail, R.id.contact_name), text(detail, R.id.contact_mobile),
				text(detail, R.id.contact_department), text(detail, R.id.contact_sex), text(detail, R.id.contact_isKP)));
	}

	@Test
	public void selectModeReturnsTheChosenContact() throws Exception {
		AddFollowupActivity add = launch(AddFollowupActivity.class, new Intent(app(), AddFollowupActivity.class).putExtra("merchant_id", "500"));
		ContactListActivity select = chooseContact(add);
		assertEquals("select", select.getIntent().getStringExtra("action"));
		assertTrue(select.isFinishing());
		// In select mode, tapping a row finishes with result code 11, and the follow-up form then
		// shows the chosen name.
		assertEquals(11, shadowOf(select).getResultCode());
		assertEquals("周一", text(add, R.id.contact));
	}

	/** The follow-up form's contact picker: the first contact of the list in select mode. */
	static ContactListActivity chooseContact(AddFollowupActivity add) throws Exception {
		add.findViewById(R.id.contact).performClick();
		// peek keeps the request intent without consuming it, so next(add) can still take the
		// started screen and the request can be answered afterwards.
		Intent ask = shadowOf(add).peekNextStartedActivity();
		ContactListActivity select = (ContactListActivity) next(add);
		row(loaded(select, R.id.contact_list), 0).performClick();
		shadowOf(add).receiveResult(ask, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		return select;
	}

	@Test
	public void createContactFromTheList() throws Exception {
		ContactListActivity contacts = launch(ContactListActivity.class,
				new Intent(app(), ContactListActivity.class).putExtra("action", "show").putExtra("merchantid", "500"));
		ListView list = loaded(contacts, R.id.contact_list);
		contacts.findViewById(R.id.btn_right).performClick();
		// The request intent is kept so the form's result can be handed back to the list at the
		// end.
		Intent ask = shadowOf(contacts).peekNextStartedActivity();
		ContactCreatActivity form = (ContactCreatActivity) next(contacts);
		type(form, R.id.contact_name, "吴二");
		type(form, R.id.contact_mobile, "13900000002");
		type(form, R.id.contact_email, "wu@example.com");
		// Index 1 of sex and of key person is saved as sex 2 and type 0.
		pick(form, R.id.contact_sex, 1);
		pick(form, R.id.contact_isKP, 1);
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		JsonObject c = server.store.find("contacts", "name", "吴二");
		assertEquals("500|13900000002|wu@example.com|2|0", String.join("|", c.get("merchant_id").getAsString(),
				c.get("mobile").getAsString(), c.get("email").getAsString(), c.get("sex").getAsString(), c.get("type").getAsString()));

		// The form finishes with result 1. Passing that result to the list makes it show two rows.
		assertEquals(1, shadowOf(form).getResultCode());
		shadowOf(contacts).receiveResult(ask, 1, shadowOf(form).getResultIntent());
		waitFor(() -> rows(list) == 2);
	}

	@Test
	public void modifyContactEditGoesThroughChangeReason() throws Exception {
		// changemerchantcontacter opens the merchant's contacts in a modify list.
		Activity modify = operate(1, R.id.hetong_caozuo, "changemerchantcontacter");
		ListView list = loaded(modify, R.id.contact_list);
		assertEquals("周一", text(row(list, 0), R.id.contact_name));
		row(list, 0).findViewById(R.id.show_or_select).performClick();
		// Item 0 of the row dialog opens that contact in the edit form.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ContactCreatActivity form = (ContactCreatActivity) next(modify);
		waitFor(() -> text(form, R.id.contact_name).length() > 0);
		assertEquals("男", text(form, R.id.contact_sex));

		assertEquals("您的项目没有发生任何变化，无法提交", toastAfter(form, R.id.btn_right));
		assertNull(shadowOf(form).getNextStartedActivity());

		type(form, R.id.contact_mobile, "13900000009");
		form.findViewById(R.id.btn_right).performClick();
		// A changed mobile starts ChangeResonActivity with type 2, the contract id and a Contact
		// that keeps id 700 with the new mobile.
		Intent reason = shadowOf(form).getNextStartedActivity();
		assertEquals(ChangeResonActivity.class.getName(), reason.getComponent().getClassName());
		assertEquals(2, reason.getIntExtra("type", 0));
		assertEquals("9001", reason.getStringExtra("contractid"));
		Contact changed = reason.getParcelableExtra("contact");
		assertEquals("700|13900000009", changed.getId() + "|" + changed.getMobile());
	}

	@Test
	public void followUpListAndDetail() throws Exception {
		// One follow-up for merchant 500 and contact 700, with the display names the list and
		// detail show.
		add(server.store, "follows", "{id:'900',merchant_id:'500',contacter_id:'700',contacter_name:'周一',intention_id:'1',intention_name:'强烈',compete_name:'无',"
				+ "content:'谈了价格',addr:'南京市玄武区',xdlx_name:'电话',xdfs_name:'回访',yjqylx_name:'电子合同',create_date:'2024-05-04',"
				+ "follow_time:'2024-05-04 10:00',sale_name:'王小明',isvalid:'1'}");
		FollowUpActivity follows = (FollowUpActivity) operate(0, R.id.shanghu_caozuo, "follow");
		ListView list = loaded(follows, R.id.listview);
		assertEquals(1, rows(list));
		assertEquals("2024-05-04|强烈|谈了价格", String.join("|", text(row(list, 0), R.id.create_date),
				text(row(list, 0), R.id.intention_name), text(row(list, 0), R.id.content)));

		row(list, 0).performClick();
		FollowUpDetailActivity detail = (FollowUpDetailActivity) next(follows);
		waitFor(() -> text(detail, R.id.followup_content).length() > 0);
		shown(detail);
		assertEquals("谈了价格|周一|强烈|无|电话", String.join("|", text(detail, R.id.followup_content), text(detail, R.id.followup_contact),
				text(detail, R.id.followup_yixiang), text(detail, R.id.followup_jingpin), text(detail, R.id.followup_action)));
	}

	@Test
	public void addFollowUpWithEachMissingField() throws Exception {
		// Launched directly for merchant 500. Its right button opens the add form, which starts
		// with an address already filled in.
		FollowUpActivity follows = launch(FollowUpActivity.class, new Intent(app(), FollowUpActivity.class).putExtra("merchantid", "500"));
		follows.findViewById(R.id.btn_right).performClick();
		Intent ask = shadowOf(follows).peekNextStartedActivity();
		AddFollowupActivity add = (AddFollowupActivity) next(follows);
		assertEquals("北京市东城区东长安街", text(add, R.id.address));

		// Each submit names the first missing field. The order is contact, intention, competitor,
		// content, action type, action way, sign type, so each step fills exactly the field the
		// previous toast named.
		assertEquals("请选择联系人", toastAfter(add, R.id.btn_right));
		chooseContact(add);
		assertEquals("请选择意向度", toastAfter(add, R.id.btn_right));
		pick(add, R.id.intention, 0);
		assertEquals("请选择竞品", toastAfter(add, R.id.btn_right));
		pick(add, R.id.compete, 1);
		assertEquals("请输入沟通内容", toastAfter(add, R.id.btn_right));
		type(add, R.id.edt_content, "第一次上门");
		assertEquals("请选择行动类型", toastAfter(add, R.id.btn_right));
		pick(add, R.id.followup_action, 1);
		assertEquals("请选择行动方式", toastAfter(add, R.id.btn_right));
		pick(add, R.id.followup_action_option, 0);
		assertEquals("请选择签约类型", toastAfter(add, R.id.btn_right));
		pick(add, R.id.followup_sign_type, 1);
		add.findViewById(R.id.btn_right).performClick();
		waitFor(add::isFinishing);

		// The follows table was empty in this test, so the new follow-up is row 0.
		JsonObject f = server.store.table("follows").get(0);
		// Picked indexes are again saved plus one: intention 0 becomes 1, compete 1 becomes 2,
		// action type 1 becomes 2, way 0 becomes 1 and sign type 1 becomes 2.
		assertEquals("500|700|1|2|2|1|2|第一次上门", String.join("|", f.get("merchant_id").getAsString(), f.get("contacter_id").getAsString(),
				f.get("intention_id").getAsString(), f.get("compete_id").getAsString(), f.get("xdlx").getAsString(),
				f.get("xdfs").getAsString(), f.get("yjqylx").getAsString(), f.get("content").getAsString()));
		// addr is the address shown on the form when it was saved.
		assertEquals(text(add, R.id.address), f.get("addr").getAsString());
		// Handing the add form's result back makes the list reload with the new follow-up as its
		// first row.
		shadowOf(follows).receiveResult(ask, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		ListView list = loaded(follows, R.id.listview);
		assertEquals("第一次上门", text(row(list, 0), R.id.content));
	}
}
