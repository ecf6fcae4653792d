/*
 * Collects a request to add or remove beacon devices for a supplier, with the mode taken from the
 * "isadd" extra. The user enters a count, picks proof images and writes a note. The right button
 * checks all three and sends a JobAddRequest. The back key asks for confirmation whenever any of
 * them holds data. Images live in one list shared by the grid adapter and the base class upload
 * helper, starting with a placeholder entry. A submitting flag stops submitChange from sending a
 * second request once one has gone out.
 */
package com.selrevik.forsell.change;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.BaseUpImageActivity;
import com.selrevik.forsell.contract.ImageGridAdapter2;
import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.JobAddRequest;
import com.selrevik.forsell.view.ConfirmDialog;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新增、删除设备
 */
public class AddDelDeviceActivity extends BaseUpImageActivity {

    /**
     * Chooses the title, hints and toasts, and the job type sent: "1" when true, "2" when false.
     */
    boolean isAdd = false;
    private String contractId;
    private String supplierId;

    private TextView beaconCountText;
    private TextView countTitleText;
    private EditText countEdit;
    private MyGridView imageGrid;
    /**
     * Shared with imageAdapter and uploadImageToList; only entries with a non-empty file name
     * count as uploaded images.
     */
    List<UpImage> images;
    private ImageGridAdapter2 imageAdapter;

    EditText reasonEdit;
    TextView txtCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "isadd" extra leaves the screen in delete mode.
        isAdd = getIntent().getBooleanExtra("isadd", false);
        supplierId = getIntent().getStringExtra("supplierid");
        contractId = getIntent().getStringExtra("contractid");
        String count = getIntent().getStringExtra("count");
        // Shows the current count as "0" when the extra is missing or empty.
        if (TextUtils.isEmpty(count)) count = "0";

        setContentView(R.layout.activity_adddeldevice);

        setLeftButtonStyle("取消", 14, getResources()
                .getColorStateList(R.color.topbarTxtColor), -1, null);
        setRightButtonStyle("提交审核", 14, getResources()
                .getColorStateList(R.drawable.select_txt_orange_press), -1,
                this);

        beaconCountText = (TextView) findViewById(R.id.beacon_count);
        beaconCountText.setText(count);
        countTitleText = (TextView) findViewById(R.id.count_title);
        countEdit = (EditText) findViewById(R.id.edt_count);
        imageGrid = (MyGridView) findViewById(R.id.img_grid);
        images = new ArrayList<UpImage>();
        // The first entry is a placeholder marked by the local path "addimg" and given no file
        // name here, so the loops in onClick and onKeyDown skip it.
        UpImage addimg = new UpImage();
        addimg.setLocalPath("addimg");
        images.add(addimg);
        imageAdapter = new ImageGridAdapter2(this, images);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        imageGrid.setOnItemClickListener(new AddImageItemClickListener(this));

        txtCount = (TextView) findViewById(R.id.txtcount);
        reasonEdit = (EditText) findViewById(R.id.edt_reason);

        if (isAdd) {
            setTitleText("新增设备");
            countTitleText.setText("申请新增数量");
            countEdit.setHint("请输入申请Beacon数量");
            reasonEdit.setHint("请输入新增的备注信息");
        } else {
            setTitleText("删除设备");
            countTitleText.setText("申请删除设备");
            countEdit.setHint("请输入申请删除的设备数量");
            reasonEdit.setHint("请输入申请删除的备注信息");
        }

        reasonEdit.addTextChangedListener(new DescriptionCounterWatcher(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.btn_right:
        {
            // Empty text or exactly "0" stops submission with a toast worded for the current mode.
            if (TextUtils.isEmpty(countEdit.getText().toString())
                    || "0".equals(countEdit.getText().toString())) {
                if (isAdd) {
                    showToast("请输入正确的新增数量，不可为0");
                } else {
                    showToast("请输入正确的删除数量，不可为0");
                }
                return;
            }

            // Only entries with a file name, meaning uploaded images, go into the request; the
            // placeholder is dropped. Image takes the remote URL and the thumbnail the upload URL,
            // as in ChangeResonActivity.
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
            // At least one uploaded image is required, so the placeholder alone never passes.
            if (imageList.size() == 0) {
                if (isAdd) {
                    showToast("请上传申请新增的证明图片");
                } else {
                    showToast("请上传申请删除的证明图片");
                }
                return;
            }

            // Trimmed, so a note of only spaces counts as empty.
            String description = reasonEdit.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                showToast("请输入变更的备注信息");
                return;
            }

            // The progress dialog is shown here, before submitChange checks its own submitting
            // flag.
            showProgressDialog("");
            submitChange(imageList, description);
        }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts as a change when the count field is not empty, any image has a file name, or
        // the trimmed note is not empty; each check can only turn ischange on, never off.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean ischange = false;
            boolean checkcount = !TextUtils.isEmpty(countEdit.getText()
                    .toString());
            if(checkcount) ischange = checkcount;
            
            // Only the size of this list is used, so the fields copied into each Image do not
            // affect the result.
            List<Image> uploadedImages = new ArrayList<Image>();
            for (int i = 0; i < images.size(); i++) {
                UpImage upimage = images.get(i);
                Image beaconimage = new Image();
                if (!TextUtils.isEmpty(upimage.getFileName())) {
                    beaconimage.setImage(upimage.getFileName());
                    beaconimage.setThumbnail(upimage.getUploadPath());
                    uploadedImages.add(beaconimage);
                }
            }
            boolean checkimages = uploadedImages.size() > 0;
            if(checkimages) ischange = checkimages;
            
            boolean checkreason = !TextUtils.isEmpty(reasonEdit.getText().toString().trim());
            if(checkreason) ischange = checkreason;

            // ask before discarding entered data
            if (ischange) {
                ConfirmDialog confirm = new ConfirmDialog(this);
                confirm.build();
                confirm.setMessage("您确定放弃当前操作吗？");
                confirm.setNegativeButton("取消", new DismissDialogClickListener(this,
                        confirm));
                confirm.setPositiveButton("确定", new DismissAndFinishClickListener(this,
                        confirm));

                confirm.show();
                // Back is consumed in both branches, so the default back handling never runs for
                // it.
                return true;
            } else {
                finish();
                return true;
            }

        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onImagePicked(String filePath) 
    {
        // Hands the picked file to the base class upload helper along with the shared list and its
        // adapter, using the same 5 and "contract_change" arguments as ChangeResonActivity.
        uploadImageToList(filePath, 5, "contract_change", imageAdapter, images);
    }

    /**
     * Set just before the request is sent; nothing in this class clears it, so later calls return
     * at once while it stays true.
     */
    boolean submitting = false;
    private void submitChange(List<Image> images, String description)
    {
        if(submitting)
        {
            return;
        }
        
        submitting = true;
        
        JobAddRequest request = new JobAddRequest(this);
        // The count goes out as the raw text of the field, already checked to be neither empty nor
        // "0".
        request.setApply_beacon_num(countEdit.getText().toString());
        request.setApply_img_list(images);
        request.setApply_note(description);
        request.setJob_type(this.isAdd ? "1" : "2");
        request.setSupplier_id(this.supplierId);
        // The outcome is handled by SubmitResponseCallback, which receives this activity.
        request.doRequest(new SubmitResponseCallback(this));
    }
}
