/*
 * Robolectric tests that drive the merchant form, the merchant and contact change flows, the
 * contact list and form, and the follow-up add, list and detail screens against the StubServerTest
 * server, then check labels, dialogs, started intents and the rows stored in server.store. setUp
 * logs in and seeds the store before every test, so each test starts from the same data that
 * VendorJobsTest.seed writes. The shared helpers (launch, pick, type, text, waitFor, settle,
 * operate, next, row, loaded) come from StubServerTest and VendorJobsTest.
 */
package com.selrevik.forsell.vendor;

import static com.selrevik.forsell.vendor.VendorJobsTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.account.UserCenterActivity;
import com.selrevik.forsell.contact.ContactCreatActivity;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.followup.AddFollowupActivity;
import com.selrevik.forsell.followup.FollowUpActivity;
import com.selrevik.forsell.followup.FollowUpDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules and branches that the merchant, contact and follow-up jobs rest on.
 */
public class VendorRulesTest extends StubServerTest {
	@Before
	public void setUp() throws Exception {
		// Logging in comes first, then the seed rows are added, so every test sees both a session
		// and the same merchants, contacts and follow-ups.
		login();
		VendorJobsTest.seed(server.store);
	}

	/** Drags the wheel by dy; a quick long drag flings. */
	static void drag(View wheel, int dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down, move and up share one time stamp and one x, so the gesture is a pure vertical drag
		// of dy pixels from y=112 that takes no time.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 112, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 112 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 112 + dy, 0));
		// Lets the wheel finish moving before the caller reads or confirms it.
		settle();
	}

	@Test
	public void paperTypeRelabelsThePersonFieldsAndTheWheelsPickTheArea() throws Exception {
		CreatVendorActivity form = launch(CreatVendorActivity.class, null);
		// Paper type index 2 relabels the person fields to 商户姓名 and 身份证号, and index 0 puts back
		// 法人代表 and 证件号码.
		pick(form, R.id.vendor_zhengjian_type, 2);
		assertEquals("商户姓名|身份证号", text(form, R.id.vendor_faren_text) + "|" + text(form, R.id.vendor_zhengjian_num_text));
		pick(form, R.id.vendor_zhengjian_type, 0);
		assertEquals("法人代表|证件号码", text(form, R.id.vendor_faren_text) + "|" + text(form, R.id.vendor_zhengjian_num_text));
		// The first click hides the person fields while the merchant name stays shown, and the
		// second click shows them again, so the form is back as it was for the area steps.
		form.findViewById(R.id.close_run_info).performClick();
		assertFalse(form.findViewById(R.id.vendor_faren).isShown());
		assertTrue(form.findViewById(R.id.vendor_name).isShown());
		form.findViewById(R.id.close_run_info).performClick();

		form.findViewById(R.id.vendor_diyu).performClick();
		CityPickerDialog area = (CityPickerDialog) ShadowDialog.getLatestDialog();
		// Two 32-pixel upward drags, one on the province wheel and one on the city wheel, end on
		// 无锡, the city the assertion expects.
		drag(area.findViewById(R.id.province), -32);
		drag(area.findViewById(R.id.city), -32);
		area.findViewById(R.id.btn_select).performClick();
		settle();
		assertEquals("无锡", text(form, R.id.vendor_diyu));

		form.findViewById(R.id.vendor_diyu).performClick();
		CityPickerDialog again = (CityPickerDialog) ShadowDialog.getLatestDialog();
		// A 150-pixel drag flings the province wheel, which keeps turning after the touch ends, so
		// the test waits until provinceName reads 浙江省 before confirming; the city wheel is left
		// alone and the form shows 杭州.
		drag(again.findViewById(R.id.province), -150);
		waitFor(() -> "浙江省".equals(again.provinceName));
		again.findViewById(R.id.btn_select).performClick();
		settle();
		assertEquals("杭州", text(form, R.id.vendor_diyu));

		type(form, R.id.vendor_name, "西湖茶庄");
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		JsonObject m = server.store.find("merchants", "merchantname", "西湖茶庄");
		// Worked example of what is saved: picker index 0 is stored as papertype 1, and the area
		// pick is stored as province 330000, city 330100 and the city name 杭州 in area.
		assertEquals("1|330000|330100|杭州", m.get("papertype").getAsString() + "|" + m.get("province").getAsString() + "|"
				+ m.get("city").getAsString() + "|" + m.get("area").getAsString());
	}

	@Test
	public void changeModeLocksSourceAndCategoryButCountsAPickerChange() throws Exception {
		// The change-merchant operation opens the form in change mode, and the form fills in the
		// merchant, so the test waits for the name before clicking.
		CreatVendorActivity form = (CreatVendorActivity) operate(1, R.id.hetong_caozuo, "changemerchant");
		waitFor(() -> text(form, R.id.vendor_name).length() > 0);
		// Clearing the shadow's dialog record means a null latest dialog proves that neither the
		// source click nor the category click opened a picker.
		ShadowAlertDialog.reset();
		form.findViewById(R.id.vendor_source).performClick();
		form.findViewById(R.id.vendor_type).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Even a pick on an unlocked field counts as a change, so submit starts a reason screen
		// (type extra 3) instead of finishing at once.
		pick(form, R.id.vendor_scale, 0);
		form.findViewById(R.id.btn_right).performClick();
		Intent reason = shadowOf(form).getNextStartedActivity();
		assertEquals(3, reason.getIntExtra("type", 0));
		// Feeding result code 1979 back for that request is what lets the form finish.
		shadowOf(form).receiveResult(reason, 1979, null);
		assertTrue(form.isFinishing());
	}

	@Test
	public void createFormCancelAsksFirst() throws Exception {
		CreatVendorActivity form = launch(CreatVendorActivity.class, null);
		form.findViewById(R.id.btn_left).performClick();
		// The negative button only closes the dialog, while the positive button finishes the form.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative).performClick();
		assertFalse(form.isFinishing());
		form.findViewById(R.id.btn_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void emptyContactListOffersToAddAndANewMerchantsContactOpensItsList() throws Exception {
		// Merchant 502 has no contacts in the seed data, so the list shows its no-data layout with
		// an add button.
		ContactListActivity empty = launch(ContactListActivity.class,
				new Intent(app(), ContactListActivity.class).putExtra("action", "show").putExtra("merchantid", "502"));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_nodata_with_button).getVisibility());
		assertEquals("暂无联系人|添加联系人", text(empty, R.id.tv_nodata) + "|" + text(empty, R.id.bt_nodata));
		empty.findViewById(R.id.bt_nodata).performClick();
		// The add button passes the merchant id on to the screen it starts.
		assertEquals("502", shadowOf(empty).getNextStartedActivity().getStringExtra("merchantid"));

		CreatSuccessActivity success = launch(CreatSuccessActivity.class,
				new Intent(app(), CreatSuccessActivity.class).putExtra("merchantid", "502"));
		// After a merchant is created, this path leads to a new contact; saving that contact
		// finishes the form and opens the contact list in show mode with the new contact in its
		// first row.
		success.findViewById(R.id.go_create_contact).performClick();
		ContactCreatActivity form = (ContactCreatActivity) next(success);
		type(form, R.id.contact_name, "郑三");
		form.findViewById(R.id.btn_right).performClick();
		waitFor(form::isFinishing);
		ContactListActivity list = (ContactListActivity) next(form);
		assertEquals("show", list.getIntent().getStringExtra("action"));
		assertEquals("郑三", text(row(loaded(list, R.id.contact_list), 0), R.id.contact_name));
	}

	@Test
	public void contactEditCountsAPickerChange() throws Exception {
		Activity modify = operate(1, R.id.hetong_caozuo, "changemerchantcontacter");
		// The first row's button opens an option list, and item 0 opens that contact in the form
		// for editing.
		row(loaded(modify, R.id.contact_list), 0).findViewById(R.id.show_or_select).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ContactCreatActivity form = (ContactCreatActivity) next(modify);
		waitFor(() -> text(form, R.id.contact_name).length() > 0);
		// Sex index 1 is sent as "2" in the Contact parcel passed to the reason screen, and the
		// form finishes once that screen returns code 1979.
		pick(form, R.id.contact_sex, 1);
		form.findViewById(R.id.btn_right).performClick();
		Intent reason = shadowOf(form).getNextStartedActivity();
		assertEquals("2", ((Contact) reason.getParcelableExtra("contact")).getSex());
		shadowOf(form).receiveResult(reason, 1979, null);
		assertTrue(form.isFinishing());
	}

	@Test
	public void otherCompeteNeedsItsNameAndAFailedFixBlocksSubmit() throws Exception {
		// A latitude of Double.MIN_VALUE makes the first fix count as failed; LocationManagerProxy
		// reads the property only when it delivers the fix, so the screen has to receive it during
		// launch.
		System.setProperty("stub.location.lat", String.valueOf(Double.MIN_VALUE));
		AddFollowupActivity add;
		try {
			add = launch(AddFollowupActivity.class, new Intent(app(), AddFollowupActivity.class).putExtra("merchant_id", "500"));
		} finally {
			// Clearing in finally keeps later fixes, and other tests, on the default latitude
			// 39.908722 even if launch throws.
			System.clearProperty("stub.location.lat");
		}
		assertEquals("定位失败，请重试", text(add, R.id.address));
		VendorJobsTest.chooseContact(add);
		pick(add, R.id.intention, 1);
		// Compete index 2 reveals the other-compete field, and submit then checks its name before
		// it checks the failed fix.
		pick(add, R.id.compete, 2);
		assertEquals(View.VISIBLE, add.findViewById(R.id.other_view).getVisibility());
		assertEquals("请输入竞品名称", toastAfter(add, R.id.btn_right));
		type(add, R.id.edt_other_compete, "某某点评");
		assertEquals("定位失败，请重试", toastAfter(add, R.id.btn_right));
		// A new request uses the default coordinates, and the reverse geocoder answers with the
		// address of the nearest POI entry.
		add.findViewById(R.id.btn_location).performClick();
		settle();
		assertEquals("北京市东城区东长安街", text(add, R.id.address));

		type(add, R.id.edt_content, "对方在比价");
		pick(add, R.id.followup_action, 0);
		pick(add, R.id.followup_action_option, 1);
		pick(add, R.id.followup_sign_type, 0);
		add.findViewById(R.id.btn_right).performClick();
		waitFor(add::isFinishing);
		// A saved follow-up finishes the screen with result code 900.
		assertEquals(900, shadowOf(add).getResultCode());
		JsonObject f = server.store.table("follows").get(0);
		// Compete index 2 is saved as compete_id 3 beside the typed name, and the latitude is the
		// default fix.
		assertEquals("3|某某点评|39.908722", f.get("compete_id").getAsString() + "|" + f.get("compete_name").getAsString() + "|"
				+ f.get("latitude").getAsString());
	}

	@Test
	public void emptyFollowUpsOfferToAddAndBlankDetailsShowNone() throws Exception {
		// Merchant 500 has no follow-ups yet, so the list offers to add one, passing merchant_id
		// to the add screen.
		FollowUpActivity follows = launch(FollowUpActivity.class, new Intent(app(), FollowUpActivity.class).putExtra("merchantid", "500"));
		assertEquals("您还没有跟进记录，去添加一个吧|添加跟进记录", text(follows, R.id.tv_nodata) + "|" + text(follows, R.id.bt_nodata));
		follows.findViewById(R.id.bt_nodata).performClick();
		assertEquals("500", shadowOf(follows).getNextStartedActivity().getStringExtra("merchant_id"));

		// Blank content, address, action and charge fields are what the detail screen has to fill
		// with 暂无.
		VendorJobsTest.add(server.store, "follows", "{id:'901',merchant_id:'500',contacter_name:'周一',contacter_sex:'2',intention_id:'3',"
				+ "compete_name:'无',content:'',addr:'',xdlx_name:'',yjsftime:'',yjsfmoney:''}");
		FollowUpDetailActivity detail = launch(FollowUpDetailActivity.class, new Intent(app(), FollowUpDetailActivity.class).putExtra("followid", "901"));
		waitFor(() -> text(detail, R.id.followup_content).length() > 0);
		// Worked example: the four blanks show 暂无, contacter_sex '2' shows 女, and intention_id '3'
		// shows 暂无意向.
		assertEquals("暂无|暂无|暂无|暂无|女|暂无意向", String.join("|", text(detail, R.id.followup_content), text(detail, R.id.followup_location),
				text(detail, R.id.followup_action), text(detail, R.id.followup_shoufei_count), text(detail, R.id.followup_sex),
				text(detail, R.id.followup_yixiang)));
	}

	@Test
	public void withoutASavedConfigTheScreensThatReadItStillOpen() throws Exception {
		// With the saved config removed, each screen that reads it must still open and load; the
		// empty source shown beside the loaded name in the final assertion is what the detail
		// screen shows without it.
		app().getSharedPreferences("fctxPrefs", 0).edit().remove("prefs_str_configs").commit();
		UserCenterActivity center = launch(UserCenterActivity.class, null);
		waitFor(() -> text(center, R.id.tv_vendorcount).length() > 0);
		CreatVendorActivity form = launch(CreatVendorActivity.class, null);
		type(form, R.id.vendor_name, "新街口面馆");
		AddFollowupActivity add = launch(AddFollowupActivity.class, new Intent(app(), AddFollowupActivity.class).putExtra("merchant_id", "500"));
		assertFalse(add.isFinishing());
		VendorDetailActivity detail = launch(VendorDetailActivity.class, new Intent(app(), VendorDetailActivity.class).putExtra("merchantid", "500"));
		waitFor(() -> text(detail, R.id.vendor_name).length() > 0);
		assertEquals("|钟山茶社", text(detail, R.id.vendor_source) + "|" + text(detail, R.id.vendor_name));
	}
}
