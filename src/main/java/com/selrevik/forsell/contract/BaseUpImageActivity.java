/*
 * Base class for screens that take a photo or pick one from the album and then upload it as
 * Base64. showPhotoPicker opens a dialog whose three buttons come back through onClick. The camera
 * writes to a JPEG named by timestamp in the robot folder on external storage. onActivityResult
 * turns the camera file or the album path into a call to the subclass's onImagePicked, and
 * subclasses then call uploadImageToList or uploadImageToView. imageUri is kept in the saved
 * instance state so the camera result can still find its file after the activity is recreated.
 * Every file in the robot folder is deleted in onDestroy.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.UploadRequest;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.imageup.ImageBucketActivity;
import com.selrevik.forsell.imageup.PhotoDialog;
import com.selrevik.forsell.imageup.ResultCodes;
import com.selrevik.forsell.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public abstract class BaseUpImageActivity extends BaseActivity {
	
	protected Uri imageUri;
	protected String imagePath;
	protected PhotoDialog pickerDialog;
	private boolean clickDisabled = false;

	public void setClickDisabled(boolean clickDisabled) {
		this.clickDisabled = clickDisabled;
	}
	
	@Override
	public void onClick(View v) {
		// clickDisabled only stops the base class handling; the three picker buttons below are
		// handled either way.
		if(!clickDisabled){
			super.onClick(v);
		}
		switch(v.getId()){
		case R.id.open_camera:
			// The dialog buttons need pickerDialog from showPhotoPicker to be set, or dismiss
			// fails on null.
			openCamera();
			pickerDialog.dismiss();
			break;
		case R.id.select_photo:
			Intent albumIntent = new Intent(this, ImageBucketActivity.class);// 打开本地相册
			// Uses request code 1, but the album result is matched below by resultCode
			// RESULT_SELECTED alone.
			startActivityForResult(albumIntent,1);
			pickerDialog.dismiss();
			break;
		case R.id.cancel:
			pickerDialog.dismiss();
			break;
		}
	}
	public void showPhotoPicker(){
		// Builds a new dialog on each call, with all buttons pointing at this activity so their
		// clicks arrive in onClick.
		pickerDialog = new PhotoDialog(this);
		Button btnOpenCamera = (Button)pickerDialog.findViewById(R.id.open_camera);
		btnOpenCamera.setOnClickListener(this);
		Button btnSelectPhoto = (Button)pickerDialog.findViewById(R.id.select_photo);
		btnSelectPhoto.setOnClickListener(this);
		Button btnCancel = (Button)pickerDialog.findViewById(R.id.cancel);
		btnCancel.setOnClickListener(this);
		pickerDialog.show();
	}
	protected abstract void onImagePicked(String path);
	protected void openCamera(){
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// A millisecond timestamp names the file, so two captures in the same folder get different
		// names unless they start in the same millisecond.
		String timestamp = System.currentTimeMillis() + "";
		File file = new File(Environment.getExternalStorageDirectory(),
				"/robot/" + timestamp + ".JPEG");
		if (!file.exists()) {
			// mkdir creates a single level, which is enough here because the parent is the
			// external storage root.
			file.getParentFile().mkdir();
		}
		imageUri = Uri.fromFile(file);
		// The "output" extra tells the camera where to write, so the result path later comes from
		// imageUri, not from the returned intent.
		intent.putExtra("output", imageUri);
		startActivityForResult(intent, ResultCodes.RESULT_CAMERA);
	}
	/**
	 * Decodes the file at full size with no density scaling in RGB_565, two bytes per pixel. It
	 * recompresses the image as JPEG at quality 100 and returns it as Base64 with DEFAULT flags,
	 * which insert line breaks. The bitmap is recycled once its bytes are copied.
	 */
	protected String encodeImageToBase64(String imagePath){
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		opts.inPurgeable = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath,opts);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] bytes = stream.toByteArray();
		String img = Base64.encodeToString(bytes, Base64.DEFAULT);
		bitmap.recycle();
		return img;
	}
	private void clearTempImages(){
		// listFiles returns null when the folder does not exist, which the check below covers;
		// only files directly inside the folder are deleted.
		File[] files = new File(Environment.getExternalStorageDirectory() + "/robot/").listFiles();
		if(files != null){
			for(int i = 0 ; i < files.length;i++){
				files[i].delete();
			}
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageUri != null) {
			outState.putParcelable("imageUri", imageUri);
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores imageUri only when it was not already set.
		if (imageUri == null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
	}
	@Override
	protected void onDestroy() {
		clearTempImages();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ResultCodes.RESULT_CAMERA && resultCode == Activity.RESULT_OK) {
			// The camera path is used only while external storage is mounted; otherwise a toast is
			// shown and no image is delivered.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
				return;
			}
			String filePath = ImageUtils.getImagePath(this,
					imageUri.getPath());
			onImagePicked(filePath);
		}else if(resultCode == ResultCodes.RESULT_SELECTED){
			String imgUrl = data.getStringExtra("imgurl");
			onImagePicked(imgUrl);
		}
		
	}
	/**
	 * Adds a placeholder before uploading so the grid shows it at once. If the list then holds
	 * more than max items, the oldest at index 0 is dropped. For example, with max 3 and three
	 * images, a fourth is added and the first is removed. The callback gets the same placeholder
	 * object and the adapter.
	 */
	protected void uploadImageToList(String imgPath,int max,String actionType,final ImageGridAdapter2 adapter,final List<UpImage> images){
		UploadRequest request = new UploadRequest(this);
		final UpImage upimage = new UpImage();
		upimage.setLocalPath(imgPath);
		images.add(upimage);
		if(images.size() > max){
			images.remove(0);
		}
		adapter.notifyDataSetChanged();
		request.setType(actionType);
		request.setImg(encodeImageToBase64(imgPath));
		request.doRequest(new ImageUploadCallback(this,upimage,adapter));
	}
	/**
	 * Shows the loading view and hides reload before the upload; either view may be null.
	 */
	protected void uploadImageToView(String imgPath,String actionType,final AsyncImageView imageView,final View loading,final View btnReload){
		if(loading != null){
			loading.setVisibility(View.VISIBLE);
		}
		if(btnReload != null){
			btnReload.setVisibility(View.GONE);
		}
		UploadRequest request = new UploadRequest(this);
		request.setType(actionType);
		request.setImg(encodeImageToBase64(imgPath));
		request.doRequest(new UploadViewCallback(this, loading, imageView, btnReload));
	}
}
