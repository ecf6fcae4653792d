/*
 * Shows one bucket's images in a grid, taking the image list and bucket name from the intent
 * extras set by BucketItemClickListener. A tap on a cell returns that path through
 * GridItemClickListener; cancel finishes with no result. Any RESULT_SELECTED that comes back here
 * is passed upward with the same imgurl extra.
 */
package com.selrevik.forsell.imageup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.imageup.helper.ImageDataManager;
import com.selrevik.forsell.imageup.helper.ImageItem;
import com.selrevik.forsell.utils.DensityUtils;

import java.util.List;

/**
 * 图片列表页
 */
public class ImageGridActivity extends Activity {
	/**
	 * Same key string as ImageBucketActivity.EXTRA_IMAGE_LIST; the two must stay equal for the
	 * list to arrive.
	 */
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	protected static final String TAG = "ImageGridActivity";
	List<ImageItem> images;
	GridView gridView;
	GridAdapter adapter;
	ImageDataManager dataManager;
	Button button;
	private List<ImageItem> imageItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_image_grid);
		// Unchecked cast; null if the extra is absent, which leaves the grid empty since
		// GridAdapter counts a null list as zero.
		images = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		bucketName = getIntent().getStringExtra("bucketname");
		setupViews();
	
	}


	private String bucketName;
	private void setupViews() {
		((TextView)findViewById(R.id.bucket_name)).setText(bucketName);
		gridView = (GridView) findViewById(R.id.gridview);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 4dp margins on both sides plus three 4dp spacings between four columns make the five
		// gaps GridAdapter subtracts when sizing cells.
		int pxPic = DensityUtils.dipToPx(this,4);
		gridView.setVerticalSpacing(pxPic);
		gridView.setHorizontalSpacing(pxPic);
		params.setMargins(pxPic, pxPic, pxPic, pxPic);
		gridView.setLayoutParams(params);
		adapter = new GridAdapter(this, images);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		((TextView)findViewById(R.id.cancel_takepic)).setOnClickListener(new GridCancelListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == ResultCodes.RESULT_SELECTED){
			Intent intent = new Intent();
			intent.putExtra("imgurl",data.getStringExtra("imgurl"));
			setResult(ResultCodes.RESULT_SELECTED,intent);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
