/*
 * Entry screen of the picker: lists image buckets from ImageDataManager and, on a tap, opens
 * ImageGridActivity for that bucket. When a grid returns RESULT_SELECTED, the chosen path is
 * copied into a fresh result for this activity's own caller, and the activity finishes.
 */
package com.selrevik.forsell.imageup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.imageup.helper.ImageBucket;
import com.selrevik.forsell.imageup.helper.ImageDataManager;

import java.util.List;

public class ImageBucketActivity extends Activity {
	
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	ListView bucketListView;
	BucketAdapter adapter;
	ImageDataManager dataManager;
	List<ImageBucket> buckets;
        /**
         * Static so other code can reach the decoded drawable without an instance; reassigned on
         * every loadBuckets call.
         */
        public static Bitmap  addImageBitmap ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_image_bucket);
		dataManager = ImageDataManager.getInstance();
		// init must run before loadBuckets reads the buckets, which fixes this order.
		dataManager.init(getApplicationContext());
		loadBuckets();
		setupList();
	}
	
	//加载图片
	private void loadBuckets() {
		buckets = dataManager.getBuckets(false);
                addImageBitmap= BitmapFactory.decodeResource(
		                        getResources(), R.drawable.tianjiatupian);
	}
	
	private void setupList() {
		bucketListView = (ListView) findViewById(R.id.bucket_listview);
		adapter = new BucketAdapter(this,buckets);
		bucketListView.setAdapter(adapter);
		bucketListView.setOnItemClickListener(new BucketItemClickListener(this));
		((TextView)findViewById(R.id.cancel_select)).setOnClickListener(new BucketCancelListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked; data must be non-null here since its imgurl extra is
		// read.
		if (resultCode == ResultCodes.RESULT_SELECTED) {
			Intent intent = new Intent();
			intent.putExtra("imgurl",data.getStringExtra("imgurl"));
			setResult(ResultCodes.RESULT_SELECTED,intent);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
