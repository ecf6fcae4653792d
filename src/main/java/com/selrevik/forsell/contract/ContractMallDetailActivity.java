/*
 * Shows the details of one paper contract. onCreate reads the contract id from the launching
 * intent and wires the collapsible sections and six image grids to empty lists. loadData then
 * sends a ContractDetailsRequest whose callback is given this activity. bindContract fills the
 * text fields and status styling, appends each image group to its grid's list, and collects every
 * non-empty image URL into imageUrls. openPhoto hands one URL plus that collected list to the
 * photo viewer, so it gives a full gallery only after bindContract has run; merchantId and
 * contacterId are likewise only set there.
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

// 纸质合同详情 
public class ContractMallDetailActivity extends BaseActivity {
	private TextView effectiveTime; // 合同生效时间
	private TextView expirationTime; // 合同到期时间
	private TextView operateTitle; // 操作信息标题
	private LinearLayout operateView; // 操作信息
	private TextView legalPerson; // 法人信息
	private TextView documentNumber; // 证件编号
	private TextView documentType; // 证件类型
	private TextView isAlone; // 是否独家
	private TextView imgTitle; // 图片标题
	private LinearLayout imgView; // 图片
	// 合同图片
	private MyGridView contractGrid;
	private ImageAdapter contractAdapter;
	/**
	 * Backing list shared with contractAdapter; bindContract appends into it and must notify the
	 * adapter after each addAll so the grid redraws.
	 */
	List<Image> contractImages;
	// 证件
	private MyGridView businessLicenceGrid;
	private ImageAdapter businessLicenceAdapter;
	List<Image> businessLicenceImages;
	// 设备单
	private MyGridView beaconReceiptGrid;
	private ImageAdapter beaconReceiptAdapter;
	List<Image> beaconReceiptImages;
	// 商家清单
	private MyGridView merchantListGrid;
	private ImageAdapter merchantListAdapter;
	List<Image> merchantListImages;
	// 法务审核邮件
	private MyGridView lawEmailGrid;
	private ImageAdapter lawEmailAdapter;
	List<Image> lawEmailImages;
	// 面积证明
	private MyGridView areaCertifyGrid;
	private ImageAdapter areaCertifyAdapter;
	List<Image> areaCertifyImages;
	private TextView contactTitle; // 联系人标题
	private LinearLayout contactView; // 联系人
	private TextView contactName; // 联系人姓名
	private TextView contactMobile; // 联系人電話
	private TextView createTime; // 创建时间

	/**
	 * Read once from the "contract_id" extra, so it is null when the extra is missing; it is
	 * passed unchanged to the detail request and to the beacon list screen.
	 */
	private String contractId; // 合同id
	private TextView contractStatus; // 合同状态
	private TextView statusReason;
	private TextView baseTitle;// title
	private LinearLayout baseView; // 基本信息
	private TextView contractNumber; // 合同编号
	private TextView vendorName; // 客户名称
	private TextView serviceType; // 服务类型
	private TextView beaconNums; // beacon数量

	/**
	 * Stays null until bindContract receives a contract, so tapping the contact row before the
	 * detail loads passes a null contact id.
	 */
	private String contacterId; // 联系人id
	/**
	 * Starts empty so the title-bar button can tell the detail has not loaded yet; bindContract
	 * may also set it to null, which TextUtils.isEmpty treats the same as empty.
	 */
	private String merchantId = "";

	/**
	 * Every non-empty image URL from the six groups, in the order bindContract scans them:
	 * contract, licence, receipt, merchant list, law email, area. That order differs from the
	 * order the grids are set up in onCreate.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves contractId null, and loadDetail then sends it as is.
		contractId = getIntent().getStringExtra("contract_id");
		setContentView(R.layout.activity_contract_malldetail);
		setTitleText("纸质合同");
		setRightButtonStyle("Beacon信息", 14.0F,
				getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE, this);
		contractStatus = (TextView) findViewById(R.id.contract_status);
		statusReason = (TextView) findViewById(R.id.status_reason);

		// Each section title toggles its body in onClick; the base, operate and contact bodies
		// keep their layout visibility, while the image body is forced hidden below.
		baseTitle = (TextView) findViewById(R.id.basetitle);
		baseTitle.setOnClickListener(this);
		baseView = (LinearLayout) findViewById(R.id.base_view);
		contractNumber = (TextView) findViewById(R.id.contract_id);
		vendorName = (TextView) findViewById(R.id.vendor_name);
		serviceType = (TextView) findViewById(R.id.service_type);
		beaconNums = (TextView) findViewById(R.id.beacon_nums);
		effectiveTime = (TextView) findViewById(R.id.effective_time);
		expirationTime = (TextView) findViewById(R.id.expiration_time);

		operateTitle = (TextView) findViewById(R.id.operatetitle);
		operateTitle.setOnClickListener(this);
		operateView = (LinearLayout) findViewById(R.id.operate_view);
		legalPerson = (TextView) findViewById(R.id.faren);
		documentNumber = (TextView) findViewById(R.id.document_number);
		documentType = (TextView) findViewById(R.id.document_type);
		isAlone = (TextView) findViewById(R.id.isdujia);

		imgTitle = (TextView) findViewById(R.id.imgtitle);
		imgTitle.setOnClickListener(this);
		imgView = (LinearLayout) findViewById(R.id.img_view);
		// The image section starts collapsed, so the first tap on its title expands it and
		// switches the arrow to up.
		imgView.setVisibility(View.GONE);

		// Each grid gets its own empty list and adapter now; bindContract fills the lists later,
		// and each grid has its own item click listener class constructed with this activity.
		businessLicenceGrid = (MyGridView) findViewById(R.id.business_licence_grid);
		businessLicenceImages = new ArrayList<Image>();
		businessLicenceAdapter = new ImageAdapter(ContractMallDetailActivity.this, businessLicenceImages);
		businessLicenceGrid.setAdapter(businessLicenceAdapter);
		businessLicenceAdapter.notifyDataSetChanged();
		businessLicenceGrid.setOnItemClickListener(new ContractMallDetailPhotoClickListener(
				ContractMallDetailActivity.this));

		beaconReceiptGrid = (MyGridView) findViewById(R.id.shebeidan_grid);
		beaconReceiptImages = new ArrayList<Image>();
		beaconReceiptAdapter = new ImageAdapter(ContractMallDetailActivity.this, beaconReceiptImages);
		beaconReceiptGrid.setAdapter(beaconReceiptAdapter);
		beaconReceiptAdapter.notifyDataSetChanged();
		beaconReceiptGrid.setOnItemClickListener(new ContractMallDetailPhotoSecondClickListener(
				ContractMallDetailActivity.this));

		contractGrid = (MyGridView) findViewById(R.id.contract_grid);
		contractImages = new ArrayList<Image>();
		contractAdapter = new ImageAdapter(ContractMallDetailActivity.this, contractImages);
		contractGrid.setAdapter(contractAdapter);
		contractAdapter.notifyDataSetChanged();
		contractGrid.setOnItemClickListener(new ContractMallDetailPhotoThirdClickListener(
				ContractMallDetailActivity.this));

		merchantListGrid = (MyGridView) findViewById(R.id.vendors_grid);
		merchantListImages = new ArrayList<Image>();
		merchantListAdapter = new ImageAdapter(ContractMallDetailActivity.this, merchantListImages);
		merchantListGrid.setAdapter(merchantListAdapter);
		merchantListAdapter.notifyDataSetChanged();
		merchantListGrid.setOnItemClickListener(new ContractMallDetailPhotoFourthClickListener(
				ContractMallDetailActivity.this));

		lawEmailGrid = (MyGridView) findViewById(R.id.fawuemial_grid);
		lawEmailImages = new ArrayList<Image>();
		lawEmailAdapter = new ImageAdapter(ContractMallDetailActivity.this, lawEmailImages);
		lawEmailGrid.setAdapter(lawEmailAdapter);
		lawEmailAdapter.notifyDataSetChanged();
		lawEmailGrid.setOnItemClickListener(new ContractMallDetailPhotoFifthClickListener(
				ContractMallDetailActivity.this));

		areaCertifyGrid = (MyGridView) findViewById(R.id.mianji_grid);
		areaCertifyImages = new ArrayList<Image>();
		areaCertifyAdapter = new ImageAdapter(ContractMallDetailActivity.this, areaCertifyImages);
		areaCertifyGrid.setAdapter(areaCertifyAdapter);
		areaCertifyAdapter.notifyDataSetChanged();
		areaCertifyGrid.setOnItemClickListener(new ContractMallDetailPhotoSixthClickListener(
				ContractMallDetailActivity.this));

		contactTitle = (TextView) findViewById(R.id.contacttitle);
		contactTitle.setOnClickListener(this);
		contactView = (LinearLayout) findViewById(R.id.ren_view);
		// The contact body is itself clickable and opens the contact detail screen, while its
		// title only collapses or expands it.
		contactView.setOnClickListener(this);
		contactName = (TextView) findViewById(R.id.contact_name);
		contactMobile = (TextView) findViewById(R.id.contact_mobile);
		createTime = (TextView) findViewById(R.id.creat_time);
	}

	/**
	 * Fills every section from a loaded contract; a null contract leaves the screen and the
	 * merchant and contact ids unchanged. Text fields are set straight from the getters, while
	 * status, document type and exclusivity codes are first mapped to colours or labels.
	 */
	void bindContract(Contract contract) {
		if (contract != null) {
			merchantId = contract.getMerchant_id();
			contacterId = contract.getContacter_id();

			// Examine status "3" is styled green with the finish icon, "6" red with the error
			// icon, and any other value, including null, orange with the type icon; the status
			// text and the reason line always share one colour.
			if ("3".equals(contract.getExamine_status())) {
				contractStatus.setTextColor(0xFF4FAE00);
				statusReason.setTextColor(0xFF4FAE00);
				Drawable drawable = getResources().getDrawable(R.drawable.finish);
				// setCompoundDrawables draws with the drawable's own bounds, which start empty, so
				// they are set to its minimum size first or the icon would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			} else if ("6".equals(contract.getExamine_status())) {
				contractStatus.setTextColor(Color.RED);
				statusReason.setTextColor(Color.RED);
				Drawable drawable = getResources().getDrawable(R.drawable.typeerr_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			} else {
				contractStatus.setTextColor(0xFFFF8208);
				statusReason.setTextColor(0xFFFF8208);
				Drawable drawable = getResources().getDrawable(R.drawable.type_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contractStatus.setCompoundDrawables(drawable, null, null, null);
			}
			String exmine_note = contract.getExamine_note();// 审核说明
			// An empty or null review note hides the reason line instead of leaving a blank row.
			if (TextUtils.isEmpty(exmine_note)) {
				statusReason.setVisibility(View.GONE);
			} else {
				statusReason.setText(exmine_note);
				statusReason.setVisibility(View.VISIBLE);
			}
			contractStatus.setText(contract.getExamine_name());
			contractNumber.setText(contract.getContract_number());
			vendorName.setText(contract.getMerchant_brand());
			serviceType.setText(contract.getContract_service_type_name());
			beaconNums.setText(contract.getBeacons_count());
			effectiveTime.setText(contract.getEffective_date());
			expirationTime.setText(contract.getEnd_date());

			legalPerson.setText(contract.getMerchant_legal_person());
			documentNumber.setText(contract.getMerchant_papers_number());
			// Papers type "1" shows 营业执照 (business licence) and "2" shows 组织机构代码 (organization
			// code); any other value leaves the field blank.
			String type = "";
			if ("1".equals(contract.getMerchant_papers_type())) {
				type = "营业执照";
			} else if ("2".equals(contract.getMerchant_papers_type())) {
				type = "组织机构代码";
			}
			documentType.setText(type);
			// Exclusivity "0" shows 否 (no) and "1" shows 是 (yes); anything else, including null,
			// leaves it blank.
			String isAloneStr = "";
			if ("0".equals(contract.getIs_alone())) {
				isAloneStr = "否";
			} else if ("1".equals(contract.getIs_alone())) {
				isAloneStr = "是";
			}
			isAlone.setText(isAloneStr);

			// Only imageUrls is reset here. The six grid lists are appended to, so a second call
			// adds its images after those already shown, and getImages then collects both the old
			// and the new URLs.
			imageUrls.clear();

			// A group is skipped when its getter returns null. Example: two contract images plus
			// one licence image with an empty URL fill three grid cells but leave two entries in
			// imageUrls, so a grid position is not an index into imageUrls.
			if (contract.getContract_imgs() != null) {
				contractImages.addAll(contract.getContract_imgs());
				contractAdapter.notifyDataSetChanged();
				getImages(contractImages);
			}

			if (contract.getMerchantidcard_imgs() != null) {
				businessLicenceImages.addAll(contract.getMerchantidcard_imgs());
				businessLicenceAdapter.notifyDataSetChanged();
				getImages(businessLicenceImages);
			}

			if (contract.getBeaconsreceipt_imgs() != null) {
				beaconReceiptImages.addAll(contract.getBeaconsreceipt_imgs());
				beaconReceiptAdapter.notifyDataSetChanged();
				getImages(beaconReceiptImages);
			}

			if (contract.getMerchantlist_imgs() != null) {
				merchantListImages.addAll(contract.getMerchantlist_imgs());
				merchantListAdapter.notifyDataSetChanged();
				getImages(merchantListImages);
			}

			if (contract.getLawexamineemail_imgs() != null) {
				lawEmailImages.addAll(contract.getLawexamineemail_imgs());
				lawEmailAdapter.notifyDataSetChanged();
				getImages(lawEmailImages);
			}

			if (contract.getAreacertify_imgs() != null) {
				areaCertifyImages.addAll(contract.getAreacertify_imgs());
				areaCertifyAdapter.notifyDataSetChanged();
				getImages(areaCertifyImages);
			}

			contactName.setText(contract.getContacter_name());
			contactMobile.setText(contract.getContacter_mobile());
			createTime.setText(contract.getCreate_time());

		}
	}

	/**
	 * Appends the non-empty URLs of the given list to imageUrls in list order; it scans the whole
	 * list, not just the images added by the current call.
	 */
	private void getImages(List<Image> images) {
		for (int i = 0; i < images.size(); i++) {
			Image image = images.get(i);
			if (!TextUtils.isEmpty(image.getImage())) {
				imageUrls.add(image.getImage());
			}
		}
	}

	/**
	 * Opens the photo viewer on imgUrl with the whole imageUrls list as the gallery; an empty or
	 * null URL shows a 'large image not found' toast instead.
	 */
	final void openPhoto(String imgUrl) {
		if (!TextUtils.isEmpty(imgUrl)) {
			Intent intent = new Intent(this, PhotosActivity.class);
			intent.putExtra("selecturl", imgUrl);
			// The cast holds because imageUrls is created as an ArrayList and never reassigned.
			intent.putExtra("imgList", (ArrayList<String>) imageUrls);
			startActivity(intent);
		} else {
			showToast("未找到大图");
		}
	}

	@Override
	public void onClick(View v) {
		// Four section titles toggle their bodies: a visible body is hidden and its title gets a
		// down arrow in the right compound slot, otherwise the body is shown with an up arrow.
		super.onClick(v);
		if (v.getId() == R.id.basetitle) {
			if (baseView.getVisibility() == View.VISIBLE) {
				baseView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				baseView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.operatetitle) {
			if (operateView.getVisibility() == View.VISIBLE) {
				operateView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				operateTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				operateView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				operateTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.imgtitle) {
			if (imgView.getVisibility() == View.VISIBLE) {
				imgView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				imgTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				imgView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				imgTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.contacttitle) {
			if (contactView.getVisibility() == View.VISIBLE) {
				contactView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				contactView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				contactTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.ren_view) {
			// contacterId is null until bindContract has run.
			Intent intent = new Intent(this, ContactDetailActivity.class);
			intent.putExtra("contactid", contacterId);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_right) {
			// merchantId is empty until a contract with a merchant id is bound, so taps before
			// then only show a 'no information' toast.
			if (TextUtils.isEmpty(merchantId)) {
				showToast("暂无信息");
				return;
			}
			Intent intent = new Intent(this, ContractDetailBeaconListActivity.class);
			intent.putExtra("contractid", contractId);
			intent.putExtra("merchentid", merchantId);
			startActivity(intent);
		}
	}

	@Override
	public void loadData() {
		// Runs the base class's loading first, then requests this contract's detail.
		super.loadData();
		loadDetail();
	}

	// 请求合同详情
	private void loadDetail() {
		// Sends the request keyed by contractId; the callback object is given this activity to
		// report the result to.
		ContractDetailsRequest request = new ContractDetailsRequest(this);
		request.setBase_contract_id(contractId);
		request.doRequest(new ContractMallDetailCallback(this));
	}

}
