/*
 * Drives the scan screen with synthetic camera frames under Robolectric and checks where each
 * decoded text leads. frame paints a ZXing QR matrix into the luma plane of an NV21 buffer. show
 * pushes that buffer through the shadow camera's preview callback. scan launches the activity,
 * sizes its surface and idles the main looper before any frame is sent. The camera is reached
 * through the private fields cameraManager and camera by reflection, so renaming either breaks
 * these tests.
 */
package com.selrevik.forsell.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.elreza.code.ScanActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.map.BeaconMapActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning a beacon's QR code from the camera preview.
 */
public class ScanTest extends StubServerTest {
	/** A 640x480 NV21 preview frame with the code's QR square in the middle. */
	private static byte[] frame(String text) throws Exception {
		// encode at 240x240 returns a 240x240 BitMatrix. The loop centres it in the 640x480 frame:
		// (640-240)/2 = 200 on x and (480-240)/2 = 120 on y, so it covers x 200..439 and y
		// 120..359.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		// NV21 is a full-size Y plane followed by interleaved chroma at quarter resolution. That
		// is 640*480 = 307200 luma bytes plus 153600 chroma bytes, 460800 in total.
		byte[] data = new byte[640 * 480 * 3 / 2];
		// Filling with 128 leaves the chroma plane neutral. The loop below overwrites only the
		// first 640*480 luma bytes.
		Arrays.fill(data, (byte) 128);
		// A luma byte is 0 where the matrix has a set module inside the square and 255 everywhere
		// else. Both the quiet zone and the border around the square therefore read as white.
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 640; x++)
				data[y * 640 + x] = (byte) (x >= 200 && x < 440 && y >= 120 && y < 360 && m.get(x - 200, y - 120) ? 0 : 255);
		return data;
	}

	/**
	 * getDeclaredField sees only fields declared on the object's own runtime class, not inherited
	 * ones. It throws NoSuchFieldException when the name is absent.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Delivers one frame as the one-shot preview callback does, then clears the callback. */
	private static void show(Camera camera, String text) throws Exception {
		shadowOf(camera).invokePreviewCallback(frame(text));
		// Because the callback is cleared, a later frame reaches the activity only if the activity
		// registers a callback again.
		camera.setOneShotPreviewCallback(null);
	}

	private ScanActivity scan(Intent intent) throws Exception {
		ScanActivity scan = launch(ScanActivity.class, intent);
		SurfaceView surface = scan.findViewById(R.id.surface);
		// surfaceChanged is called directly with a 480x800 size. The main looper then advances 200
		// ms so work the activity posts during startup runs before the first frame.
		scan.surfaceChanged(surface.getHolder(), 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return scan;
	}

	@Test
	public void takenCodeShowsMessageAndScansAgainFreeCodeOpensMap() throws Exception {
		login();
		JsonObject taken = new JsonObject();
		// The taken code is a beacons row whose beacons_code equals the text in the first frame.
		taken.addProperty("beacons_code", "BC-TAKEN");
		taken.addProperty("merchant_beacons_id", "900");
		server.store.table("beacons").add(taken);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
		// Each of the six extras has a distinct value, so a swapped key on the map intent fails
		// one of the assertions below.
		intent.putExtra("source", "creatcontract").putExtra("shopid", "11").putExtra("merchantid", "22")
				.putExtra("oldid", "33").putExtra("jobid", "44").putExtra("supplierid", "55");
		ScanActivity scan = scan(intent);
		Camera camera = (Camera) field(field(scan, "cameraManager"), "camera");

		show(camera, "BC-TAKEN");
		waitFor(() -> "该设备已被使用".equals(ShadowToast.getTextOfLatestToast()));
		// After a taken code the screen neither finishes nor starts anything. It stays open for
		// another scan.
		assertFalse(scan.isFinishing());
		assertNull(shadowOf(scan).peekNextStartedActivity());

		// This frame decodes only if the screen registered its preview callback again after the
		// taken-code toast.
		show(camera, "BC-0001");
		waitFor(scan::isFinishing);
		// getNextStartedActivity consumes the intent, whereas the earlier peekNextStartedActivity
		// left the queue untouched.
		Intent map = shadowOf(scan).getNextStartedActivity();
		assertEquals(BeaconMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("BC-0001", map.getStringExtra("code"));
		assertEquals("creatcontract", map.getStringExtra("source"));
		assertEquals("11", map.getStringExtra("shopid"));
		assertEquals("22", map.getStringExtra("merchantid"));
		assertEquals("33", map.getStringExtra("oldid"));
		assertEquals("44", map.getStringExtra("jobid"));
		assertEquals("55", map.getStringExtra("supplierid"));
	}

	@Test
	public void frameWithoutACodeIsScannedAgain() throws Exception {
		login();
		// With a null intent there are no launch extras, so the map intent later carries no
		// merchantid.
		ScanActivity scan = scan(null);
		Camera camera = (Camera) field(field(scan, "cameraManager"), "camera");
		// A zeroed buffer of NV21 size holds no QR pattern, so nothing decodes. settle lets any
		// resulting work finish before the check that nothing was started.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		camera.setOneShotPreviewCallback(null);
		settle();
		assertNull(shadowOf(scan).peekNextStartedActivity());

		show(camera, "BC-0002");
		waitFor(scan::isFinishing);
		Intent map = shadowOf(scan).getNextStartedActivity();
		assertEquals("BC-0002", map.getStringExtra("code"));
		assertNull(map.getStringExtra("merchantid"));
	}
}
