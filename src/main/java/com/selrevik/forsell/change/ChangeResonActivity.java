/*
 * Collects a reason and proof images for one of several contract change types and submits the
 * matching request. The type comes from the "type" extra and defaults to a device change. It
 * decides which payload onCreate reads from the intent, the title and hint, the toasts and which
 * submit method runs. On the right button, at least one uploaded image and a non-empty trimmed
 * reason are required before dispatch. A device deletion first shows a confirmation dialog instead
 * of submitting. All submit methods share the submitting flag and one ChangeReasonCallback.
 */
package com.selrevik.forsell.change;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.BaseUpImageActivity;
import com.selrevik.forsell.contract.ImageGridAdapter2;
import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contact;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.request.ChangeBeaconRequest;
import com.selrevik.forsell.dataservice.request.ChangeContacterRequest;
import com.selrevik.forsell.dataservice.request.ChangeMerchantRequest;
import com.selrevik.forsell.dataservice.request.ChangeSetMerchantAccountRequest;
import com.selrevik.forsell.dataservice.request.ChangeshopsubmitRequest;
import com.selrevik.forsell.dataservice.request.JobSubmitRequest;
import com.selrevik.forsell.dataservice.response.BaseResponse;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.MyGridView;

import network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：变更原因
 */
public class ChangeResonActivity extends BaseUpImageActivity {

    /**
     * Change type codes read from the "type" extra; AddVenderChangeActivity passes
     * TYPE_SHOP_CHANGE.
     */
    public static final int TYPE_DEVICE_CHANGE = 1;
    public static final int TYPE_CONTACTER_CHANGE = 2;
    public static final int TYPE_MERCHANT_CHANGE = 3;
    public static final int TYPE_ACCOUNT_CHANGE = 4;
    public static final int TYPE_CONTRACT_CHANGE = 5;
    public static final int TYPE_VENDOR_CHANGE = 6;
    public static final int TYPE_ADD_DEVICE = 7;
    public static final int TYPE_DELETE_DEVICE = 8;
    public static final int TYPE_SHOP_CHANGE = 9;
    /**
     * Result code on which AddVenderChangeActivity finishes itself.
     */
    public static final int RESULT_FINISH = 1979;
    /**
     * Starts as the intent's type and may be switched from TYPE_ADD_DEVICE to TYPE_DELETE_DEVICE
     * in onCreate.
     */
    int changeType = TYPE_DEVICE_CHANGE;
    private String contractId;
    /**
     * Filled only for a device change, where the intent value replaces this empty list and is null
     * if the "list" extra is absent.
     */
    private List<Beacon> beacons = new ArrayList<Beacon>();
    private Contact contact;
    private Merchant merchant;
    private String accountChangeId;
    
    private String jobId;
    /**
     * Null or empty for an add job, non-empty for a delete job.
     */
    private List<String> beaconIdList;

    private MyGridView imageGrid;
    List<UpImage> images;
    private ImageGridAdapter2 imageAdapter;

    EditText reasonEdit;
    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeType = this.getIntent().getIntExtra("type", TYPE_DEVICE_CHANGE);
        contractId = this.getIntent().getStringExtra("contractid");
        // Each type reads only its own payload, so the other payload fields keep their defaults.
        if (changeType == TYPE_DEVICE_CHANGE) {
            beacons = this.getIntent().getParcelableArrayListExtra("list");
        } else if (changeType == TYPE_CONTACTER_CHANGE) {
            contact = this.getIntent().getParcelableExtra("contact");
        } else if (changeType == TYPE_ACCOUNT_CHANGE) {
            accountChangeId = this.getIntent().getStringExtra("changeid");
        } else if (changeType == TYPE_MERCHANT_CHANGE) {
            merchant = this.getIntent().getParcelableExtra("merchant");
        } else if (changeType == TYPE_ADD_DEVICE) {
            jobId = this.getIntent().getStringExtra("jobid");
            // Read together with jobId only for TYPE_ADD_DEVICE; an intent carrying
            // TYPE_DELETE_DEVICE itself reads neither, so deletion is normally reached through the
            // conversion below.
            beaconIdList = this.getIntent().getStringArrayListExtra("idlist");
            
            // a non-empty id list turns the job into a device deletion
            if(beaconIdList != null && beaconIdList.size() > 0) changeType = TYPE_DELETE_DEVICE;
        }

        setContentView(R.layout.activity_changereason);

        setRightButtonStyle("提交审核", 14, getResources()
                .getColorStateList(R.drawable.select_txt_orange_press), -1,
                this);

        imageGrid = (MyGridView) findViewById(R.id.img_grid);
        images = new ArrayList<UpImage>();
        // Placeholder entry with local path "addimg" and no file name set, so the submit loop
        // skips it.
        UpImage addimg = new UpImage();
        addimg.setLocalPath("addimg");
        images.add(addimg);
        imageAdapter = new ImageGridAdapter2(this, images);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));

        countText = (TextView) findViewById(R.id.txtcount);
        reasonEdit = (EditText) findViewById(R.id.edt_reason);

        // Sets the title and the reason hint for the type.
        switch (changeType) {
        case TYPE_DEVICE_CHANGE: {
            setTitleText("设备修改原因");
            reasonEdit.setHint("请输入设备信息变更的原因");
        }
            break;
        case TYPE_CONTACTER_CHANGE: {
            setTitleText("变更原因");
            reasonEdit.setHint("请输入商户联系人变更原因");
        }
            break;
        case TYPE_MERCHANT_CHANGE: {
            setTitleText("变更原因");
            reasonEdit.setHint("请输入商户信息变更原因");
        }
            break;
        case TYPE_ACCOUNT_CHANGE: {
            setTitleText("变更原因");
            reasonEdit.setHint("请输入商户联系人变更原因");
        }
            break;

        case TYPE_ADD_DEVICE:
        case TYPE_DELETE_DEVICE: {
            // Both job types choose their wording from the id list, matching the conversion made
            // above.
            if(beaconIdList != null && beaconIdList.size() > 0) {
                setTitleText("删除设备原因");
                reasonEdit.setHint("请输入设备删除的原因");
            } else {
                setTitleText("新增设备");
                reasonEdit.setHint("请输入设备添加的原因");
            }
        }
            break;
        case TYPE_SHOP_CHANGE: {
            setTitleText("变更原因");
            reasonEdit.setHint("请输入门店变更的原因");
        }
            break;
        }

        reasonEdit.addTextChangedListener(new ReasonCounterWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.btn_right: {
            // Builds the request image list from entries with a file name: image gets the remote
            // URL, thumbnail the upload URL.
            List<Image> imageList = new ArrayList<Image>();
            for (int i = 0; i < images.size(); i++) {
                UpImage upimage = images.get(i);
                Image beaconimage = new Image();
                if (!TextUtils.isEmpty(upimage.getFileName())) {
                    beaconimage.setImage(upimage.getRemoteUrl());
                    beaconimage.setThumbnail(upimage.getUploadUrl());
                    imageList.add(beaconimage);
                }
            }
            // With no uploaded image, a toast worded for the type is shown and nothing is sent.
            if (imageList.size() == 0) {
                switch (changeType) {
                case TYPE_DEVICE_CHANGE:
                    this.showToast("请上传设备变更的相关证明图片");
                    break;
                case TYPE_CONTACTER_CHANGE:
                    this.showToast("请上传联系人信息变更的相关证明图片");
                    break;
                case TYPE_MERCHANT_CHANGE:
                    this.showToast("请上传商户信息变更的相关证明图片");
                    break;
                case TYPE_ACCOUNT_CHANGE:
                    this.showToast("请上传账号变更的相关证明图片");
                    break;

                case TYPE_ADD_DEVICE:
                    this.showToast("请上传设备添加的必须审核图片");
                    break;
                case TYPE_DELETE_DEVICE:
                    this.showToast("请上传设备删除的必须审核图片");
                    break;
                case TYPE_SHOP_CHANGE:
                    this.showToast("请上传门店变更的相关证明图片");
                    break;
                }
                return;
            }

            // Trimmed, so whitespace alone counts as empty; the five change types share one
            // message and the two job types have their own.
            String reason = reasonEdit.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                switch (changeType) {
                case TYPE_DEVICE_CHANGE:
                case TYPE_CONTACTER_CHANGE:
                case TYPE_MERCHANT_CHANGE:
                case TYPE_ACCOUNT_CHANGE:
                case TYPE_SHOP_CHANGE:
                    this.showToast("请输入200字以内的变更原因，变更原因不能为空");
                    break;

                case TYPE_ADD_DEVICE:
                    this.showToast("请输入设备添加的原因");
                    break;
                case TYPE_DELETE_DEVICE:
                    this.showToast("请输入设备删除的原因");
                    break;
                }
                return;
            }

            // The progress dialog is shown before dispatch.
            showProgressDialog("");
            switch (changeType) {
            case TYPE_DEVICE_CHANGE:
                this.submitDeviceChange(imageList, reason);
                break;
            case TYPE_CONTACTER_CHANGE:
                this.submitContacterChange(imageList, reason);
                break;
            case TYPE_MERCHANT_CHANGE:
                this.submitMerchantChange(imageList, reason);
                break;
            case TYPE_ACCOUNT_CHANGE:
                this.submitAccountChange(imageList, reason);
                break;
            case TYPE_ADD_DEVICE:
                this.submitJobChange(imageList, reason);
                break;
            case TYPE_DELETE_DEVICE: {
                // Deletion needs confirmation first, so the dialog opened above is dismissed
                // before the confirm dialog shows.
                this.dismissProgressDialog();
                
                StringBuffer joinedIds = new StringBuffer();
                for(int i = 0; i < beaconIdList.size(); i++)
                {
                    joinedIds.append(beaconIdList.get(i)).append(",");
                }
                if(joinedIds.length() > 1) 
                {
                    joinedIds.deleteCharAt(joinedIds.length() - 1);
                }
                
                ConfirmDialog confirm = new ConfirmDialog(
                        this);
                confirm.build();
                confirm.setMessage("请确认以下编号的BEACON您已回收。审核通过后商户将不能继续使用BEACON，您确定要删除？");
                confirm.setNegativeButton("取消", new CloseDialogClickListener(this, confirm));
                // The positive listener receives the dialog, the built image list and the reason.
                confirm.setPositiveButton("确定", new ChangeReasonClickListener(this, confirm, imageList, reason));

                confirm.show();
            }
                break;
            case TYPE_SHOP_CHANGE:
                submitShopChange(imageList, reason);
                break;
            }

        }
            break;
        }
    }

    @Override
    protected void onImagePicked(String filePath) 
    {
        // Uploads the picked file through the base class helper into the shared list and adapter,
        // with the same arguments as AddDelDeviceActivity.
        uploadImageToList(filePath, 5, "contract_change", imageAdapter, images);
    }

    /**
     * Checked and set by every submit method before it builds its request; nothing in this class
     * clears it.
     */
    boolean submitting = false;
    /**
     * One callback instance handles the response of every submit method.
     */
    private ResponseCallback<BaseResponse> responseCallback = new ChangeReasonCallback(this);
    private void submitDeviceChange(List<Image> images, String reason) 
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        // Sends the beacon list taken from the "list" extra together with the images and reason.
        ChangeBeaconRequest request = new ChangeBeaconRequest(this);
        request.setContract_id(this.contractId);
        request.setData(this.beacons);
        request.setExtra_img(images);
        request.setExtra_reason(reason);
        request.doRequest(this.responseCallback);
    }

    private void submitContacterChange(List<Image> images, String reason) 
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        // The contact comes from the "contact" extra.
        ChangeContacterRequest request = new ChangeContacterRequest(this);
        request.setContract_id(this.contractId);
        request.setData(this.contact);
        request.setExtra_img(images);
        request.setExtra_reason(reason);
        request.doRequest(this.responseCallback);
    }

    private void submitAccountChange(List<Image> images, String reason) 
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        // The account change is identified only by the "changeid" extra string.
        ChangeSetMerchantAccountRequest request = new ChangeSetMerchantAccountRequest(this);
        request.setContract_id(this.contractId);
        request.setData(this.accountChangeId);
        request.setExtra_img(images);
        request.setExtra_reason(reason);
        request.doRequest(this.responseCallback);
    }

    private void submitMerchantChange(List<Image> images, String reason) 
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        // The merchant comes from the "merchant" extra.
        ChangeMerchantRequest request = new ChangeMerchantRequest(this);
        request.setContract_id(this.contractId);
        request.setData(this.merchant);
        request.setExtra_img(images);
        request.setExtra_reason(reason);
        request.doRequest(this.responseCallback);
    }

    /**
     * Called from onClick for TYPE_ADD_DEVICE, where the beacon id list sent is null or empty,
     * since a non-empty list turned the type into a deletion.
     */
    final void submitJobChange(List<Image> images, String reason)
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        JobSubmitRequest request = new JobSubmitRequest(this);
        request.setJob_id(this.jobId);
        request.setMerchant_beacons_id_list(this.beaconIdList);
        request.setOperate_img_list(images);
        request.setOperation_note(reason);
        request.doRequest(this.responseCallback);
    }
    
    private void submitShopChange(List<Image> images, String reason)
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        // Only the contract id, images and reason are sent; no shop data goes with this request.
        ChangeshopsubmitRequest request = new ChangeshopsubmitRequest(this);
        request.setContract_id(this.contractId);
        request.setExtra_img(images);
        request.setExtra_reason(reason);
        request.doRequest(this.responseCallback);
    }
}
