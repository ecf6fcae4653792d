/*
 * Collects the photos for an electronic contract in seven image grids and checks them with the
 * server before the next step. onCreate gives each grid its own list of UpImage entries, starting
 * with a single "addimg" placeholder, then fills the lists from the Contract passed in the intent.
 * onImagePicked sends a picked file to the grid chosen by uploadType. The "next" button turns the
 * lists into a ContractImage, stops at the first required group that is empty, and passes the
 * result to the request received in the intent. A ContractImageValidRequest then validates the
 * images, and a RESULT_CONTRACT_CREATED result from a later screen is passed back before this
 * screen closes.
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

public class CreatEleccontractSecActivity extends BaseUpImageActivity {
    /**
     * Comes from the "req" intent extra and must be present, since onCreate calls setContext on it
     * straight away. The "next" button stores the assembled images on it, and validateImages reads
     * its contract type.
     */
    ContractAddRequest addRequest;
    private TextView titleText;
    private LinearLayout imageContainer;
    private MyGridView businessLicenceGrid;
    private ImageGridAdapter2 businessLicenceAdapter;
    /**
     * Each of the seven lists backs the adapter declared beside it. The adapter gets the list
     * object itself, so code that changes a list must call notifyDataSetChanged on the matching
     * adapter afterwards.
     */
    List<UpImage> businessLicenceImages;
    private MyGridView beaconsReceiptGrid;
    private ImageGridAdapter2 beaconsReceiptAdapter;
    List<UpImage> beaconsReceiptImages;
    private MyGridView idCardGrid;
    private ImageGridAdapter2 idCardAdapter;
    List<UpImage> idCardImages;
    private MyGridView materielGrid;
    private ImageGridAdapter2 materielAdapter;
    List<UpImage> materielImages;
    private MyGridView cashReceiptGrid;
    private ImageGridAdapter2 cashReceiptAdapter;
    List<UpImage> cashReceiptImages;
    private MyGridView merchantListGrid;
    private ImageGridAdapter2 merchantListAdapter;
    List<UpImage> merchantListImages;
    private MyGridView emailGrid;
    private ImageGridAdapter2 emailAdapter;
    List<UpImage> emailImages;
    /**
     * Rebuilt on every "next" press and read by validateImages. Validation therefore sends
     * whatever the last press assembled.
     */
    private ContractImage contractImage;
    /**
     * Taken from the "detail" extra and may be null. loadExistingImages checks for null before
     * reading it.
     */
    Contract contract;

    /**
     * uploadType values, read by onImagePicked. Each one picks a grid, a list, and the key and
     * number passed to uploadImageToList.
     */
    static final int TYPE_MERCHANT_ID_CARD = 1;
    static final int TYPE_BEACONS_RECEIPT = 2;
    static final int TYPE_ID_CARD = 3;
    static final int TYPE_MATERIEL = 4;
    static final int TYPE_CASH_RECEIPT = 5;
    static final int TYPE_MERCHANT_LIST = 6;
    static final int TYPE_EMAIL = 7;

    /**
     * The starting value 0 matches no case in onImagePicked. A picked file is dropped unless this
     * field holds one of the TYPE_ constants.
     */
    int uploadType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contract = getIntent().getParcelableExtra("detail");
        addRequest = getIntent().getParcelableExtra("req");
        // Done before anything else uses the request, and it fails if the "req" extra was missing.
        addRequest.setContext(this);
        setContentView(R.layout.activity_createleccontractset);
        // The title reads "electronic contract" and the right button reads "next step". The
        // activity is passed as the click listener, so the button press lands in onClick under the
        // btn_right id.
        setTitleText("电子合同");
        setRightButtonStyle("下一步", 14,
                getResources().getColorStateList(
                        R.drawable.select_txt_orange_press), Color.WHITE, this);
        // Tapping the title shows or hides the container of image grids. See onClick.
        titleText = (TextView) findViewById(R.id.imgtitle);
        titleText.setOnClickListener(this);
        imageContainer = (LinearLayout) findViewById(R.id.img_view);
        businessLicenceGrid = (MyGridView) findViewById(R.id.business_licence_grid);
        businessLicenceImages = new ArrayList<UpImage>();
        // Each grid starts with one placeholder entry that has only the local path "addimg" and no
        // file name. Because onClick keeps only entries with a non-empty file name, the
        // placeholder is never sent. The same seeding is repeated for each of the grids below.
        UpImage businessLicenceAddTile = new UpImage();
        businessLicenceAddTile.setLocalPath("addimg");
        businessLicenceImages.add(businessLicenceAddTile);
        businessLicenceAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, businessLicenceImages);
        businessLicenceGrid.setAdapter(businessLicenceAdapter);
        businessLicenceAdapter.notifyDataSetChanged();
        // There is a separate listener class for each grid, and each is built with this activity.
        businessLicenceGrid.setOnItemClickListener(new ElecSecImageClickListener1(this));

        beaconsReceiptGrid = (MyGridView) findViewById(R.id.shebeidan_grid);
        beaconsReceiptImages = new ArrayList<UpImage>();
        UpImage beaconsReceiptAddTile = new UpImage();
        beaconsReceiptAddTile.setLocalPath("addimg");
        beaconsReceiptImages.add(beaconsReceiptAddTile);
        beaconsReceiptAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, beaconsReceiptImages);
        beaconsReceiptGrid.setAdapter(beaconsReceiptAdapter);
        beaconsReceiptAdapter.notifyDataSetChanged();
        beaconsReceiptGrid.setOnItemClickListener(new ElecSecImageClickListener2(this));

        idCardGrid = (MyGridView) findViewById(R.id.users_grid);
        idCardImages = new ArrayList<UpImage>();
        UpImage idCardAddTile = new UpImage();
        idCardAddTile.setLocalPath("addimg");
        idCardImages.add(idCardAddTile);
        idCardAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, idCardImages);
        idCardGrid.setAdapter(idCardAdapter);
        idCardAdapter.notifyDataSetChanged();
        idCardGrid.setOnItemClickListener(new ElecSecImageClickListener3(this));

        materielGrid = (MyGridView) findViewById(R.id.wuliao_grid);
        materielImages = new ArrayList<UpImage>();
        UpImage materielAddTile = new UpImage();
        materielAddTile.setLocalPath("addimg");
        materielImages.add(materielAddTile);
        materielAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, materielImages);
        materielGrid.setAdapter(materielAdapter);
        materielAdapter.notifyDataSetChanged();
        materielGrid.setOnItemClickListener(new ElecSecImageClickListener4(this));

        cashReceiptGrid = (MyGridView) findViewById(R.id.daishou_grid);
        cashReceiptImages = new ArrayList<UpImage>();
        UpImage cashReceiptAddTile = new UpImage();
        cashReceiptAddTile.setLocalPath("addimg");
        cashReceiptImages.add(cashReceiptAddTile);
        cashReceiptAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, cashReceiptImages);
        cashReceiptGrid.setAdapter(cashReceiptAdapter);
        cashReceiptAdapter.notifyDataSetChanged();
        cashReceiptGrid.setOnItemClickListener(new ElecSecImageClickListener5(this));

        merchantListGrid = (MyGridView) findViewById(R.id.vendoelist_grid);
        merchantListImages = new ArrayList<UpImage>();
        UpImage merchantListAddTile = new UpImage();
        merchantListAddTile.setLocalPath("addimg");
        merchantListImages.add(merchantListAddTile);
        merchantListAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, merchantListImages);
        merchantListGrid.setAdapter(merchantListAdapter);
        merchantListAdapter.notifyDataSetChanged();
        merchantListGrid.setOnItemClickListener(new ElecSecImageClickListener6(this));

        emailGrid = (MyGridView) findViewById(R.id.email_grid);
        emailImages = new ArrayList<UpImage>();
        UpImage emailAddTile = new UpImage();
        emailAddTile.setLocalPath("addimg");
        emailImages.add(emailAddTile);
        emailAdapter = new ImageGridAdapter2(CreatEleccontractSecActivity.this, emailImages);
        emailGrid.setAdapter(emailAdapter);
        emailAdapter.notifyDataSetChanged();
        emailGrid.setOnItemClickListener(new ElecSecImageClickListener7(this));

        // Has to run after all seven lists and adapters exist, because it clears or appends to
        // them and then notifies the adapters.
        loadExistingImages();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first. After that, only the title and the right
        // button are handled here.
        super.onClick(v);
        if (v.getId() == R.id.imgtitle) {
            if (imageContainer.getVisibility() == View.VISIBLE) {
                imageContainer.setVisibility(View.GONE);
                // setCompoundDrawables draws a drawable within its bounds, so the bounds are set
                // to the drawable's minimum size first. Without this the arrow would not appear. A
                // collapsed list shows a down arrow and an expanded one shows an up arrow.
                Drawable down = getResources().getDrawable(R.drawable.arrow_down_icon);
                down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                titleText.setCompoundDrawables(null, null, down, null);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                Drawable up = getResources().getDrawable(R.drawable.arrow_up_icon);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                titleText.setCompoundDrawables(null, null, up, null);
            }
        } else if (v.getId() == R.id.btn_right) {
            // A fresh ContractImage and list are made for each group, so a second press never
            // carries entries over from the first. Each group is converted the same way: the file
            // name becomes the image and the upload path becomes the thumbnail.
            contractImage = new ContractImage();
            List<Image> images = new ArrayList<Image>();
            for (UpImage upImage : businessLicenceImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }

            // Business licence photos are required, and the toast asks the user to upload one. The
            // checks run in order and return at the first empty required group, so only one
            // message appears per press and no request is sent.
            if (images.size() == 0) {
                showToast("请上传营业执照");
                return;
            }
            contractImage.setMerchantidcard(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : beaconsReceiptImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            // The receipt group is required, and the toast asks for the equipment handover form.
            if (images.size() == 0) {
                showToast("请上传设备交接单");
                return;
            }
            contractImage.setBeaconsreceipt(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : idCardImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            // The id card group has no emptiness check, so an empty list is stored when nothing
            // was uploaded. The same applies to the cash receipt, merchant list and email groups.
            contractImage.setIdcard(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : materielImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            // The materiel group is required, and the toast asks for material photos.
            if (images.size() == 0) {
                showToast("请上传物料照片");
                return;
            }
            contractImage.setMateriel(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : cashReceiptImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            contractImage.setCashreceipt(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : merchantListImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            contractImage.setMerchantlist(images);
            images = new ArrayList<Image>();
            for (UpImage upImage : emailImages) {
                Image img = new Image();
                if (!TextUtils.isEmpty(upImage.getFileName())) {
                    img.setImage(upImage.getFileName());
                    img.setThumbnail(upImage.getUploadPath());
                    images.add(img);
                }
            }
            contractImage.setExamineemail(images);
            // Called only after all three required groups pass. The progress dialog is opened
            // before the request starts and is left for the callback or base class to close.
            addRequest.setImages(contractImage);
            showProgressDialog("");
            validateImages();
        }
    }

    // Sends the collected contract images to the server for validation.
    private void validateImages() {
        ContractImageValidRequest req = new ContractImageValidRequest(this);
        // The contract type is copied from the request that came in through the intent. The images
        // come from the contractImage field built by the last "next" press.
        req.setContract_type(addRequest.getContract_type());
        req.setImages(contractImage);
        // The callback gets this activity and handles the server's answer.
        req.doRequest(new SecImageValidCallback(this));
    }

    @Override
    protected void onImagePicked(String filePath) {
        // Each TYPE_ constant selects the grid that gets the picked file. Groups 3, 6 and 7 pass 2
        // as the second argument, and the rest pass 1. Any other uploadType value falls through
        // the switch without doing anything.
        switch (uploadType) {
            case TYPE_MERCHANT_ID_CARD:
                uploadImageToList(filePath, 1, "contract_merchantidcard", businessLicenceAdapter, businessLicenceImages);
                break;
            case TYPE_BEACONS_RECEIPT:
                uploadImageToList(filePath, 1, "contract_beaconsreceipt", beaconsReceiptAdapter, beaconsReceiptImages);
                break;
            case TYPE_ID_CARD:
                uploadImageToList(filePath, 2, "contract_idcard", idCardAdapter, idCardImages);
                break;
            case TYPE_MATERIEL:
                uploadImageToList(filePath, 1, "contract_material", materielAdapter, materielImages);
                break;
            case TYPE_CASH_RECEIPT:
                uploadImageToList(filePath, 1, "contract_cashreceipt", cashReceiptAdapter, cashReceiptImages);
                break;
            case TYPE_MERCHANT_LIST:
                uploadImageToList(filePath, 2, "contract_merchantlist", merchantListAdapter, merchantListImages);
                break;
            case TYPE_EMAIL:
                uploadImageToList(filePath, 2, "contract_email", emailAdapter, emailImages);
                break;
        }
    }

    /**
     * Maps each server Image into an UpImage. The file name comes from image_path, the upload path
     * from thumbnail_path, the remote URL from image, and the upload URL from thumbnail. Since
     * onClick sends the file name and upload path, loaded images go back out as their server
     * paths.
     */
    private void loadExistingImages() {
        if (contract != null) {

            List<Image> images = contract.getMerchantidcard_imgs();
            if (images != null && images.size() > 0) {
                // For this group and the receipt group, only the first server image is kept. It
                // replaces the placeholder, so the grid has no "addimg" entry left.
                businessLicenceImages.clear();
                Image img = images.get(0);
                UpImage upImage = new UpImage();
                upImage.setFileName(img.getImage_path());
                upImage.setUploadPath(img.getThumbnail_path());
                upImage.setRemoteUrl(img.getImage());
                upImage.setUploadUrl(img.getThumbnail());
                businessLicenceImages.add(upImage);
                businessLicenceAdapter.notifyDataSetChanged();
            }

            images = contract.getBeaconsreceipt_imgs();
            if (images != null && images.size() > 0) {
                beaconsReceiptImages.clear();
                Image img = images.get(0);
                UpImage upImage = new UpImage();
                upImage.setFileName(img.getImage_path());
                upImage.setUploadPath(img.getThumbnail_path());
                upImage.setRemoteUrl(img.getImage());
                upImage.setUploadUrl(img.getThumbnail());
                beaconsReceiptImages.add(upImage);
                beaconsReceiptAdapter.notifyDataSetChanged();
            }

            // Same layout as the merchant list below: the "addimg" entry stays first until more
            // than two entries exist.
            images = contract.getIdcard_imgs();
            // The placeholder is not cleared here, so server images are appended after it.
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    UpImage upImage = new UpImage();
                    upImage.setFileName(img.getImage_path());
                    upImage.setUploadPath(img.getThumbnail_path());
                    upImage.setRemoteUrl(img.getImage());
                    upImage.setUploadUrl(img.getThumbnail());
                    idCardImages.add(upImage);
                }
                // With one server image the list is [addimg, a], size 2, and the placeholder
                // stays. With two the list is [addimg, a, b], size 3, and index 0 is removed to
                // leave [a, b]. Three images give [a, b, c].
                if (idCardImages.size() > 2) {
                    idCardImages.remove(0);
                }
                idCardAdapter.notifyDataSetChanged();
            }

            images = contract.getMateriel_imgs();
            if (images != null && images.size() > 0) {
                // For materiel and cash receipts, the placeholder is cleared and every server
                // image is kept. The grid then has no "addimg" entry whenever the contract has
                // images for it.
                materielImages.clear();
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    UpImage upImage = new UpImage();
                    upImage.setFileName(img.getImage_path());
                    upImage.setUploadPath(img.getThumbnail_path());
                    upImage.setRemoteUrl(img.getImage());
                    upImage.setUploadUrl(img.getThumbnail());
                    materielImages.add(upImage);
                }
                materielAdapter.notifyDataSetChanged();
            }

            images = contract.getCashreceipt_imgs();
            if (images != null && images.size() > 0) {
                cashReceiptImages.clear();
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    UpImage upImage = new UpImage();
                    upImage.setFileName(img.getImage_path());
                    upImage.setUploadPath(img.getThumbnail_path());
                    upImage.setRemoteUrl(img.getImage());
                    upImage.setUploadUrl(img.getThumbnail());
                    cashReceiptImages.add(upImage);
                }
                cashReceiptAdapter.notifyDataSetChanged();
            }

            images = contract.getMerchantlist_imgs();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    UpImage upImage = new UpImage();
                    upImage.setFileName(img.getImage_path());
                    upImage.setUploadPath(img.getThumbnail_path());
                    upImage.setRemoteUrl(img.getImage());
                    upImage.setUploadUrl(img.getThumbnail());
                    merchantListImages.add(upImage);
                }
                if (merchantListImages.size() > 2) {
                    merchantListImages.remove(0);
                }
                merchantListAdapter.notifyDataSetChanged();
            }

            images = contract.getExamineemail_imgs();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    UpImage upImage = new UpImage();
                    upImage.setFileName(img.getImage_path());
                    upImage.setUploadPath(img.getThumbnail_path());
                    upImage.setRemoteUrl(img.getImage());
                    upImage.setUploadUrl(img.getThumbnail());
                    emailImages.add(upImage);
                }
                if (emailImages.size() > 2) {
                    emailImages.remove(0);
                }
                emailAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later screen reports that the contract was created. This screen passes the same code
        // to its caller and closes, so the result moves back up the chain. Other result codes
        // leave the screen open.
        if (resultCode == CreatEleccontractActivity.RESULT_CONTRACT_CREATED) {
            setResult(CreatEleccontractActivity.RESULT_CONTRACT_CREATED);
            finish();
        }
    }
}
