/*
 * Collects contract images for a ContractAddRequest received through the intent, then submits that
 * request. The grid list starts with a placeholder tile and is then extended with the images of an
 * existing Contract, if one was passed. Picked files go through uploadImageToList, which shares
 * the same list and adapter and is given a limit of 13. On save, entries that carry a file name
 * become Image objects inside a ContractImage on the request. A RESULT_CONTRACT_CREATED result
 * from a child screen closes this screen and returns the same code.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.ContractImage;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.request.ContractAddRequest;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CreatContractImgActivity extends BaseUpImageActivity {

	private TextView                     saveButton;
	private MyGridView                   imageGrid;
	private ImageGridAdapter2            imageAdapter;
	List<UpImage>                        images;                   // 图片的路径
	ContractAddRequest                   request;
	private ContractImage                contractImage;
	private Contract                     contract;
	boolean                              requesting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contract = getIntent().getParcelableExtra("detail");
		request = getIntent().getParcelableExtra("req");
		// The request is bound to this activity before any call that sends it.
		request.setContext(this);
		this.setContentView(R.layout.activity_creatcontractimg);
		// Type "1" selects the electronic-contract title and "2" the paper-contract title; any
		// other value leaves the title unset.
		if ("1".equals(request.getContract_type())) {
			setTitleText("电子合同");
		} else if ("2".equals(request.getContract_type())) {
			setTitleText("纸质合同");
		}

		saveButton = (TextView) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

		imageGrid = (MyGridView) findViewById(R.id.contract_grid);
		images = new ArrayList<UpImage>();
		// The local path "addimg" marks the add tile; it has no file name, so the save loop skips
		// it.
		UpImage addTile = new UpImage();
		addTile.setLocalPath("addimg");
		images.add(addTile);
		imageAdapter = new ImageGridAdapter2(this, images);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		imageGrid.setOnItemClickListener(new ImgActivityItemClickListener(this));

		if (contract != null) {
			List<Image> contractImages = contract.getContract_imgs();
			if (contractImages != null && contractImages.size() > 0) {
				for (int i = 0; i < contractImages.size(); i++) {
					Image img = contractImages.get(i);
					UpImage upImage = new UpImage();
					upImage.setFileName(img.getImage_path());
					upImage.setUploadPath(img.getThumbnail_path());
					upImage.setRemoteUrl(img.getImage());
					upImage.setUploadUrl(img.getThumbnail());
					images.add(upImage);
				}
				// The placeholder sits at index 0 because it was added first. Example: 13 loaded
				// images give a size of 14, so the placeholder is removed and only the 13 images
				// remain.
				if (images.size() > 13) {
					images.remove(0);
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_save:
				contractImage = new ContractImage();
				List<Image> upImg = new ArrayList<Image>();
				for (UpImage u : images) {
					Image image = new Image();
					// Entries without a file name, such as the add tile, are left out of the
					// upload list.
					if (!TextUtils.isEmpty(u.getFileName())) {
						image.setImage(u.getFileName());
						// For images loaded from the contract, uploadPath holds the thumbnail path
						// set in onCreate.
						image.setThumbnail(u.getUploadPath());
						upImg.add(image);
					}
				}
				if (upImg.size() == 0) {
					showToast("请上传至少一张图片");
					return;
				}
				contractImage.setContractlist(upImg);
				request.setImages(contractImage);
				showProgressDialog("");
				submitContract();
				break;
		}
	}

	private void submitContract() {
		// The flag makes a second save tap send nothing while it is true; this method never clears
		// it.
		if (!requesting) {
			requesting = true;
			request.doRequest(new ImgContractCreateCallback(this));
		}
	}

	@Override
	protected void onImagePicked(String filePath) {
		// This limit of 13 matches the size check used when existing images are loaded.
		uploadImageToList(filePath, 13, "contract_contractlist", imageAdapter, images);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any child that returns this code closes the screen.
		if (resultCode == CreatEleccontractActivity.RESULT_CONTRACT_CREATED) {
			setResult(CreatEleccontractActivity.RESULT_CONTRACT_CREATED);
			this.finish();
		}

	}
}
