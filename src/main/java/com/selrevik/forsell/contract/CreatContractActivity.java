/*
 * Walks the user through creating a contract for one merchant on four screens shown one at a time:
 * merchant details, contract type, contract terms, and supporting images. Input on the merchant
 * and terms screens is checked locally and copied into a shared merchant object and a single
 * create request, then sent for server validation through callback objects that receive this
 * activity. Option lists come from an app config cached as JSON in preferences, and picker dialogs
 * send their choices back through a message handler bound to this activity. The form is prefilled
 * from a merchant detail lookup or, when a contract id is passed, from that contract's details;
 * the last screen sends the request.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.R;
import com.selrevik.forsell.contact.ContactListActivity;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.ContractImage;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.dataservice.request.ContractBaseValidRequest;
import com.selrevik.forsell.dataservice.request.ContractDetailsRequest;
import com.selrevik.forsell.dataservice.request.ContractinfoCreateRequest;
import com.selrevik.forsell.dataservice.request.ContractmerchantvalidRequest;
import com.selrevik.forsell.dataservice.request.MerchantDetailRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.MyGridView;
import com.selrevik.forsell.view.OptionPickerDialog;
import com.selrevik.forsell.view.datepick.DatePickDialog;
import com.selrevik.forsell.vendor.CityPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends the image upload base class; picked images reach onImagePicked, which hands them to the
 * shared upload helper together with this screen's grid adapter and list.
 */
public class CreatContractActivity extends BaseUpImageActivity {

	// result code that closes this screen
	public static final int RESULT_FINISH = 1979;

	// message codes delivered to the handler by the picker dialogs
	public static final int MSG_SELECT_PAPER_TYPE = 224;

	public static final int MSG_SELECT_RESERVED = 225;

	public static final int MSG_SELECT_SERVICE_TYPE = 226;

	public static final int MSG_SELECT_SETTLE = 227;

	public static final int MSG_SELECT_SOURCE = 228;

	public static final int MSG_SELECT_TRADE = 229;

	public static final int MSG_SELECT_AREA = 230;

	public static final int MSG_SELECT_SCALE = 231;

	private OptionPickerDialog optionDialog;

	private CityPickerDialog cityDialog;

	/**
	 * Id of an existing contract taken from the intent. When present, the form is prefilled from
	 * that contract and the id becomes the request's old contract id. Otherwise the old id is sent
	 * as "0".
	 */
	String contractId;

	private TextView baseTitle;

	private LinearLayout baseView;

	// 商户信息

	private EditText venderName;

	private EditText venderBrand;

	private EditText venderPhone;

	private EditText venderAddress;

	TextView venderSource;

	private TextView operateTitle;

	private LinearLayout operateView;

	TextView documentType;

	LinearLayout corporateView;

	View corporateLine;

	private EditText edtCorporate;

	LinearLayout documentIdView;

	private EditText edtDocumentId;

	LinearLayout usernameView;

	View usernameLine;

	private EditText edtUsername;

	LinearLayout usernumberView;

	private EditText edtUsernumber;

	TextView vendorType;

	TextView vendorDiyu;

	TextView vendorScale;

	private LinearLayout contactView;

	private TextView contacterName;

	// 合同类型
	private TextView electronicContract;

	private TextView mallContract;

	// 合同信息

	private LinearLayout paperHave;

	private EditText contractNumber;

	TextView serviceType;

	TextView effectiveTime;

	TextView expirationTime;

	private EditText beaconNums;

	private LinearLayout settleView;

	TextView settle;

	private TextView exclusive;

	/**
	 * Accumulates the contract across all four screens. Values set on earlier screens, such as
	 * contract type, contacter, dates and cashier type, stay in it until submitContract sends it.
	 */
	ContractinfoCreateRequest createRequest;

	/**
	 * Merchant being edited. It is never null after onCreate, because an empty one is created when
	 * the intent carries none. fillMerchant replaces this object, while fillMerchantDetail copies
	 * fields into it.
	 */
	Merchant merchantInfo;

	private AppConfigResponse.AppconfigData appConfig;

	/**
	 * Set only by fillContract. initImageGrid reads it to append the contract's existing images to
	 * the grid.
	 */
	private Contract contractDetail;

	/**
	 * The four step containers. Which one is visible decides what the right title button checks
	 * and where the back key goes.
	 */
	ScrollView firstView;

	LinearLayout secondView;

	ScrollView thirdView;

	RelativeLayout fourView;

	// 凭证资料

	private TextView btnSave;

	private MyGridView imgGrid;

	private ImageGridAdapter2 imageAdapter;

	/**
	 * Backing list of the image grid. It is created in initImageGrid with an add-image tile first,
	 * and the adapter and the upload helper both work on this same list.
	 */
	List<UpImage> upImages;

	private ContractImage contractImage;

	/**
	 * Option lists hold maps read with "k" for the code and "v" for the displayed name. They start
	 * empty and are replaced in onCreate when the cached config has them.
	 */
	List<Map<String, String>> paperTypes = new ArrayList<>();

	List<Map<String, String>> serviceTypes = new ArrayList<>();

	List<Map<String, String>> settleTypes = new ArrayList<>();

	List<Map<String, String>> sources = new ArrayList<>();

	List<Map<String, String>> trades = new ArrayList<>();

	List<Map<String, String>> scales = new ArrayList<>();

	/**
	 * Set when the create request is sent, so further taps on save send nothing. Nothing in this
	 * class sets it back to false.
	 */
	boolean submitting = false;

	/**
	 * Receives picker results tagged with the MSG_ codes above. It is built with this activity so
	 * it can write the chosen values back into the form.
	 */
	private Handler messageHandler = new CreateContractMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "merchant" extra may be missing. An empty Merchant lets the setters and fill code
		// below run without a null check.
		merchantInfo = getIntent().getParcelableExtra("merchant");
		if (merchantInfo == null) {
			merchantInfo = new Merchant();
		}

		// A separate merchant id extra, when given, overrides the id carried by the parcelled
		// merchant.
		String mid = getIntent().getStringExtra("merchantid");
		contractId = getIntent().getStringExtra("contract_id");

		if (mid != null) {
			merchantInfo.setMerchant_id(mid);
		}

		// The app config is read from the JSON string cached in prefs. The merchant and contract
		// option lists below all come from it; without a stored config they stay empty.
		appConfig = JsonUtils.fromJson(
				prefs.getString("prefs_str_configs", ""),
				AppConfigResponse.AppconfigData.class);

		AppConfigResponse.MerchantConfig merchantConfig = appConfig != null ? appConfig.getMerchant() : null;
		if (merchantConfig != null) {
			sources = merchantConfig.getSource();
			paperTypes = merchantConfig.getPapertype();
			trades = merchantConfig.getTrade();
			scales = merchantConfig.getScale();
		}

		AppConfigResponse.ContractConfig contractConfig = appConfig != null ? appConfig.getContract() : null;
		if (contractConfig != null) {
			serviceTypes = contractConfig.getContractservicetype();
			settleTypes = contractConfig.getCashiertype();
		}

		// The layout must be set before any findViewById. Step 1 then configures the title bar for
		// the merchant screen.
		setContentView(R.layout.activity_creatcontract);

		setStep(1);

		firstView = (ScrollView) findViewById(R.id.first_view);
		secondView = (LinearLayout) findViewById(R.id.second_view);
		thirdView = (ScrollView) findViewById(R.id.third_view);
		fourView = (RelativeLayout) findViewById(R.id.four_view);

		// Views are bound before either fill path runs, because both paths write straight into
		// them.
		initBaseViews();
		initContractTypeViews();
		initContractViews();

		// The request must exist before loading, since fillContract stores the contract type,
		// contacter and cashier type into it.
		createRequest = new ContractinfoCreateRequest(CreatContractActivity.this);
		if (TextUtils.isEmpty(contractId)) {
			// 创建新合同
			createRequest.setOld_contract_id("0");
			// The passed merchant is shown at once. The detail lookup then refreshes the form
			// through a callback that receives this activity.
			fillMerchant(merchantInfo);
			showProgressDialog("");
			loadMerchantDetail(merchantInfo.getMerchant_id());
		} else {
			// 基于原合同生成
			createRequest.setOld_contract_id(contractId);
			showProgressDialog("");
			// The contract detail callback receives this activity, which lets it use the
			// package-visible fill methods such as fillContract.
			loadContractDetail(contractId);
		}

	}

	/**
	 * Binds the merchant screen. This activity is the click listener for the collapsible header,
	 * each picker field and the contact row, and onClick tells them apart by view id.
	 */
	private void initBaseViews() {
		baseTitle = (TextView) findViewById(R.id.basetitle);
		baseTitle.setOnClickListener(this);
		baseView = (LinearLayout) findViewById(R.id.base_view);

		venderName = (EditText) findViewById(R.id.vender_name);
		venderBrand = (EditText) findViewById(R.id.vender_brand);
		venderPhone = (EditText) findViewById(R.id.vender_phone);
		venderAddress = (EditText) findViewById(R.id.vender_address);

		venderSource = (TextView) findViewById(R.id.vender_source);
		venderSource.setOnClickListener(this);

		operateTitle = (TextView) findViewById(R.id.operatetitle);
		operateView = (LinearLayout) findViewById(R.id.operate_view);

		documentType = (TextView) findViewById(R.id.document_type);
		documentType.setOnClickListener(this);

		corporateView = (LinearLayout) findViewById(R.id.corporate_view);
		corporateLine = findViewById(R.id.corporate_line);
		edtCorporate = (EditText) findViewById(R.id.edt_corporate);

		documentIdView = (LinearLayout) findViewById(R.id.documentid_view);
		edtDocumentId = (EditText) findViewById(R.id.edt_documentid);

		usernameView = (LinearLayout) findViewById(R.id.username_view);
		usernameLine = findViewById(R.id.username_line);
		edtUsername = (EditText) findViewById(R.id.edt_username);

		usernumberView = (LinearLayout) findViewById(R.id.usernumber_view);
		edtUsernumber = (EditText) findViewById(R.id.edt_usernumber);

		vendorScale = (TextView) findViewById(R.id.vendor_scale);
		vendorScale.setOnClickListener(this);
		vendorType = (TextView) findViewById(R.id.vendor_type);
		vendorType.setOnClickListener(this);
		vendorDiyu = (TextView) findViewById(R.id.vendor_diyu);
		vendorDiyu.setOnClickListener(this);

		contactView = (LinearLayout) findViewById(R.id.ren_view);
		contactView.setOnClickListener(this);
		contacterName = (TextView) findViewById(R.id.name);
	}

	/**
	 * Both buttons lead to the terms screen. onClick records type "1" for the electronic button
	 * and "2" for the mall button.
	 */
	private void initContractTypeViews() {
		electronicContract = (TextView) findViewById(R.id.electronic_contract);
		electronicContract.setOnClickListener(this);

		mallContract = (TextView) findViewById(R.id.mall_contract);
		mallContract.setOnClickListener(this);
	}

	/**
	 * Binds the terms screen. The date fields, service type, cashier row and exclusive toggle open
	 * pickers or toggle on click, while number and beacon count are typed.
	 */
	private void initContractViews() {
		paperHave = (LinearLayout) findViewById(R.id.paper_have);

		contractNumber = (EditText) findViewById(R.id.contract_id);

		serviceType = (TextView) findViewById(R.id.service_type);
		serviceType.setOnClickListener(this);

		effectiveTime = (TextView) findViewById(R.id.effective_time);
		effectiveTime.setOnClickListener(this);

		expirationTime = (TextView) findViewById(R.id.expiration_time);
		expirationTime.setOnClickListener(this);

		beaconNums = (EditText) findViewById(R.id.beacon_nums);
		settleView = (LinearLayout) findViewById(R.id.settle_view);
		settleView.setOnClickListener(this);
		settle = (TextView) findViewById(R.id.settle);

		exclusive = (TextView) findViewById(R.id.exclusive);
		exclusive.setOnClickListener(this);
	}

	/**
	 * Sets up the terms screen's title bar the same way as step 3, then adapts the form to the
	 * chosen type. Type "2" shows the number, service type and date section. Any other type hides
	 * that section and blanks those four request fields, so values from an earlier choice are not
	 * sent.
	 */
	final void setContractInfoStep() {
		setTitleText("合同信息");

		setRightButtonStyle("下一步", 14,
				getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, CreatContractActivity.this);
		setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor), -1, null);

		if ("2".equals(createRequest.getContract_type())) {
			paperHave.setVisibility(View.VISIBLE);
			contractNumber.requestFocus();
		} else {
			paperHave.setVisibility(View.GONE);
			createRequest.setContract_number("");
			createRequest.setContract_service_type("");
			createRequest.setEffective_date("");
			createRequest.setEnd_date("");
		}
	}

	/**
	 * Builds the grid only on the first call, which is detected by btnSave still being null.
	 * Calling it again keeps the images already added.
	 */
	final void initImageGrid() {
		if (this.btnSave == null) {
			this.btnSave = (TextView) findViewById(R.id.btn_save);
			this.btnSave.setOnClickListener(this);

			imgGrid = (MyGridView) findViewById(R.id.img_grid);
			upImages = new ArrayList<>();
			UpImage newupimage = new UpImage();
			// The first entry is the add-image tile, marked by the local path "addimg" instead of
			// a real file.
			newupimage.setLocalPath("addimg");
			upImages.add(newupimage);

			imageAdapter = new ImageGridAdapter2(this, upImages);
			imgGrid.setAdapter(imageAdapter);
			imageAdapter.notifyDataSetChanged();

			imgGrid.setOnItemClickListener(new CreateContractPhotoClickListener(this));

			// When prefilled from a contract, its existing images are appended after the tile.
			// Both image and thumbnail URLs are kept so that save can send them again.
			if (contractDetail != null) {
				ContractImage image = contractDetail.getImages();
				if (image != null) {
					List<Image> contractlist = image.getContractlist();
					if (contractlist != null && contractlist.size() > 0) {
						for (int i = 0; i < contractlist.size(); i++) {
							Image imageItem = contractlist.get(i);
							UpImage upImage = new UpImage();
							upImage.setFileName(imageItem.getImage_path());
							upImage.setUploadPath(imageItem.getThumbnail_path());
							upImage.setRemoteUrl(imageItem.getImage());
							upImage.setUploadUrl(imageItem.getThumbnail());
							upImages.add(upImage);
						}

						// 13 is the same limit passed to uploadImageToList. Once the list exceeds
						// it, the leading entry (the add tile) is dropped. For example, 13 old
						// images plus the tile make 14, so the tile goes and 13 remain. With 12
						// images plus the tile the count is 13, and the tile stays.
						if (upImages.size() > 13) {
							upImages.remove(0);// 去掉第一项
						}

						imageAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Dispatches by view id after the base class has handled the click first.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		// The header collapses or expands the merchant section and swaps the arrow icon. setBounds
		// is needed because setCompoundDrawables draws nothing without bounds.
		if (v.getId() == R.id.basetitle) {
			if (baseView.getVisibility() == View.VISIBLE) {
				baseView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			} else {
				baseView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				baseTitle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v.getId() == R.id.vender_source) {
			optionDialog = new OptionPickerDialog(context, "请选择商户来源", sources,
					messageHandler, MSG_SELECT_SOURCE);
			optionDialog.show();
		} else if (v.getId() == R.id.vendor_scale) {
			optionDialog = new OptionPickerDialog(context, "请选择商户规模", scales,
					messageHandler, MSG_SELECT_SCALE);
			optionDialog.show();
		} else if (v.getId() == R.id.vendor_type) {
			optionDialog = new OptionPickerDialog(context, "请选择一级分类", trades,
					messageHandler, MSG_SELECT_TRADE);
			optionDialog.show();
		} else if (v.getId() == R.id.vendor_diyu) {
			cityDialog = new CityPickerDialog(context, "请选择商铺所在地域",
					messageHandler, MSG_SELECT_AREA);
			cityDialog.show();
		} else if (v.getId() == R.id.effective_time) {
			DatePickDialog datePickDialog = new DatePickDialog(CreatContractActivity.this,
					effectiveTime.getText(), new CreateContractStartDatePickListener(this));
			datePickDialog.show();
		} else if (v.getId() == R.id.expiration_time) {
			DatePickDialog datePickDialog = new DatePickDialog(CreatContractActivity.this,
					expirationTime.getText(), new CreateContractEndDatePickListener(this));
			datePickDialog.show();
		} else if (v.getId() == R.id.service_type) {
			optionDialog = new OptionPickerDialog(CreatContractActivity.this,
					"选择服务类型", serviceTypes, messageHandler, MSG_SELECT_SERVICE_TYPE);
			optionDialog.show();
		} else if (v.getId() == R.id.document_type) {
			optionDialog = new OptionPickerDialog(CreatContractActivity.this,
					"选择证件类型", paperTypes, messageHandler, MSG_SELECT_PAPER_TYPE);
			optionDialog.show();
		} else if (v.getId() == R.id.exclusive) {
			// Exclusivity is kept only as the view's selected state. It is read when the terms are
			// validated.
			exclusive.setSelected((exclusive.isSelected()) ? false : true);
		} else if (v.getId() == R.id.settle_view) {
			optionDialog = new OptionPickerDialog(CreatContractActivity.this,
					"选择结算主体", settleTypes, messageHandler, MSG_SELECT_SETTLE);
			optionDialog.show();
		} else if (v.getId() == R.id.ren_view) {
			// Opens the contact list in select mode for this merchant. The chosen contact comes
			// back in onActivityResult with result code 11.
			Intent intent = new Intent(CreatContractActivity.this,
					ContactListActivity.class);
			intent.putExtra("action", "select");
			intent.putExtra("merchantid", merchantInfo.getMerchant_id());
			startActivityForResult(intent, 12);
		} else if (v.getId() == R.id.electronic_contract) {
			// Choosing a type moves straight from the type screen to the terms screen; no server
			// call is made on this step.
			createRequest.setContract_type("1");
			secondView.setVisibility(View.GONE);
			thirdView.setVisibility(View.VISIBLE);
			setContractInfoStep();
		} else if (v.getId() == R.id.mall_contract) {
			createRequest.setContract_type("2");
			secondView.setVisibility(View.GONE);
			thirdView.setVisibility(View.VISIBLE);
			setContractInfoStep();
		} else if (v.getId() == R.id.btn_right) {
			if (firstView.getVisibility() == View.VISIBLE) {

				// 下一步，需要进行必要性验证
				if (TextUtils.isEmpty(venderName.getText().toString())) {
					showToast("请输入商户名称");
				} else {
					merchantInfo.setMerchant_name(venderName.getText().toString());

					if (TextUtils.isEmpty(venderBrand.getText().toString())) {
						showToast("请输入商户品牌名称");
					} else {
						merchantInfo.setBrand_name(venderBrand.getText().toString());

						if (TextUtils.isEmpty(venderPhone.getText().toString())) {
							showToast("请输入前台电话");
						} else {
							merchantInfo.setReceptionist_tel(venderPhone.getText().toString());

							if (TextUtils.isEmpty(venderAddress.getText().toString())) {
								showToast("请输入经营地址");
							} else {
								merchantInfo.setAddress(venderAddress.getText().toString());

								if (TextUtils.isEmpty(venderSource.getText().toString())) {
									showToast("请选择商户来源");
								} else {
									// 现在已经指定了商户来源，下一步指定商户证件类型
									if (TextUtils.isEmpty(documentType.getText().toString())) {
										showToast("请选择证件类型");
										return;
									} else if ("身份证".equals(documentType
											.getText().toString())) {
										if (TextUtils.isEmpty(edtUsername
												.getText().toString())) {
											showToast("请输入商户姓名");
											return;
										} else {
											merchantInfo
													.setCorporationdeputy(edtUsername
															.getText()
															.toString());
										}
										if (TextUtils.isEmpty(edtUsernumber
												.getText().toString())) {
											showToast("请输入身份证号码");
											return;
										} else {
											merchantInfo.setPaperno(edtUsernumber
													.getText().toString());
										}
									} else {
										if (TextUtils.isEmpty(edtCorporate
												.getText().toString())) {
											showToast("请输入法人代表名称");
											return;
										} else {
											merchantInfo
													.setCorporationdeputy(edtCorporate
															.getText()
															.toString());
										}

										if (TextUtils.isEmpty(edtDocumentId
												.getText().toString())) {
											showToast("请输入证件号码");
											return;
										} else {
											merchantInfo
													.setPaperno(edtDocumentId
															.getText()
															.toString());
										}
									}

									// Category, area and scale are only checked for text here.
									// Their codes are not read from these views.
									if (TextUtils.isEmpty(vendorType.getText()
											.toString())) {
										showToast("请选择一级分类");
									} else if (TextUtils.isEmpty(vendorDiyu
											.getText().toString())) {
										showToast("请选择区域信息");
									} else if (TextUtils.isEmpty(vendorScale
											.getText().toString())) {
										showToast("请选择商户规模");
									} else {
										if (TextUtils.isEmpty(contacterName
												.getText().toString())) {
											showToast("请选择联系人");
										} else {
											// Only when every merchant field and a contact are
											// present is the merchant attached to the request and
											// validated by the server.
											createRequest
													.setMerchant(merchantInfo);
											showProgressDialog("");
											checkMerchant();
										}
									}
								}
							}
						}
					}
				}
			} else if (thirdView.getVisibility() == View.VISIBLE) {
				// Number, service type and dates are required only for a mall contract, where this
				// section is visible.
				if (paperHave.getVisibility() == View.VISIBLE) {
					// 需要输入合同号
					String contractNo = contractNumber.getText().toString();
					if (TextUtils.isEmpty(contractNo)) {
						showToast("请输入合同编号");
						return;
					} else if (contractNo.length() < 5) {
						Toast.makeText(CreatContractActivity.this, "合同编号必须在5-20位之间",
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						createRequest.setContract_number(contractNo);
					}
					if (TextUtils.isEmpty(serviceType.getText().toString())) {
						showToast("请选择服务类型");
						return;
					}
					if (TextUtils.isEmpty(effectiveTime.getText().toString())) {
						Toast.makeText(CreatContractActivity.this, "请选择合同生效时间",
								Toast.LENGTH_SHORT).show();
						return;
					} else if (JsonUtils.isAfter(JsonUtils.currentDateTime(),
							effectiveTime.getText().toString())) {
						Toast.makeText(CreatContractActivity.this,
								"生效时间必须晚于合同创建时间", Toast.LENGTH_SHORT).show();
						return;
					} else {
						createRequest.setEffective_date(effectiveTime.getText()
								.toString());
					}
					if (TextUtils.isEmpty(expirationTime.getText().toString())) {
						Toast.makeText(CreatContractActivity.this, "请选择合同到期时间",
								Toast.LENGTH_SHORT).show();
						return;
					} else if (JsonUtils.isAfter(effectiveTime.getText()
							.toString(), expirationTime.getText().toString())) {
						Toast.makeText(CreatContractActivity.this, "到期时间必须大于生效时间",
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						createRequest.setEnd_date(expirationTime.getText().toString());
					}
				}
				// The count is required, then checked with the helper shared with the electronic
				// contract screen, and stored as text.
				if (TextUtils.isEmpty(beaconNums.getText().toString())) {
					showToast("请输入Beacon数量");
				} else if (CreatEleccontractActivity.isZeroOrInvalidCount(beaconNums.getText().toString())) {
					showToast("请正确输入Beacon数量");
				} else {
					createRequest.setBeacons_count(beaconNums.getText().toString());
					if (TextUtils.isEmpty(settle.getText().toString())) {
						showToast("请选择结算主体");
					} else {
						// Exclusivity is sent as "1" when the toggle is selected and "0"
						// otherwise.
						if (exclusive.isSelected()) {
							createRequest.setIs_alone("1");
						} else {
							createRequest.setIs_alone("0");
						}
						showProgressDialog("");
						// Server validation of the terms. Its callback object receives this
						// activity.
						checkContractBase();
					}
				}
			}
		} else if (v.getId() == R.id.btn_save) {
			// Builds the image part of the request from the grid entries that have a non-empty
			// remote URL. For example, three entries of which one has an empty remote URL give a
			// list of two.
			contractImage = new ContractImage();
			List<Image> imglist = new ArrayList<Image>();
			Image image = null;
			for (UpImage img : upImages) {
				image = new Image();
				if (!TextUtils.isEmpty(img.getRemoteUrl())) {
					image.setImage(img.getRemoteUrl());
					image.setThumbnail(img.getUploadUrl());
					imglist.add(image);
				}
			}
			// At least one uploaded image is required before anything is sent.
			if (imglist.size() == 0) {
				showToast("请上传至少一张图片");
				return;
			}
			contractImage.setContractlist(imglist);
			createRequest.setImages(contractImage);

			showProgressDialog("");
			// Sent through submitContract, which guards against a second send.
			submitContract();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks the steps in reverse. Images return to terms, and terms ask for
			// confirmation before leaving. The type screen returns to the merchant screen, and the
			// merchant screen closes the activity.
			if (fourView.getVisibility() == View.VISIBLE) {
				fourView.setVisibility(View.GONE);
				thirdView.setVisibility(View.VISIBLE);
				setStep(3);
			} else if (thirdView.getVisibility() == View.VISIBLE) {
				ConfirmDialog confirmDialog = new ConfirmDialog(
						CreatContractActivity.this);
				confirmDialog.build();
				confirmDialog.hideTitle();
				confirmDialog.setMessage("您确定放弃当前操作吗？");
				confirmDialog.setNegativeButton("取消", new CreateContractDialogCancelListener(this, confirmDialog));
				confirmDialog.setPositiveButton("确定", new CreateContractCloseShopListener(this, confirmDialog));
				confirmDialog.show();
			} else if (secondView.getVisibility() == View.VISIBLE) {
				secondView.setVisibility(View.GONE);
				firstView.setVisibility(View.VISIBLE);
				setStep(1);
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default finishing does not also run.
			return true;
		}
		return false;
	}

	/**
	 * Sets the title and title-bar buttons for a step. Steps 1 and 3 label the right button
	 * "next", and step 4 passes no listener for it. Values other than 1 to 4 change nothing.
	 */
	void setStep(int step) {
		switch (step) {
			case 1:
				setTitleText("商户信息");
				setRightButtonStyle("下一步", 14, getResources().getColorStateList(
						R.drawable.select_txt_orange_press), -1,
						CreatContractActivity.this);
				setLeftButtonStyle("", 14, getResources().getColorStateList(R.color.topbarTxtColor),
						R.drawable.select_back, null);
				break;
			case 2:
				setTitleText("选择合同类型");
				setRightButtonStyle("", 14,
						getResources().getColorStateList(R.drawable.select_txt_orange_press), -1,
						CreatContractActivity.this);
				setLeftButtonStyle("", 14, getResources().getColorStateList(R.color.topbarTxtColor),
						R.drawable.select_back, null);
				break;
			case 3:
				setTitleText("合同信息");
				setRightButtonStyle("下一步", 14,
						getResources().getColorStateList(R.drawable.select_txt_orange_press), -1,
						CreatContractActivity.this);
				setLeftButtonStyle("取消", 14, getResources().getColorStateList(R.color.topbarTxtColor),
						-1, null);
				break;
			case 4:
				setTitleText("凭证资料");
				setRightButtonStyle("", 14,
						getResources().getColorStateList(R.drawable.select_txt_orange_press), -1, null);
				setLeftButtonStyle("", 14, getResources().getColorStateList(R.color.topbarTxtColor),
						R.drawable.select_back, null);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_FINISH from a started screen closes this one too. Code 11 carries a picked
		// contact, and 222 carries a contract id that becomes the request's old contract id.
		if (resultCode == RESULT_FINISH) {
			finish();
		} else if (resultCode == 11) {
			Contact contact = data.getParcelableExtra("contact");
			if (contact != null) {
				contacterName.setText(contact.getName());
				createRequest.setContacter_id(contact.getId());
			}
		} else if (resultCode == 222) {
			String contractid = data.getStringExtra("contractid");
			createRequest.setOld_contract_id(contractid);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sends the merchant with the base contract id, which is "0" for a new contract, for server
	 * validation.
	 */
	private void checkMerchant() {
		ContractmerchantvalidRequest request = new ContractmerchantvalidRequest(context);
		request.setBase_contract_id(createRequest.getOld_contract_id());
		request.setMerchant(merchantInfo);
		request.doRequest(new CreatContractValidCallback(this));
	}

	/**
	 * Copies the terms into a validation request along with the merchant's brand, legal person and
	 * document data. For an electronic contract, setContractInfoStep blanked the number, service
	 * type and dates, so those go out empty.
	 */
	private void checkContractBase() {
		ContractBaseValidRequest request = new ContractBaseValidRequest(CreatContractActivity.this);
		request.setContract_number(createRequest.getContract_number());
		request.setMerchant_brand(merchantInfo.getBrand_name());
		request.setContract_service_type(createRequest.getContract_service_type());
		request.setBeacons_count(createRequest.getBeacons_count());
		request.setEffective_date(createRequest.getEffective_date());
		request.setEnd_date(createRequest.getEnd_date());
		request.setContract_type(createRequest.getContract_type());

		request.setMerchant_legal_person(merchantInfo.getCorporationdeputy());
		request.setMerchant_papers_number(merchantInfo.getPaperno());
		request.setMerchant_papers_type(merchantInfo.getPapertype());
		request.setIs_alone(createRequest.getIs_alone());
		request.setContacter_id(createRequest.getContacter_id());
		request.doRequest(new CreatContractStepCallback(this));
	}

	/**
	 * The detail callback receives this activity and can call fillMerchantDetail with the result.
	 */
	private void loadMerchantDetail(String merchantId) {
		MerchantDetailRequest request = new MerchantDetailRequest(
				CreatContractActivity.this);
		request.setId(merchantId);
		request.doRequest(new MerchantDetailCallback(this));
	}

	/**
	 * Fills the merchant screen from a detail response and copies the codes into merchantInfo,
	 * which stays the same object. Unlike fillMerchant, it shows the tel field and takes the area
	 * text from the server's display name instead of the cached city list.
	 */
	void fillMerchantDetail(Merchant merchant) {
		if (merchant != null) {
			venderName.setText(merchant.getMerchant_name());
			venderBrand.setText(merchant.getBrand_name());
			venderPhone.setText(merchant.getTel());
			venderAddress.setText(merchant.getAddress());

			String source = merchant.getSource();
			// The coded source is shown by its name, while the coded source value is what gets sent.
			for (Map<String, String> s : sources) if (source.equals(s.get("k"))) source = s.get("v");
			venderSource.setText(source);
			merchantInfo.setSource(merchant.getSource_value());

			// 按证件类型显示
			corporateView.setVisibility(View.VISIBLE);
			corporateLine.setVisibility(View.VISIBLE);

			documentIdView.setVisibility(View.VISIBLE);

			usernameView.setVisibility(View.GONE);
			usernameLine.setVisibility(View.GONE);
			usernumberView.setVisibility(View.GONE);

			// Codes 1 to 3 map to business licence, organization code and ID card. Any other code
			// leaves the type text empty, which the next-step check rejects.
			String ptypeName = "";// 证件类型
			if ("1".equals(merchant.getPapertype())) {
				ptypeName = "营业执照";
			} else if ("2".equals(merchant.getPapertype())) {
				ptypeName = "组织机构代码";
			} else if ("3".equals(merchant.getPapertype())) {
				ptypeName = "身份证";
				corporateView.setVisibility(View.GONE);
				corporateLine.setVisibility(View.GONE);

				documentIdView.setVisibility(View.GONE);
				usernameView.setVisibility(View.VISIBLE);
				usernameLine.setVisibility(View.VISIBLE);
				usernumberView.setVisibility(View.VISIBLE);

				edtUsername.setText(merchant.getCorporationdeputy());
				edtUsernumber.setText(merchant.getPaperno());
			}
			documentType.setText(ptypeName);
			merchantInfo.setPapertype(merchant.getPapertype());

			// The company fields and the personal fields receive the same representative and
			// number, whichever rows are visible.
			edtCorporate.setText(merchant.getCorporationdeputy());
			edtDocumentId.setText(merchant.getPaperno());
			merchantInfo.setCorporationdeputy(merchant.getCorporationdeputy());
			merchantInfo.setPaperno(merchant.getPaperno());

			String category = merchant.getCategory();

			String tradeName = "";// 行业

			// Linear search for the category code. Without a match, the type text stays empty and
			// the next-step check asks for it.
			for (int i = 0; i < trades.size(); i++) {
				if (category.equals(trades.get(i).get("k"))) {
					tradeName = trades.get(i).get("v");
					break;
				}
			}

			vendorType.setText(tradeName);
			merchantInfo.setCategory(merchant.getCategory());

			vendorDiyu.setText(merchant.getAreadisplayname());

			merchantInfo.setProvince(merchant.getProvince());
			merchantInfo.setCity(merchant.getCity());
			merchantInfo.setArea(merchant.getArea());

			// The description is always sent empty from this screen.
			merchantInfo.setDescription("");

			String scaleName = "";// 规模
			String scale = merchant.getScale();

			// Same lookup for scale. An unmatched code leaves the scale text empty.
			for (int i = 0; i < scales.size(); i++) {
				if (scale.equals(scales.get(i).get("k"))) {
					scaleName = scales.get(i).get("v");
					break;
				}
			}

			vendorScale.setText(scaleName);
			merchantInfo.setScale(merchant.getScale());
		}
	}

	/**
	 * Loads the base contract. Its callback receives this activity and can pass the result to
	 * fillContract.
	 */
	private void loadContractDetail(String contractId) {
		ContractDetailsRequest request = new ContractDetailsRequest(
				CreatContractActivity.this);
		request.setBase_contract_id(contractId);
		request.doRequest(new CreateContractDetailCallback(this));
	}

	/**
	 * Replaces merchantInfo with the given merchant and shows it. Codes for source, category and
	 * scale are turned into names through the config lists. The area text comes from the province
	 * list cached as JSON in preferences.
	 */
	private void fillMerchant(Merchant merchant) {
		if (merchant != null) {
			this.merchantInfo = merchant;
			venderName.setText(merchant.getMerchant_name());
			venderBrand.setText(merchant.getBrand_name());
			venderPhone.setText(merchant.getReceptionist_tel());
			venderAddress.setText(merchant.getAddress());

			// 商户来源，需要转换显示
			String source = merchant.getSource();

			String sourceName = "";// 来源
			// Unlike fillMerchantDetail, an unmatched source shows an empty name rather than the
			// raw code.
			for (int i = 0; i < sources.size(); i++) {
				if (source.equals(sources.get(i).get("k"))) {
					sourceName = sources.get(i).get("v");
					break;
				}
			}

			venderSource.setText(sourceName);

			// 按证件类型显示
			corporateView.setVisibility(View.VISIBLE);
			corporateLine.setVisibility(View.VISIBLE);

			documentIdView.setVisibility(View.VISIBLE);

			usernameView.setVisibility(View.GONE);
			usernameLine.setVisibility(View.GONE);
			usernumberView.setVisibility(View.GONE);

			String ptypeName = "";// 证件类型
			if ("1".equals(merchant.getPapertype())) {
				ptypeName = "营业执照";
			} else if ("2".equals(merchant.getPapertype())) {
				ptypeName = "组织机构代码";
			} else if ("3".equals(merchant.getPapertype())) {
				ptypeName = "身份证";
				corporateView.setVisibility(View.GONE);
				corporateLine.setVisibility(View.GONE);

				documentIdView.setVisibility(View.GONE);
				usernameView.setVisibility(View.VISIBLE);
				usernameLine.setVisibility(View.VISIBLE);
				usernumberView.setVisibility(View.VISIBLE);

				edtUsername.setText(merchant.getCorporationdeputy());
				edtUsernumber.setText(merchant.getPaperno());
			}
			documentType.setText(ptypeName);

			edtCorporate.setText(merchant.getCorporationdeputy());
			edtDocumentId.setText(merchant.getPaperno());

			String category = merchant.getCategory();

			String tradeName = "";// 行业

			for (int i = 0; i < trades.size(); i++) {
				if (category.equals(trades.get(i).get("k"))) {
					tradeName = trades.get(i).get("v");
					break;
				}
			}

			vendorType.setText(tradeName);

			// 处理地区
			ArrayList<Province> provinces = (ArrayList<Province>) JsonUtils.fromJson(
					prefs.getString("prefs_str_citys", ""),
					new CreateContractProvinceCallback(this));
			if (!TextUtils.isEmpty(merchant.getProvince())
			 && provinces != null && provinces.size() > 0) {
				for (int i = 0; i < provinces.size(); i++) {
					Province province = provinces.get(i);
					if (province.getId().equals(merchant.getProvince())) {
						List<City> citys = province.getCity_list();
						if (!TextUtils.isEmpty(merchant.getCity()) 
						 && citys != null && citys.size() > 0) {
							for (int j = 0; j < citys.size(); j++) {
								City city = citys.get(j);
								if (city.getId().equals(merchant.getCity())) {
									vendorDiyu.setText(province.getProvince_name()
											+ " "+ city.getCity_name());
									break;
								}
							}
						}
						// Stops after the matching province, whether or not a city matched.
						break;
					}
				}
			}

			// merchantInfo is the same object as merchant here, so these writes keep its area
			// codes. Only the description actually changes.
			merchantInfo.setProvince(merchant.getProvince());
			merchantInfo.setCity(merchant.getCity());
			merchantInfo.setArea(merchant.getArea());

			merchantInfo.setDescription("");

			String scaleName = "";// 规模
			String scale = merchant.getScale();

			for (int i = 0; i < scales.size(); i++) {
				if (scale.equals(scales.get(i).get("k"))) {
					scaleName = scales.get(i).get("v");
					break;
				}
			}

			vendorScale.setText(scaleName);

		}
	}

	/**
	 * Prefills every screen from an existing contract: merchant, contact, type, mall-only terms,
	 * beacons, cashier type and exclusivity. It then keeps the contract so initImageGrid can load
	 * its images.
	 */
	void fillContract(Contract contract) {
		if (contract != null) {
			fillMerchant(contract.getMerchant());

			contacterName.setText(contract.getContacter_name());
			createRequest.setContacter_id(contract.getContacter_id());

			// 合同类型
			createRequest.setContract_type(contract.getContract_type());
			// Type "1" hides the mall-only section. Type "2" shows it and fills its number,
			// service type and dates.
			if ("1".equals(createRequest.getContract_type())) {
				paperHave.setVisibility(View.GONE);
			} else if ("2".equals(createRequest.getContract_type())) {
				paperHave.setVisibility(View.VISIBLE);
				contractNumber.setText(contract.getContract_number());
				serviceType.setText(contract.getContract_service_type_name());
				createRequest.setContract_service_type(contract.getContract_service_type());
				effectiveTime.setText(contract.getEffective_date());
				expirationTime.setText(contract.getEnd_date());
			}

			beaconNums.setText(contract.getBeacons_count());
			settle.setText(contract.getCashier_type_name());
			createRequest.setCashier_type(contract.getCashier_type());

			// Exclusivity is only switched on here. Any other value leaves the toggle as it is.
			if ("1".equals(contract.getIs_alone())) {
				exclusive.setSelected(true);
			}

			// A merchant contacter, when present, replaces the contact name and id set just above.
			Contact contacter = contract.getMerchant_contracter();

			if (contacter != null) {
				contacterName.setText(contacter.getName());
				createRequest.setContacter_id(contacter.getContacter_id());
			}

			// Stored last. initImageGrid uses it only if the grid has not been built yet.
			contractDetail = contract;
		}
	}

	private void submitContract() {
		// The flag is set before the request goes out, so a repeated tap during the call does not
		// send it twice.
		if (!submitting) {
			submitting = true;
			createRequest.doRequest(new CreateContractSubmitCallback(this));
		}
	}

	@Override
	protected void onImagePicked(String imgPath) {
		// Uploads the picked image into upImages under the "contract_contractlist" tag, with the
		// same 13-image limit used in initImageGrid.
		uploadImageToList(imgPath, 13, "contract_contractlist",
				imageAdapter, upImages);
	}
}
