/*
 * Full-screen photo viewer. onCreate reads an image URL list, a start position and an optional
 * selected URL from the launching intent, wires the back button and the pager, then posts a
 * show-images message. PhotosHandler handles that message on a later pass of the main loop and
 * builds the adapter. It reads this activity's package-level fields directly, so they must be set
 * before the message runs. The back key, the back button and a tap with no images all close
 * through closeActivity.
 */
package com.selrevik.forsell.image.photos;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

public class PhotosActivity extends Activity {

	private static final int MSG_SHOW_IMAGES = 1;
	private static final int MSG_LOAD_ERROR = 2;
	public static final int REQUEST_CODE = 103;

	List<String> imageUrls;
	PhotosViewPager pager;
	TextView pageCounter;
	PhotosAdapter adapter;
	int position;
	ProgressBar progressBar;
	
	private Handler handler = new PhotosHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_photos_layout);
		String selectImgUrl = getIntent().getStringExtra("selecturl");
		position = getIntent().getIntExtra("position", 0);
		
		imageUrls = getIntent().getStringArrayListExtra("imgList");
		// A selected URL overrides the position extra and the first equal entry wins. For example,
		// list [a, b, c] with selecturl b gives position 1; with no match the extra's value stays.
		if(imageUrls!=null && imageUrls.size()>0 && !TextUtils.isEmpty(selectImgUrl)){
			int i=0;
			for(;i<imageUrls.size();i++){
				if(selectImgUrl.equals(imageUrls.get(i))){
					position=i;
					break;
				}
			}
			
		}

		ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new BackClickListener(this));

		pageCounter = (TextView) findViewById(R.id.pages);

		pager = (PhotosViewPager) findViewById(R.id.photos_pager);
		// Keeps one page on each side of the visible one alive, so swiping to a neighbour finds
		// its image load already started.
		pager.setOffscreenPageLimit(1);

		progressBar = (ProgressBar) findViewById(R.id.img_progressBar);


		// With no list, no adapter is ever set and a tap on the screen closes the activity (see
		// onTouchEvent).
		if (imageUrls != null)
			handler.sendEmptyMessage(MSG_SHOW_IMAGES);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Clears the URL that PhotosAdapter stores for the page on screen, so it is not kept after
		// the viewer ends.
		AppConfig.cachedString=null;
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Lifting a finger closes the screen only when there is nothing to show; otherwise
				// the default handling runs.
				if (imageUrls == null || imageUrls.size() == 0) {
					closeActivity();
					return true;
				}
				break;
		}

		return super.onTouchEvent(event);
	}
	
	private void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	final void closeActivity() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
