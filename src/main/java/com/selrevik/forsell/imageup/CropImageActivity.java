/*
 * Shows one image in a crop view locked to a 4:3 frame. On confirm it saves the cropped area as a
 * JPEG in the robot directory of external storage and returns that path in the "imgurl" extra with
 * RESULT_SELECTED. For camera shots, the cancel button instead retakes the photo and reloads the
 * crop view with the new file.
 */
package com.selrevik.forsell.imageup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selrevik.forsell.R;
import com.selrevik.forsell.imageup.cropimageview.CropImageView;
import com.selrevik.forsell.utils.FileManager;
import com.selrevik.forsell.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 剪裁图片页面
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
	private CropImageView cropView;
	private String imagePath;
	/**
	 * Only the exact string "isFromCamera" switches on retake mode.
	 */
	private String fromCameraFlag;
	// 有效的裁剪区域的长宽比
	private static final int CROP_WIDTH = 320;
	private static final int CROP_HEIGHT = 240;
	private Bitmap croppedBitmap;
	// JPEG quality chosen by the last compressBitmap call
	private int compressQuality = 100;
	/**
	 * Timestamp name of the photo the camera writes; onActivityResult rebuilds the same path from
	 * it, so it must outlive the camera round trip.
	 */
	private String imageName;
	private static final String TAG = "CropImageActivity";
	private static final int REQUEST_CAMERA = 0;
	/**
	 * Set on the first crop tap and never cleared, so extra taps before finish takes effect do not
	 * crop and save twice.
	 */
	private boolean cropping = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_cropiamge);
		readIntentExtras();
		setupViews();
	}
	private void setupViews() {
		cropView = (CropImageView)findViewById(R.id.cropImageView);
		Button cropButton = (Button)findViewById(R.id.crop);
		cropButton.setOnClickListener(this);
		Button cancelButton = (Button)findViewById(R.id.cancel);
		if ("isFromCamera".equals(fromCameraFlag)) {
			cancelButton.setText("重拍");
		}
		cancelButton.setOnClickListener(this);
		// Also run again after a retake, which reloads the bitmap from the new imagePath and
		// reapplies the frame settings.
		cropView.setImageBitmap(ImageUtils.loadBitmap(this,imagePath));
		cropView.setFixedAspectRatio(true);
		cropView.setAspectRatio(CROP_WIDTH, CROP_HEIGHT);
		cropView.setGuidelines(1);
	}
	private void readIntentExtras() {
		// Needs extras with a "path" entry; an intent without extras throws here.
		Bundle extras = getIntent().getExtras();
		imagePath = (String)extras.get("path");
		fromCameraFlag = (String)extras.get("isFromCamera");
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.crop && !cropping) {
			cropping = true;
			croppedBitmap = cropView.getCroppedImage();
			// Sets compressQuality for the save below, aiming at about 300 KB.
			Bitmap bitmap = compressBitmap(croppedBitmap,300);
			StringBuffer path = new StringBuffer("robot");
			try {
				// A failure here is only logged; it then surfaces when the file is opened, leaving
				// saved false.
				FileManager.getInstance().createDir(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String dirImage = ImageUtils.toFileName(System.currentTimeMillis()+"") + ".JPEG";
			FileOutputStream out = null;
			boolean saved = false;
			File file = new File(Environment.getExternalStorageDirectory()+"/robot/",dirImage);
			try {
				out = new FileOutputStream(file);
				// Writes the full cropped bitmap at the quality compressBitmap picked; saved
				// becomes true only if compress reports success and flush and close do not throw.
				boolean written = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
				out.flush();

				out.close();
				saved = written;
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(out != null){
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
			// The result is only set when the write above succeeded; otherwise the activity
			// finishes as cancelled.
			Intent intent = new Intent();
			intent.putExtra("imgurl",Environment.getExternalStorageDirectory()+"/robot/"+dirImage);
			if (saved) {
				setResult(ResultCodes.RESULT_SELECTED,intent);
			}
			// Both bitmaps are freed before finishing.
			bitmap.recycle();
			croppedBitmap.recycle();
			finish();
			
		}else if(view.getId() == R.id.cancel){
			if ("isFromCamera".equals(fromCameraFlag)) {
				this.openCamera();
			}else{
				finish();
			}
		}
	}
	private void openCamera() {
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imageName = System.currentTimeMillis()+"";
        // The camera app writes straight to this file, the same path onActivityResult reads.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"/robot/"+imageName+".JPEG")));
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed capture leaves the current image and crop view unchanged.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				imagePath = Environment.getExternalStorageDirectory()+"/robot/"+imageName+".JPEG";
				setupViews();
			} else {
				Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private Bitmap compressBitmap(Bitmap bitSrc,int maxSize){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitSrc.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
		// Size in whole kilobytes of the bitmap encoded at quality 100.
		int size = baos.toByteArray().length / 1024;
		compressQuality = 100;
	    if((size) > maxSize){
	    	baos.reset();
	    	// Quality scales by limit over size: 600 KB against a 300 KB limit gives (int)(300 /
	    	// 600f * 100) = 50; at or under the limit it stays 100.
	    	int scale = (int) (maxSize / (float)size * 100);
	    	bitSrc.compress(Bitmap.CompressFormat.JPEG, scale, baos);
	    	compressQuality = scale;
	    }
	    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());  
	    Bitmap bm = BitmapFactory.decodeStream(bais);  
	    try {
			if(bais != null)bais.close();
		} catch (IOException e) {
		}
	    try {
			if(baos != null)baos.flush();
		} catch (IOException e) {
		}
	     try {
			if(baos != null)baos.close();
		} catch (IOException e) {
		}
	    return bm;  
	}
}
