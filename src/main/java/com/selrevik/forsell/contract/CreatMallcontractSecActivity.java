/*
 * Second step of creating a mall contract, where the user collects scanned paper documents in six
 * image grids. Each grid is backed by a list of UpImage whose first entry is an "addimg"
 * placeholder. onImagePicked sends each picked file, by currentType, to uploadImageToList for the
 * matching grid. loadExistingImages prefills the grids from a Contract passed as "detail". The
 * right button turns the entries that have a file name into Image lists on a ContractImage,
 * attaches it to the ContractAddRequest passed in as "req", and sends a validation request.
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

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.ContractImage;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.ContractAddRequest;
import com.selrevik.forsell.dataservice.request.ContractImageValidRequest;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CreatMallcontractSecActivity extends BaseUpImageActivity {
	private MyGridView licenceGrid;// 营业执照
	private ImageGridAdapter2 licenceAdapter;
	List<UpImage> licenceImages;
	
	private MyGridView contractGrid;// 合同
	private ImageGridAdapter2 contractAdapter;
	List<UpImage> contractImages;

	private MyGridView beaconGrid;//设备单
	private ImageGridAdapter2 beaconAdapter;
	List<UpImage> beaconImages;
	
	private MyGridView vendorGrid;//商户单
	private ImageGridAdapter2 vendorAdapter;
	List<UpImage> vendorImages;
	
	private MyGridView lawEmailGrid;//法务邮件
	private ImageGridAdapter2 lawEmailAdapter;
	List<UpImage> lawEmailImages;

	private MyGridView areaGrid;//面积照片
	private ImageGridAdapter2 areaAdapter;
	List<UpImage> areaImages;
	
	/**
	 * Comes from the launching intent and is dereferenced at once in onCreate, so the caller must
	 * always supply the "req" extra.
	 */
	ContractAddRequest contractRequest;
	/**
	 * Rebuilt on every press of the right button and read again by validateImages, so it must be
	 * set before validation starts.
	 */
	private ContractImage contractImage;

	/**
	 * May be null when nothing is being edited; loadExistingImages then leaves every grid holding
	 * only its placeholder.
	 */
	Contract contract;
	private LinearLayout imgView;
	private TextView imgTitleView;
	final static int TYPE_MERCHANT_ID_CARD = 1;
	final static int TYPE_CONTRACT_IMG = 2;
	final static int TYPE_BEACONS_RECEIPT = 3;
	final static int TYPE_LAW_EMAIL = 4;
	final static int TYPE_AREA_CERTIFY = 5;
	final static int TYPE_MERCHANT_LIST = 6;
	private final static int TYPE_EXTRA = 7;
	/**
	 * Selects the grid that onImagePicked fills; it starts at 0, and a pick with 0 or TYPE_EXTRA
	 * matches no case and is ignored.
	 */
	int currentType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before the layout is set, so the request has its context before any
		// click can use it.
		contract = getIntent().getParcelableExtra("detail");
		contractRequest = getIntent().getParcelableExtra("req");
		contractRequest.setContext(this);
		setContentView(R.layout.activity_creatmallcontractsec);
		setTitleText("纸质合同");
		setRightButtonStyle("下一步", 14, this.getResources().getColorStateList(R.drawable.select_txt_orange_press), Color.WHITE ,this);
		imgTitleView = (TextView) findViewById(R.id.imgtitle);
		imgTitleView.setOnClickListener(this);
		imgView = (LinearLayout) findViewById(R.id.img_view);
		licenceGrid = (MyGridView) findViewById(R.id.business_licence_grid);
		licenceImages = new ArrayList<UpImage>();
		UpImage licence_image = new UpImage();
		// A placeholder entry with no file name, so the submit loops skip it and never send it as
		// an image.
		licence_image.setLocalPath("addimg");
		licenceImages.add(licence_image);
		licenceAdapter = new ImageGridAdapter2(this, licenceImages);
		licenceGrid.setAdapter(licenceAdapter);
		licenceAdapter.notifyDataSetChanged();
		licenceGrid.setOnItemClickListener(new FirstImageGridClickListener(this));

		beaconGrid = (MyGridView) findViewById(R.id.shebeidan_grid);
		beaconImages = new ArrayList<UpImage>();
		UpImage beacon_image = new UpImage();
		beacon_image.setLocalPath("addimg");
		beaconImages.add(beacon_image);
		beaconAdapter = new ImageGridAdapter2(this, beaconImages);
		beaconGrid.setAdapter(beaconAdapter);
		beaconAdapter.notifyDataSetChanged();
		beaconGrid.setOnItemClickListener(new ThirdImageGridClickListener(this));
				
		contractGrid =  (MyGridView) findViewById(R.id.contract_grid);
		contractImages = new ArrayList<UpImage>();
		UpImage contract_image = new UpImage();
		contract_image.setLocalPath("addimg");
		contractImages.add(contract_image);
		contractAdapter =  new ImageGridAdapter2(this, contractImages);
		contractGrid.setAdapter(contractAdapter);
		contractAdapter.notifyDataSetChanged();
		contractGrid.setOnItemClickListener(new SecondImageGridClickListener(this));
		

		vendorGrid = (MyGridView) findViewById(R.id.vendors_grid);
		vendorImages = new ArrayList<UpImage>();
		UpImage vendor_image = new UpImage();
		vendor_image.setLocalPath("addimg");
		vendorImages.add(vendor_image);
		vendorAdapter = new ImageGridAdapter2(this, vendorImages);
		vendorGrid.setAdapter(vendorAdapter);
		vendorAdapter.notifyDataSetChanged();
		vendorGrid.setOnItemClickListener(new SixthImageGridClickListener(this));
		
		lawEmailGrid = (MyGridView) findViewById(R.id.fawuemial_grid);
		lawEmailImages = new ArrayList<UpImage>();
		UpImage legal_image = new UpImage();
		legal_image.setLocalPath("addimg");
		lawEmailImages.add(legal_image);
		lawEmailAdapter = new ImageGridAdapter2(this, lawEmailImages);
		lawEmailGrid.setAdapter(lawEmailAdapter);
		lawEmailAdapter.notifyDataSetChanged();
		lawEmailGrid.setOnItemClickListener(new FourthImageGridClickListener(this));
		
		areaGrid = (MyGridView) findViewById(R.id.mianji_grid);
		areaImages = new ArrayList<UpImage>();
		UpImage area_image = new UpImage();
		area_image.setLocalPath("addimg");
		areaImages.add(area_image);
		areaAdapter = new ImageGridAdapter2(this, areaImages);
		areaGrid.setAdapter(areaAdapter);
		areaAdapter.notifyDataSetChanged();
		areaGrid.setOnItemClickListener(new FifthImageGridClickListener(this));
		
		// Must run after all six lists and adapters exist, because it adds to the lists and
		// notifies the adapters directly.
		loadExistingImages();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.imgtitle){
			// Toggles the image section and swaps the arrow; setBounds is needed because
			// setCompoundDrawables draws with the drawable's own bounds.
			if(imgView.getVisibility() == View.VISIBLE){
				imgView.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				imgTitleView.setCompoundDrawables(null, null, drawable, null);
			}else{
				imgView.setVisibility(View.VISIBLE);
				Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				imgTitleView.setCompoundDrawables(null, null, drawable, null);
			}
		}else if(v.getId() == R.id.btn_right){
			// Each group is checked in turn and the first required empty one shows a toast and
			// returns, leaving contractRequest unchanged; e.g. a licence grid holding only the
			// placeholder gives an empty list and stops here.
			contractImage = new ContractImage();
			List<Image> images = new ArrayList<Image>();
			// The file name becomes the image field and the upload path the thumbnail, the same
			// pair that loadExistingImages fills from image_path and thumbnail_path.
			for(UpImage uimage: licenceImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());					
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
					}				
			}
			if(images.size() == 0){
				showToast("请上传营业执照");
				return;
			}
			contractImage.setMerchantidcard(images);
			
			images = new ArrayList<Image>();
			for(UpImage uimage: beaconImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());
				
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
					}					
			}
			// Set without a size check, so an empty list is sent when no device sheet was added.
			contractImage.setBeaconsreceipt(images);
			
			images = new ArrayList<Image>();
			for(UpImage uimage: contractImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());
					
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
					}					
			}
			if(images.size() == 0){
				showToast("请上传合同扫描件");
				return;
			}
			contractImage.setContract(images);
			
			images = new ArrayList<Image>();
			for(UpImage uimage: vendorImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());
					
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
				}
			}
			if(images.size() == 0){
				showToast("请上传纸质商户列表");
				return;
			}
			contractImage.setMerchantlist(images);
			
			images = new ArrayList<Image>();
			// Unlike the other groups, this one may stay empty.
			for(UpImage uimage: lawEmailImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
				}
			}
			contractImage.setLawexamineemail(images);
			
			images = new ArrayList<Image>();
			for(UpImage uimage: areaImages){
				Image image = new Image();
				if(!TextUtils.isEmpty(uimage.getFileName())){
					image.setImage(uimage.getFileName());
					
					image.setThumbnail(uimage.getUploadPath());//图片时同时上传小图字段
					images.add(image);
					}					
			}
			if(images.size() == 0){
				showToast("请上传面积证明图片");
				return;
			}
			contractImage.setAreacertify(images);
			
			// Attached only after the four required groups (licence, contract, merchant list,
			// area) have all passed.
			contractRequest.setImages(contractImage);

			// The dialog is left open for ContractImageValidCallback to handle once the validation
			// request returns.
			showProgressDialog("");
			validateImages();
			
		}
	}
	
	
	private void validateImages(){
        ContractImageValidRequest validRequest = new ContractImageValidRequest(this);
        // Validation carries the contract type from the incoming request together with the images
        // just collected.
        validRequest.setContract_type(contractRequest.getContract_type());
        validRequest.setImages(contractImage);
        validRequest.doRequest(new ContractImageValidCallback(this));
	}

	@Override
	protected void onImagePicked(String filePath) {
		switch(currentType){
		case TYPE_MERCHANT_ID_CARD:
			// The number passed for each group is the same one that loadExistingImages uses as its
			// placeholder threshold for the contract, merchant list and law email grids.
			uploadImageToList(filePath, 1,"contract_merchantidcard", licenceAdapter, licenceImages);
			break;
		case TYPE_CONTRACT_IMG:
			uploadImageToList(filePath, 2,"contract_img", contractAdapter, contractImages);
			break;
		case TYPE_BEACONS_RECEIPT:
			uploadImageToList(filePath, 1,"contract_beaconsreceipt", beaconAdapter, beaconImages);
			break;
		case TYPE_LAW_EMAIL:
			uploadImageToList(filePath, 2,"contract_lawemail", lawEmailAdapter, lawEmailImages);
			break;
		case TYPE_AREA_CERTIFY:
			uploadImageToList(filePath, 1,"contract_area", areaAdapter, areaImages);
			break;
		case TYPE_MERCHANT_LIST:
			uploadImageToList(filePath, 3, "contract_merchantlist", vendorAdapter, vendorImages);
			break;
		}
	}
	
	/**
	 * 加载已有的图片
	 */
	private void loadExistingImages(){
		if(contract != null){
			// Contract images are appended after the placeholder; for example 1 existing image
			// gives size 2 and the placeholder stays, while 2 give size 3 and index 0 is dropped.
			List<Image> imgs = contract.getContract_imgs();
			if(imgs != null && imgs.size() > 0){
				for(int i = 0; i < imgs.size(); i ++){
					Image img = imgs.get(i);
					UpImage  upimage = new UpImage();
					upimage.setFileName(img.getImage_path());
					upimage.setUploadPath(img.getThumbnail_path());
					upimage.setRemoteUrl(img.getImage());					
					upimage.setUploadUrl(img.getThumbnail());
					contractImages.add(upimage);
				}
				//去除默认加号
				if(contractImages.size() > 2){
					contractImages.remove(0);
				}
				contractAdapter.notifyDataSetChanged();
			}			
			imgs = contract.getMerchantidcard_imgs();
			if(imgs != null && imgs.size() > 0){
				// The licence and device grids are cleared and take only the first image, so the
				// placeholder is dropped even when more images exist.
				licenceImages.clear();
				Image img = imgs.get(0);
				UpImage  upimage = new UpImage();
				upimage.setFileName(img.getImage_path());
				upimage.setUploadPath(img.getThumbnail_path());
				upimage.setRemoteUrl(img.getImage());					
				upimage.setUploadUrl(img.getThumbnail());
				licenceImages.add(upimage);

				licenceAdapter.notifyDataSetChanged();
			}
			imgs = contract.getBeaconsreceipt_imgs();
			if(imgs != null && imgs.size() > 0){
				beaconImages.clear();
				Image img = imgs.get(0);
				UpImage  upimage = new UpImage();
				upimage.setFileName(img.getImage_path());
				upimage.setUploadPath(img.getThumbnail_path());
				upimage.setRemoteUrl(img.getImage());					
				upimage.setUploadUrl(img.getThumbnail());
				beaconImages.add(upimage);

				beaconAdapter.notifyDataSetChanged();
			}	
			imgs = contract.getMerchantlist_imgs();
			if(imgs != null && imgs.size() > 0){
				for(int i = 0; i < imgs.size(); i ++){
					Image img = imgs.get(i);
					UpImage  upimage = new UpImage();
					upimage.setFileName(img.getImage_path());
					upimage.setUploadPath(img.getThumbnail_path());
					upimage.setRemoteUrl(img.getImage());					
					upimage.setUploadUrl(img.getThumbnail());
					vendorImages.add(upimage);
				}
				//去除默认加号
				if(vendorImages.size() > 3){
					vendorImages.remove(0);
				}
				vendorAdapter.notifyDataSetChanged();
			}			
			
			imgs = contract.getLawexamineemail_imgs();
			if(imgs != null && imgs.size() > 0){
				for(int i = 0; i < imgs.size(); i ++){
					Image img = imgs.get(i);
					UpImage  upimage = new UpImage();
					upimage.setFileName(img.getImage_path());
					upimage.setUploadPath(img.getThumbnail_path());
					upimage.setRemoteUrl(img.getImage());					
					upimage.setUploadUrl(img.getThumbnail());
					lawEmailImages.add(upimage);
				}
				//去除默认加号
				if(lawEmailImages.size() > 2){
					lawEmailImages.remove(0);
				}
				lawEmailAdapter.notifyDataSetChanged();
			}			
			imgs = contract.getAreacertify_imgs();
			if(imgs != null && imgs.size() > 0){
				// Cleared before all area images are added, so this grid keeps no placeholder once
				// any image exists.
				areaImages.clear();
				for(int i = 0; i < imgs.size(); i ++){
					Image img = imgs.get(i);
					UpImage  upimage = new UpImage();
					upimage.setFileName(img.getImage_path());
					upimage.setUploadPath(img.getThumbnail_path());
					upimage.setRemoteUrl(img.getImage());					
					upimage.setUploadUrl(img.getThumbnail());
					areaImages.add(upimage);
				}
				areaAdapter.notifyDataSetChanged();
			}			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes RESULT_FINISH back up and closes, so a finish on a later screen closes every
		// screen in the chain.
		if(resultCode == CreatContractActivity.RESULT_FINISH){
			setResult(CreatContractActivity.RESULT_FINISH);
			finish();
		}
	}	
}
