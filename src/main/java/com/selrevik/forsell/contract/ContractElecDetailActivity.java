/*
 * Shows one electronic contract's details. onCreate reads the contract id from the launching
 * intent and sets up three collapsible sections and seven image grids. loadData sends a
 * ContractDetailsRequest for that id and passes a ContractElecDetailCallback built with this
 * activity. bindContract fills the status, base fields, grids and contact fields from a Contract,
 * and stores the merchant and contact ids that the click handlers forward. It also gathers every
 * non-empty image URL into one flat list, so openPhoto can give the photo viewer both the chosen
 * URL and the whole set.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactDetailActivity;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.ContractDetailsRequest;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ContractElecDetailActivity extends BaseActivity {

	/**
	 * Starts as an empty string until onCreate replaces it with the "contract_id" extra, which is
	 * null when the extra is absent. loadDetail sends it, and the beacon-list launch forwards it.
	 */
	private String contractId = "";
	/**
	 * Stays empty until bindContract sets it. The right-button branch of onClick shows a toast
	 * instead of opening the beacon list while this is empty or null.
	 */
	private String merchantId = "";
	/**
	 * Set only by bindContract, so tapping the contact view before a contract is bound launches
	 * ContactDetailActivity with a null "contactid" extra.
	 */
	private String contacterId;
	/**
	 * Item lists for the seven grids. Each is created empty in onCreate and passed to its adapter
	 * there; bindContract later appends to it and notifies that adapter.
	 */
	List<Image> businessLicenceImages;
	List<Image> beaconReceiptImages;
	List<Image> userImages;
	List<Image> materielImages;
	List<Image> cashReceiptImages;
	List<Image> vendorListImages;
	List<Image> emailImages;

	private TextView contractStatus;
	private TextView statusReason;

	private TextView baseTitle;
	private LinearLayout baseView;

	private TextView contractIdView;
	private TextView effectiveTime;
	private TextView expirationTime;
	private TextView vendorName;
	private TextView beaconNums;
	private TextView legalPerson;
	private TextView documentNumber;
	private TextView documentType;
	private TextView isAlone;

	private TextView imgTitle;
	private LinearLayout imgView;
	private MyGridView businessLicenceGrid;
	private ImageAdapter businessLicenceAdapter;

	private MyGridView beaconReceiptGrid;
	private ImageAdapter beaconReceiptAdapter;

	private LinearLayout userView;
	private MyGridView usersGrid;
	private ImageAdapter usersAdapter;

	private MyGridView materielGrid;
	private ImageAdapter materielAdapter;

	private LinearLayout cashReceiptView;
	private MyGridView cashReceiptGrid;
	private ImageAdapter cashReceiptAdapter;

	private LinearLayout vendorListView;
	private MyGridView vendorListGrid;
	private ImageAdapter vendorListAdapter;

	private LinearLayout emailView;
	private MyGridView emailGrid;
	private ImageAdapter emailAdapter;

	private TextView contactTitle;
	private LinearLayout contactView;
	private TextView contactName;
	private TextView contactMobile;
	private TextView createTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contractId = getIntent().getStringExtra("contract_id");
		setContentView(R.layout.activity_contract_elecdetail);
		setTitleText("电子合同");
		// This activity is passed as the right button's listener, so its taps arrive in onClick.
		setRightButtonStyle("Beacon信息", 14.0F,
				getResources().getColorStateList(R.drawable.select_txt_orange_press),
				-1, this);
		contractStatus = (TextView) findViewById(R.id.contract_status);
		statusReason = (TextView) findViewById(R.id.status_reason);

		baseTitle = (TextView) findViewById(R.id.basetitle);
		baseTitle.setOnClickListener(this);
		baseView = (LinearLayout) findViewById(R.id.base_view);

		contractIdView = (TextView) findViewById(R.id.contract_id);
		effectiveTime = (TextView) findViewById(R.id.effective_time);
		expirationTime = (TextView) findViewById(R.id.expiration_time);
		vendorName = (TextView) findViewById(R.id.vendor_name);
		beaconNums = (TextView) findViewById(R.id.beacon_nums);
		legalPerson = (TextView) findViewById(R.id.faren);
		documentNumber = (TextView) findViewById(R.id.document_number);
		documentType = (TextView) findViewById(R.id.document_type);
		isAlone = (TextView) findViewById(R.id.isdujia);

		imgTitle = (TextView) findViewById(R.id.imgtitle);
		imgTitle.setOnClickListener(this);
		imgView = (LinearLayout) findViewById(R.id.img_view);
		// Only the image section is forced hidden here. The base and contact sections start with
		// the visibility the layout gives them, and onClick toggles all three from whatever state
		// they are in.
		imgView.setVisibility(View.GONE);

		// The seven grid blocks follow one pattern: find the grid, create its empty list, attach a
		// new adapter over that list, and give the grid its own click listener class constructed
		// with this activity.
		businessLicenceGrid = (MyGridView) findViewById(R.id.business_licence_grid);
		businessLicenceImages = new ArrayList<Image>();
		businessLicenceAdapter = new ImageAdapter(this, businessLicenceImages);
		businessLicenceGrid.setAdapter(businessLicenceAdapter);
		businessLicenceAdapter.notifyDataSetChanged();
		businessLicenceGrid.setOnItemClickListener(new ContractElecDetailPhotoClickListener(this));

		beaconReceiptGrid = (MyGridView) findViewById(R.id.shebeidan_grid);
		beaconReceiptImages = new ArrayList<Image>();
		beaconReceiptAdapter = new ImageAdapter(this, beaconReceiptImages);
		beaconReceiptGrid.setAdapter(beaconReceiptAdapter);
		beaconReceiptAdapter.notifyDataSetChanged();
		beaconReceiptGrid.setOnItemClickListener(new ContractElecDetailPhotoSecondClickListener(this));

		userView = (LinearLayout) findViewById(R.id.user_view);
		usersGrid = (MyGridView) findViewById(R.id.users_grid);
		userImages = new ArrayList<Image>();
		usersAdapter = new ImageAdapter(this, userImages);
		usersGrid.setAdapter(usersAdapter);
		usersAdapter.notifyDataSetChanged();
		usersGrid.setOnItemClickListener(new ContractElecDetailPhotoThirdClickListener(this));

		materielGrid = (MyGridView) findViewById(R.id.wuliao_grid);
		materielImages = new ArrayList<Image>();
		materielAdapter = new ImageAdapter(this, materielImages);
		materielGrid.setAdapter(materielAdapter);
		materielAdapter.notifyDataSetChanged();
		materielGrid.setOnItemClickListener(new ContractElecDetailPhotoFourthClickListener(this));

		cashReceiptView = (LinearLayout) findViewById(R.id.daishou_view);
		cashReceiptGrid = (MyGridView) findViewById(R.id.daishou_grid);
		cashReceiptImages = new ArrayList<Image>();
		cashReceiptAdapter = new ImageAdapter(this, cashReceiptImages);
		cashReceiptGrid.setAdapter(cashReceiptAdapter);
		cashReceiptAdapter.notifyDataSetChanged();
		cashReceiptGrid.setOnItemClickListener(new ContractElecDetailPhotoFifthClickListener(this));

		vendorListView = (LinearLayout) findViewById(R.id.vendorlist_view);
		vendorListGrid = (MyGridView) findViewById(R.id.vendoelist_grid);
		vendorListImages = new ArrayList<Image>();
		vendorListAdapter = new ImageAdapter(this, vendorListImages);
		vendorListGrid.setAdapter(vendorListAdapter);
		vendorListAdapter.notifyDataSetChanged();
		vendorListGrid.setOnItemClickListener(new ContractElecDetailPhotoSixthClickListener(this));

		emailView = (LinearLayout) findViewById(R.id.email_view);
		emailGrid = (MyGridView) findViewById(R.id.email_grid);
		emailImages = new ArrayList<Image>();
		emailAdapter = new ImageAdapter(this, emailImages);
		emailGrid.setAdapter(emailAdapter);
		emailAdapter.notifyDataSetChanged();
		emailGrid.setOnItemClickListener(new ContractElecDetailPhotoSeventhClickListener(this));

		contactTitle = (TextView) findViewById(R.id.contacttitle);
		contactTitle.setOnClickListener(this);

		contactView = (LinearLayout) findViewById(R.id.ren_view);
		contactView.setOnClickListener(this);
		contactName = (TextView) findViewById(R.id.contact_name);
		contactMobile = (TextView) findViewById(R.id.contact_mobile);
		createTime = (TextView) findViewById(R.id.creat_time);

	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; the branches below then dispatch on the view id.
		super.onClick(v);
		if (v.getId() == R.id.basetitle) {
			// Each title branch toggles its section. A VISIBLE section becomes GONE and gets a
			// down arrow. Any other state, GONE or INVISIBLE, becomes VISIBLE and gets an up
			// arrow.
			if (baseView.getVisibility() == View.VISIBLE) {
				baseView.setVisibility(View.GONE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_down_icon);
				// setCompoundDrawables draws with the drawable's current bounds, so without
				// setBounds the arrow would have zero size and not appear.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				baseView.setVisibility(View.VISIBLE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.imgtitle) {
			if (imgView.getVisibility() == View.VISIBLE) {
				imgView.setVisibility(View.GONE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				imgTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				imgView.setVisibility(View.VISIBLE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				imgTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.contacttitle) {
			if (contactView.getVisibility() == View.VISIBLE) {
				contactView.setVisibility(View.GONE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				contactView.setVisibility(View.VISIBLE);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.ren_view) {
			Intent intent = new Intent(this, ContactDetailActivity.class);
			intent.putExtra("contactid", contacterId);
			startActivity(intent);
		} else if(v.getId() == R.id.btn_right) {
			// TextUtils.isEmpty covers both the initial empty string and a null from
			// getMerchant_id. A tap before any contract has bound, or after one with no merchant
			// id, shows the toast.
			if (TextUtils.isEmpty(merchantId)) {
				showToast("暂无信息");
			} else {
				Intent intent = new Intent(this, ContractDetailBeaconListActivity.class);
				intent.putExtra("contractid", contractId);
				intent.putExtra("merchentid", merchantId);
				startActivity(intent);
			}
		}
	}

	/**
	 * Does nothing for a null contract, so every view keeps its earlier content. Otherwise it
	 * stores the ids, styles the status, sets the text fields, fills the grids and URL list, and
	 * then fills the contact fields.
	 */
	void bindContract(Contract contract) {
		if (contract != null) {
			merchantId = contract.getMerchant_id();
			contacterId = contract.getContacter_id();
			// The status code picks the colour and icon for both status views. "3" gets 0xFF4FAE00
			// with the finish icon, "6" gets Color.RED with typeerr_icon, and any other value,
			// null included, gets 0xFFFF8208 with type_icon. Calling equals on the literal keeps a
			// null status from throwing.
			if ("3".equals(contract.getExamine_status())) {
				contractStatus.setTextColor(0xFF4FAE00);
				statusReason.setTextColor(0xFF4FAE00);
				Drawable drawable = this.getResources().getDrawable(R.drawable.finish);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			} else if ("6".equals(contract.getExamine_status())) {
				contractStatus.setTextColor(Color.RED);
				statusReason.setTextColor(Color.RED);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.typeerr_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			} else {
				contractStatus.setTextColor(0xFFFF8208);
				statusReason.setTextColor(0xFFFF8208);
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.type_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			}
			// The shown status text comes from the examine name, separately from the code that
			// chose the colour.
			contractStatus.setText(contract.getExamine_name());
			String reason = contract.getExamine_note();
			// A null or empty note hides the reason view so that it takes no space. A non-empty
			// note is set and the view is shown again, undoing any earlier hide.
			if(TextUtils.isEmpty(reason)) {
				statusReason.setVisibility(View.GONE);
			} else {
				statusReason.setText(reason);
				statusReason.setVisibility(View.VISIBLE);
			}
			contractIdView.setText(contract.getContract_number());
			effectiveTime.setText(contract.getEffective_date());
			expirationTime.setText(contract.getEnd_date());
			vendorName.setText(contract.getMerchant_brand());
			beaconNums.setText(contract.getBeacons_count());
			legalPerson.setText(contract.getMerchant_legal_person());
			documentNumber.setText(contract.getMerchant_papers_number());
			// Papers type "1" or "2" maps to a fixed label. Any other value, null included, leaves
			// the document type blank. is_alone follows the same rule: "0" and "1" give the two
			// fixed answers, and anything else gives an empty string.
			String typeName = "";
			if ("1".equals(contract.getMerchant_papers_type()))
				typeName = "营业执照";
			else if ("2".equals(contract.getMerchant_papers_type()))
				typeName = "组织机构代码";
			documentType.setText(typeName);
			isAlone.setText("0".equals(contract.getIs_alone()) ? "否" : "1".equals(contract.getIs_alone()) ? "是" : "");

			// The flat URL list is cleared and rebuilt. The order of the blocks below sets the URL
			// order: licence, beacon receipt, users, materiel, cash receipt, vendor list, email.
			// For example, a licence list of [a, empty] followed by receipts [b] gives [a, b].
			imageUrls.clear();
			// A null image list for a category leaves both that grid and the URL list unchanged
			// for it.
			if (contract.getMerchantidcard_imgs() != null) {
				businessLicenceImages.addAll(contract.getMerchantidcard_imgs());
				businessLicenceAdapter.notifyDataSetChanged();
				collectImageUrls(businessLicenceImages);
			}
			if (contract.getBeaconsreceipt_imgs() != null) {
				beaconReceiptImages.addAll(contract.getBeaconsreceipt_imgs());
				beaconReceiptAdapter.notifyDataSetChanged();
				collectImageUrls(beaconReceiptImages);
			}
			if (contract.getIdcard_imgs() != null) {
				userImages.addAll(contract.getIdcard_imgs());
				usersAdapter.notifyDataSetChanged();
				collectImageUrls(userImages);
			}
			if (contract.getMateriel_imgs() != null) {
				materielImages.addAll(contract.getMateriel_imgs());
				materielAdapter.notifyDataSetChanged();
				collectImageUrls(materielImages);
			}
			if (contract.getCashreceipt_imgs() != null) {
				cashReceiptImages.addAll(contract.getCashreceipt_imgs());
				cashReceiptAdapter.notifyDataSetChanged();
				collectImageUrls(cashReceiptImages);
			}
			if (contract.getMerchantlist_imgs() != null) {
				vendorListImages.addAll(contract.getMerchantlist_imgs());
				vendorListAdapter.notifyDataSetChanged();
				collectImageUrls(vendorListImages);
			}
			if (contract.getExamineemail_imgs() != null) {
				emailImages.addAll(contract.getExamineemail_imgs());
				emailAdapter.notifyDataSetChanged();
				collectImageUrls(emailImages);
			}

			// Mobile and create time are written only when a contact name is present. A contract
			// with a mobile number but a null name therefore shows neither of them.
			if(contract.getContacter_name() != null) {
				contactName.setText(contract.getContacter_name());
				contactMobile.setText(contract.getContacter_mobile());
				createTime.setText(contract.getCreate_time());
			}

		}

	}

	/**
	 * Created as an ArrayList and never reassigned in this class, which is why the ArrayList cast
	 * in openPhoto holds.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	/**
	 * Appends each image's URL in list order and skips null or empty ones; duplicates are kept.
	 * For example, [x, "", x] adds x twice.
	 */
	private void collectImageUrls(List<Image> list) {
		for(int i=0; i<list.size(); i++) {
			Image item = list.get(i);
			if(!TextUtils.isEmpty(item.getImage())) {
				imageUrls.add(item.getImage());
			}
		}
	}

	/**
	 * Called with the tapped image's URL. An empty or null URL shows a toast and opens nothing.
	 * Otherwise the viewer gets the chosen URL plus every URL gathered by the last bindContract.
	 */
	final void openPhoto(String selectUrl) {
		if(!TextUtils.isEmpty(selectUrl)) {
			Intent intent = new Intent(this, PhotosActivity.class);
			intent.putExtra("selecturl", selectUrl);
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	@Override
	public void loadData() {
		// The base class's loading runs first, then the contract detail request.
		super.loadData();
		loadDetail();
	}

	private void loadDetail() {
		// The callback receives this activity, giving the response a route back to its methods.
		ContractDetailsRequest request = new ContractDetailsRequest(this);
		request.setBase_contract_id(contractId);
		request.doRequest(new ContractElecDetailCallback(this));
	}
}
