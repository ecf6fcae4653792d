/*
 * Builds the add-or-edit form for one merchant contact. Without a "contact" extra the right button
 * saves a new contact. With one, the contact's details are fetched, filled into the form and
 * snapshotted as JSON. isContactChanged later compares the edited contact against that snapshot
 * before the change-reason step. Sex and key-person choices come from picker dialogs that report
 * back through the handler. A change-reason result finishes the screen.
 */
package com.selrevik.forsell.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.CreatContractActivity;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.request.MerchantContactDetailRequest;
import com.selrevik.forsell.dataservice.request.MerchantCreateContactRequest;
import com.selrevik.forsell.dataservice.response.MerchantContactDetailResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.OptionPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a contact for "merchantid", or with a "contact" extra loads that contact for editing;
 * an edit goes on to the change-reason screen only if something changed.
 */
public class ContactCreatActivity extends BaseActivity {
	String contractId;
	String merchantId;
	String newMerchant;
	Contact contact;
	/**
	 * Set while a create request is in flight; CreateContactCallback clears it.
	 */
	boolean changed = false;
	MerchantCreateContactRequest createRequest;
	List<Map<String, String>> sexOptions = new ArrayList<Map<String, String>>();
	List<Map<String, String>> kpOptions = new ArrayList<Map<String, String>>();
	TextView sexText;
	TextView isKpText;
	EditText nameEdit;
	EditText mobileEdit;
	EditText telEdit;
	EditText emailEdit;
	EditText departmentEdit;
	/**
	 * The picker dialogs send their choice here, tagged 2222 for sex and 2223 for key person.
	 */
	private Handler handler = new ContactCreatHandler(this);
	/**
	 * The loaded contact as JSON, taken after the form was filled.
	 */
	private String loadedContact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		merchantId = intent.getStringExtra("merchantid");
		newMerchant = intent.getStringExtra("new_merchant");
		contractId = intent.getStringExtra("contractid");
		// A non-null contact switches onCreate into edit mode.
		contact = intent.getParcelableExtra("contact");
		setContentView(R.layout.activity_contact_create);
		// The create request is built once here with the merchant id from the intent.
		createRequest = new MerchantCreateContactRequest(this);
		createRequest.setMerchant_id(merchantId);
		// Each option maps the server code "k" to its shown label "v": sex 1 and 2, key person 1
		// and 0.
		sexOptions.add(option("1", "男"));
		sexOptions.add(option("2", "女"));
		kpOptions.add(option("1", "是"));
		kpOptions.add(option("0", "否"));
		nameEdit = (EditText) findViewById(R.id.contact_name);
		mobileEdit = (EditText) findViewById(R.id.contact_mobile);
		telEdit = (EditText) findViewById(R.id.contact_tel);
		emailEdit = (EditText) findViewById(R.id.contact_email);
		departmentEdit = (EditText) findViewById(R.id.contact_department);
		sexText = (TextView) findViewById(R.id.contact_sex);
		sexText.setOnClickListener(this);
		isKpText = (TextView) findViewById(R.id.contact_isKP);
		isKpText.setOnClickListener(this);
		// In edit mode the progress dialog stays up until showContactDetail dismisses it.
		if (contact != null) {
			setTitleText("修改联系人");
			setRightButtonStyle("下一步", 15, getResources().getColorStateList(
					R.drawable.select_txt_orange_press), Color.WHITE, new ChangeReasonClickListener(this));
			MerchantContactDetailRequest detailRequest = new MerchantContactDetailRequest(this);
			detailRequest.setContacter_id(contact.getId());
			showProgressDialog("");
			detailRequest.doRequest(new ContactCreatDetailCallback(this));
		} else {
			setTitleText("新建联系人");
			setRightButtonStyle("保存", 15, getResources().getColorStateList(
					R.drawable.select_txt_orange_press), Color.WHITE, new SaveContactClickListener(this));
		}
		setLeftButtonStyle("取消", 15, getResources().getColorStateList(R.color.topbarTxtColor),
				Color.WHITE, new CancelConfirmClickListener(this));
	}

	/**
	 * Builds a single picker entry with the two keys that label and the pickers read.
	 */
	private static Map<String, String> option(String k, String v) {
		Map<String, String> option = new HashMap<String, String>();
		option.put("k", k);
		option.put("v", v);
		return option;
	}

	/**
	 * Linear search by code; an unmatched or null code, such as sex "0", gives an empty label.
	 */
	private static String label(List<Map<String, String>> options, String k) {
		for (Map<String, String> option : options) {
			if (option.get("k").equals(k)) {
				return option.get("v");
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views are compared by equals, and each picker gets its own request code so the handler
		// can tell them apart.
		if (v.equals(sexText)) {
			new OptionPickerDialog(context, "请选择性别", sexOptions, handler, 2222).show();
		} else if (v.equals(isKpText)) {
			new OptionPickerDialog(context, "是否关键人", kpOptions, handler, 2223).show();
		}
	}

	/**
	 * The progress dialog is dismissed first, so a null, failed or contact-less response leaves an
	 * empty form and no snapshot.
	 */
	static void showContactDetail(ContactCreatActivity activity, MerchantContactDetailResponse response) {
		activity.dismissProgressDialog();
		if (response == null || !"0".equals(response.getCode()) || response.getContact() == null) {
			return;
		}
		// The server's copy replaces the contact passed in, so later edits apply to the fresh
		// data.
		activity.contact = response.getContact();
		activity.nameEdit.setText(activity.contact.getName());
		activity.mobileEdit.setText(activity.contact.getMobile());
		activity.telEdit.setText(activity.contact.getTel());
		activity.emailEdit.setText(activity.contact.getEmail());
		activity.departmentEdit.setText(activity.contact.getDepartment());
		activity.sexText.setText(label(activity.sexOptions, activity.contact.getSex()));
		activity.isKpText.setText(label(activity.kpOptions, activity.contact.getType()));
		// Taken from the filled form, so isContactChanged compares like with like.
		activity.copyForm();
		activity.loadedContact = JsonUtils.toJson(activity.contact);
	}

	/**
	 * Trims the five text fields into contact; sex and type are left as they are.
	 */
	private void copyForm() {
		contact.setName(nameEdit.getText().toString().trim());
		contact.setMobile(mobileEdit.getText().toString().trim());
		contact.setTel(telEdit.getText().toString().trim());
		contact.setEmail(emailEdit.getText().toString().trim());
		contact.setDepartment(departmentEdit.getText().toString().trim());
	}

	/**
	 * Copies the form into contact (sex and key person are set by the pickers) and returns false,
	 * with a toast, while it still matches what was loaded.
	 */
	boolean isContactChanged() {
		// The comparison covers the whole contact, so a trimmed form equal to what was loaded
		// counts as unchanged. Example: a loaded name "Li" edited to " Li " still counts as
		// unchanged.
		copyForm();
		if (JsonUtils.toJson(contact).equals(loadedContact)) {
			showToast("您的项目没有发生任何变化，无法提交");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1979 from the change-reason screen: the change was submitted.
		if (resultCode == CreatContractActivity.RESULT_FINISH) {
			finish();
		}
	}
}
