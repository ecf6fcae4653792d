/*
 * Runs a camera barcode scanner that sends each decoded, non-empty code to a beacon check request.
 * Control moves through the CaptureHandler message queue. onResume and surfaceChanged post message
 * 1005 to open the camera, which posts 1006 to request the first preview frame. Frames go to the
 * DecodeThread as 1001. A 1004 asks for another frame, and a 1003 passes the result to
 * handleDecode. onPause tears this down in reverse and drops pending messages, so nothing queued
 * can run against a closed camera or a missing decode thread.
 */
package com.elreza.code;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.BeaconCheckCodeRequest;
import com.selrevik.forsell.utils.AppConfig;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

public class ScanActivity extends Activity implements SurfaceHolder.Callback {

	private static final String TAG = ScanActivity.class.getSimpleName();
	private static final int REQUEST_CODE = 1;

	private CaptureHandler handler;
	private SurfaceView surfaceView;
	private ViewfinderView viewfinderView;

	private boolean hasSurface;
	private static boolean initialized = false;

	private CameraManager cameraManager;
	private DecodeThread decodeThread;

	private int surfaceWidth;
	private int surfaceHeight;

	// 商家id
	String merchantId;

	String oldContractId;

	// 店铺id
	String shopId;

	// 职位id
	String jobId;

	// 供应商id
	String supplierId;

	// 申请人来源
	String source;

	private Handler uiHandler = new UiHandler(this);

	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_scan);

		merchantId = getIntent().getStringExtra("merchantid");
		oldContractId = getIntent().getStringExtra("oldid");

		// 店铺id
		shopId = getIntent().getStringExtra("shopid");

		// 职位id
		jobId = getIntent().getStringExtra("jobid");

		// 供应商
		supplierId = getIntent().getStringExtra("supplierid");

		// 申请人来源
		source = getIntent().getStringExtra("source");

		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(new BackClickListener(this));

		// The handler and camera manager are created before initSurface and before onResume, which
		// both use them; the surface callback can post 1005 as soon as it is registered.
		initialized = false;
		handler = new CaptureHandler();
		cameraManager = new CameraManager(getApplication());

		initSurface();
	}

	private void initSurface() {
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces are the type that older platform camera previews draw into.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder);
		// The viewfinder shares this camera manager so it can draw the camera's framing rect
		// instead of its own fallback.
		viewfinderView.setCameraManager(cameraManager);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Init is deferred 100 ms. If the surface is not sized yet, 1005 skips init, and
		// surfaceChanged posts it again once width and height are known.
		scheduleInitCamera();
		viewfinderView.reset();

		// A new thread is built on each resume because stopDecoding quits the previous one and
		// sets the field to null; message 1001 needs a live decodeThread.
		decodeThread = new DecodeThread(cameraManager, null, null, viewfinderView);
		decodeThread.setHandler(handler);
		decodeThread.start();
	}

	@Override
	public void onPause() {
		// The decode thread is stopped and the camera closed first; then every pending 1001, 1003,
		// 1004, 1005 and 1006 is removed, since 1001 would otherwise reach a null decodeThread
		// after resume is undone.
		stopDecoding();
		closeCamera();
		handler.removeMessages(1001);
		handler.removeMessages(1003);
		handler.removeMessages(1004);
		handler.removeMessages(1005);
		handler.removeMessages(1006);
		super.onPause();
	}

	private void scheduleInitCamera() {
		// Removing a pending 1005 first merges repeated calls, for example from onResume and then
		// surfaceChanged, into a single init 100 ms after the last call.
		handler.removeMessages(1005);
		Message msg = Message.obtain(handler, 1005);
		handler.sendMessageDelayed(msg, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化 Camera
	 */
	private void initCamera(SurfaceHolder holder, int width, int height) {
		AppConfig.logMessage(TAG, "init camera");
		try {
			if (cameraManager == null) {
				return;
			}

			// Any exception from opening, configuring or starting the preview is logged and
			// swallowed; 1006 is scheduled only when all three calls succeed, so a failed open
			// never starts scanning.
			cameraManager.openDriver(holder, width, height);
			cameraManager.setPreviewHandler(handler);
			cameraManager.startPreview();

			scheduleStartPreview();
		} catch (Exception e) {
			AppConfig.logMessage(TAG, "init camera failed");
		}
	}

	/**
	 * 启动预览
	 */
	private void scheduleStartPreview() {
		handler.removeMessages(1006);
		Message msg = Message.obtain(handler, 1006);
		handler.sendMessageDelayed(msg, 100);
	}

	/**
	 * Requests exactly one preview frame; later frames are requested only when a 1004 arrives, so
	 * after a 1003 nothing here asks for more.
	 */
	final void startScanning() {
		cameraManager.requestPreviewFrame();
		viewfinderView.startScanning();
	}

	/**
	 * 停止 Camera
	 */
	private void closeCamera() {
		// Preview stops before the driver closes, and the preview handler is cleared last so the
		// closed camera keeps no reference to this activity's handler.
		if (cameraManager != null) {
			cameraManager.stopPreview();
			cameraManager.closeDriver();
			cameraManager.setPreviewHandler(null);
		}
	}

	/**
	 * 停止解码
	 */
	private void stopDecoding() {
		if (decodeThread != null) {
			// The handler is detached before quitting so the thread has nowhere to post. join
			// waits at most 500 ms, an interrupt is ignored, and the reference is dropped either
			// way.
			decodeThread.setHandler(null);
			decodeThread.quit();
			try {
				decodeThread.join(500);
			} catch (InterruptedException e) {
			}
			decodeThread = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A zero-sized surface is ignored; only positive dimensions mark the surface usable and
		// trigger camera init with those sizes.
		if (width > 0 && height > 0) {
			hasSurface = true;
			surfaceWidth = width;
			surfaceHeight = height;
			scheduleInitCamera();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// With hasSurface false, a later 1005 skips initCamera until surfaceChanged sets it again.
		hasSurface = false;
	}

	private void handleDecode(Result rawResult, Bitmap barcode) {
		// The raw result is parsed into typed form and its display text used; null or empty text
		// sends no request.
		ParsedResult result = ResultParser.parseResult(rawResult);
		String content = result.getDisplayResult();
		AppConfig.logMessage(TAG, "handleDecode result:" + content);

		if (!TextUtils.isEmpty(content)) {
			checkBeaconCode(content);
		}
	}


	private void checkBeaconCode (String beaconCode) {

		// A null or empty merchant id or old contract id is sent as "0"; the callback gets this
		// activity and the scanned code.
		BeaconCheckCodeRequest beaconCheckCodeRequest = new BeaconCheckCodeRequest(this);
		beaconCheckCodeRequest.setBeacons_code(beaconCode);
		beaconCheckCodeRequest.setMerchant_id(TextUtils.isEmpty(merchantId) ? "0" : merchantId);
		beaconCheckCodeRequest.setOld_contract_id(TextUtils.isEmpty(oldContractId) ? "0" : oldContractId);

		BeaconCheckCallback beaconCheckCallback = new BeaconCheckCallback(this,beaconCode);
		beaconCheckCodeRequest.doRequest(beaconCheckCallback);
	}

	class CaptureHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive while the activity is finishing are logged and dropped.
			if (isFinishing()) {
				AppConfig.logMessage(TAG, "handleMessage at isFinishing");

			} else {
				switch (msg.what) {
					case 1001: {
						// 解码一帧
						decodeThread.decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
						break;
					}

					case 1005: {
						// 初始化相机
						if (hasSurface) {
							initCamera(surfaceView.getHolder(), surfaceWidth, surfaceHeight);
						}
						break;
					}

					case 1006: {
						// 启动camera预览并开始扫描
						startScanning();
						break;
					}

					case 1003:
						// 解码成功
						Bundle bundle = msg.getData();
						// With no data bundle the bitmap is null.
						Bitmap barcode = bundle == null ? null :
								(Bitmap) bundle.getParcelable("barcode_bitmap");
						handleDecode((Result) msg.obj, barcode);
						break;

					case 1004:
						// 解码失败，重新采样
						cameraManager.requestPreviewFrame();
						break;
				}
			}
		}
	}

}
