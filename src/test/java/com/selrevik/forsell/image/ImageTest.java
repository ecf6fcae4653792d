/*
 * Robolectric tests for pictures, run against a stub server. Helpers make small one-colour
 * pictures and put them on the server or on disk. The tests then open the notice, login, photo
 * viewer and shop-creation screens, wait for the asynchronous loads and uploads, and check the
 * bitmaps, image matrices, grid tiles and the rows the server stored. `Media` stands in for the
 * device's media store so the album picker has one album with one picture; `newShop` registers it
 * after pointing `Media.path` at a real JPEG file.
 */
package com.selrevik.forsell.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selrevik.forsell.R;
import com.selrevik.forsell.StubServerTest;
import com.selrevik.forsell.account.LoginActivity;
import com.selrevik.forsell.contract.UpImage;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.image.photos.PhotosViewPager;
import com.selrevik.forsell.image.photos.ScaleImageView;
import com.selrevik.forsell.imageup.ImageBucketActivity;
import com.selrevik.forsell.imageup.ImageGridActivity;
import com.selrevik.forsell.messagecenter.MessageDetailsActivity;
import com.selrevik.forsell.stores.StoreCreateActivity;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Pictures from the server, the photo viewer, and picking and uploading pictures.
 */
public class ImageTest extends StubServerTest {
	/**
	 * Fills a 40×30 ARGB bitmap with one colour and compresses it at quality 90, so each colour
	 * gives a small, valid encoded picture. PNG is used for server copies and JPEG for files on
	 * disk.
	 */
	private static byte[] picture(int color, Bitmap.CompressFormat format) {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(format, 90, out);
		return out.toByteArray();
	}

	/**
	 * Saves the encoded picture in the stub server's store and returns the URL the app can fetch
	 * it from.
	 */
	private String serverPicture(int color) {
		return server.store.imageUrl(server.store.saveImage(picture(color, Bitmap.CompressFormat.PNG)));
	}

	/**
	 * The parent directories are created first because `FileOutputStream` cannot create missing
	 * directories. Try-with-resources closes the stream before the path is returned, so readers
	 * see the complete JPEG.
	 */
	private static File file(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(picture(color, Bitmap.CompressFormat.JPEG));
		}
		return f;
	}

	/**
	 * Returns null when the view holds no drawable or a drawable that is not a `BitmapDrawable`,
	 * so callers can assert that a bitmap is shown.
	 */
	private static Bitmap shown(android.widget.ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void noticePictureLoadsIntoTheMemoryCacheOnce() throws Exception {
		login();
		String url = serverPicture(0xff3366cc);
		server.store.find("notices", "id", "1").addProperty("notice_pic", url);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
				.putExtra("msgid", "1").putExtra("msgtype", "1");

		AsyncImageView first = launch(MessageDetailsActivity.class, intent).findViewById(R.id.iv_img);
		// Loading is asynchronous, so the cache is read only after the view reports a bitmap.
		waitFor(first::hasBitmap);
		Bitmap cached = ((MyApplication) RuntimeEnvironment.getApplication()).getBitmapCache().get(url);
		assertNotNull(cached);
		// `assertSame` checks identity: the view shows the exact cached instance, not an equal
		// copy.
		assertSame(cached, shown(first));

		AsyncImageView second = launch(MessageDetailsActivity.class, intent).findViewById(R.id.iv_img);
		waitFor(second::hasBitmap);
		// The second screen gets the same instance for the same URL, so the picture was not
		// decoded a second time.
		assertSame(cached, shown(second));
		assertSame(cached, ((MyApplication) RuntimeEnvironment.getApplication()).getBitmapCache().get(url));
	}

	@Test
	public void missingPictureIsNotFetchedAgainOnDrawAndCheckCodeImagesSkipTheCache() throws Exception {
		login();
		// The server has no picture stored under this name.
		server.store.find("notices", "id", "2").addProperty("notice_pic", server.baseUrl() + "images/none.png");
		AsyncImageView missing = launch(MessageDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MessageDetailsActivity.class).putExtra("msgid", "2")).findViewById(R.id.iv_img);
		// The tag being set and loading having stopped means the failed attempt has finished.
		waitFor(() -> missing.getTag() != null && !missing.isLoading());
		assertFalse(missing.hasBitmap());
		// Drawing the view again must not start another load for the URL that already failed.
		missing.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertFalse(missing.isLoading());

		LoginActivity login = launch(LoginActivity.class, null);
		AsyncImageView code = login.findViewById(R.id.iv_verify_code);
		waitFor(code::hasBitmap);
		Bitmap first = shown(code);
		// A click reloads the code picture. The wait ends only on a different bitmap instance, so
		// it cannot pass by showing the earlier one again.
		code.performClick();
		waitFor(() -> code.hasBitmap() && shown(code) != first);
	}

	/**
	 * Builds one event with a pointer for each (x, y) pair, with pointer ids 0..n-1. For example,
	 * four floats give two pointers, and an odd trailing value is ignored. Pressure and size are
	 * 1, and precision is 1 on both axes.
	 */
	private static MotionEvent touch(long time, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = coords[i].size = 1;
		}
		return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Returns the nine matrix values so they can be indexed by `Matrix.MSCALE_X` and `MTRANS_X`.
	 */
	private static float[] matrix(ScaleImageView view) {
		float[] v = new float[9];
		view.getImageMatrix().getValues(v);
		return v;
	}

	@Test
	public void photoViewerPagesCountsPinchZoomsAndDrags() throws Exception {
		ArrayList<String> urls = new ArrayList<>();
		for (int color : new int[] {0xffff0000, 0xff00ff00, 0xff0000ff})
			urls.add(serverPicture(color));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
				.putStringArrayListExtra("imgList", urls).putExtra("selecturl", urls.get(1));
		PhotosActivity viewer = launch(PhotosActivity.class, intent);
		PhotosViewPager pager = viewer.findViewById(R.id.photos_pager);
		TextView counter = viewer.findViewById(R.id.pages);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("2/3", counter.getText().toString());

		pager.beginFakeDrag();
		// A fake drag leftwards by 70% of the page width goes past the halfway point, so the pager
		// moves forward one page.
		pager.fakeDragBy(-pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the two frames that settle the swipe; Robolectric draws none
		pager.computeScroll();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/3", counter.getText().toString());
		ScaleImageView image = pager.currentView;
		waitFor(image::hasBitmap);
		settle();

		// Pinch trace: the fingers start 240 px apart and each moves 8 px outwards in each of 12
		// steps, giving 240 + 2·96 = 432 px, a ratio of 1.8. The test accepts any scale above
		// 1.3×.
		float scale = matrix(image)[Matrix.MSCALE_X];
		float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
		long t = 0;
		image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, cx, cy - 120));
		// The second finger's pointer index (1) is shifted into the action bits, so this event is
		// read as pointer 1 going down.
		image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 120, cx, cy + 120));
		for (int i = 1; i <= 12; i++)
			image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, cx, cy - 120 - 8 * i, cx, cy + 120 + 8 * i));
		// The final positions cy ± 216 are the start (±120) plus the 96 px travelled.
		image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 216, cx, cy + 216));
		image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_UP, cx, cy - 216));
		assertFalse(image.isDefaultScale());
		assertTrue(matrix(image)[Matrix.MSCALE_X] > scale * 1.3f);

		float x = matrix(image)[Matrix.MTRANS_X];
		// A one-finger drag 10 px to the left in each of 6 moves should shift the translation by
		// −60, within 1 px.
		image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_DOWN, cx, cy));
		for (int i = 1; i <= 6; i++)
			image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_MOVE, cx - 10 * i, cy));
		image.dispatchTouchEvent(touch(t += 10, MotionEvent.ACTION_UP, cx - 60, cy));
		assertEquals(x - 60, matrix(image)[Matrix.MTRANS_X], 1f);
	}

	/**
	 * A down and an up 50 ms apart at one point make a single tap.
	 */
	private static void tap(ScaleImageView image, float x, float y) {
		image.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, x, y));
		image.dispatchTouchEvent(touch(50, MotionEvent.ACTION_UP, x, y));
	}

	@Test
	public void viewerFallsBackToTheFirstPageDoubleTapZoomsAndEmptyViewerClosesOnTap() throws Exception {
		ArrayList<String> urls = new ArrayList<>();
		urls.add(serverPicture(0xffff0000));
		urls.add(serverPicture(0xff00ff00));
		PhotosActivity viewer = launch(PhotosActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
				.putStringArrayListExtra("imgList", urls).putExtra("position", 5));
		PhotosViewPager pager = viewer.findViewById(R.id.photos_pager);
		assertEquals("1/2", ((TextView) viewer.findViewById(R.id.pages)).getText().toString());
		ScaleImageView image = pager.currentView;
		waitFor(image::hasBitmap);
		settle();
		float scale = matrix(image)[Matrix.MSCALE_X];
		// Two taps in a row form a double tap, which should triple the fitted scale. A second
		// double tap should return to the fitted scale.
		tap(image, 100, 200);
		tap(image, 100, 200);
		assertEquals(scale * 3, matrix(image)[Matrix.MSCALE_X], 0.01f);
		tap(image, 100, 200);
		tap(image, 100, 200);
		assertEquals(scale, matrix(image)[Matrix.MSCALE_X], 0.01f);
		assertTrue(image.isDefaultScale());

		PhotosActivity empty = launch(PhotosActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
				.putStringArrayListExtra("imgList", new ArrayList<String>()));
		empty.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 160, 300));
		empty.dispatchTouchEvent(touch(50, MotionEvent.ACTION_UP, 160, 300));
		assertTrue(empty.isFinishing());
	}

	/** The device's pictures, as the media store serves them: one album with one picture. */
	public static class Media extends ContentProvider {
		/**
		 * Shared between the test and the provider. It is set in `newShop` before the provider is
		 * registered, and returned as the picture's path column.
		 */
		static String path;

		@Override public boolean onCreate() { return true; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor uses the caller's projection. `addRow` needs exactly as many values as
			// there are columns, so the four positional values must match a four-column query.
			// Paths without "/media" get an empty cursor.
			MatrixCursor c = new MatrixCursor(projection);
			if (uri.getPath().contains("/media"))
				c.addRow(new Object[] {"7", "b1", "Camera", path});
			return c;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Wraps the file at the path given as `arg` in a file URI under `EXTRA_STREAM`.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * The remaining operations are not needed here and only return null or 0.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Hands the result of a screen that has closed back to the screen that opened it. */
	private static void back(Activity from, Intent request, Activity to) {
		// The closing screen must already be finishing. Its result code and data are then
		// delivered to `from` as the answer to `request`.
		assertTrue(to.isFinishing());
		shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	private static void pick(StoreCreateActivity store, int button) {
		GridView grid = store.findViewById(R.id.menlian_grid);
		// Clicking position 0 of the grid opens a choice dialog, and `button` picks the camera or
		// album option in it.
		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Takes a photo in the camera screen that the add tile opens, and returns with the result. */
	private static void camera(StoreCreateActivity store, int result, int color) throws Exception {
		pick(store, R.id.open_camera);
		// The camera intent carries the target file URI as "output". The test writes a JPEG there,
		// as the camera would, before delivering the result.
		Intent camera = shadowOf(store).getNextStartedActivity();
		file(new File(((Uri) camera.getParcelableExtra("output")).getPath()), color);
		shadowOf(store).receiveResult(camera, result, null);
	}

	private StoreCreateActivity newShop() throws Exception {
		login();
		// Mounted storage is required for the camera path. The album picture is written before the
		// provider is set up under the "media" authority.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Media.path = file(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"), 0xff00aa00).getPath();
		Robolectric.setupContentProvider(Media.class, "media");
		return launch(StoreCreateActivity.class, null);
	}

	private static UpImage tile(GridView grid, int i) {
		// Grid items are `UpImage`s, and index 0 is the add tile until the grid fills.
		return (UpImage) grid.getAdapter().getItem(i);
	}

	@Test
	public void albumAndCameraPicturesUploadShowInTheGridAndGoWithTheShop() throws Exception {
		StoreCreateActivity store = newShop();
		GridView grid = store.findViewById(R.id.menlian_grid);

		pick(store, R.id.select_photo);
		Intent toBuckets = shadowOf(store).getNextStartedActivity();
		ImageBucketActivity buckets = launch(ImageBucketActivity.class, toBuckets);
		ListView albums = buckets.findViewById(R.id.bucket_listview);
		assertEquals(1, albums.getAdapter().getCount());
		albums.performItemClick(null, 0, 0);
		Intent toGrid = shadowOf(buckets).getNextStartedActivity();
		ImageGridActivity album = launch(ImageGridActivity.class, toGrid);
		GridView pictures = album.findViewById(R.id.gridview);
		assertEquals(1, pictures.getAdapter().getCount());
		pictures.performItemClick(null, 0, 0);
		// Results are passed back from the innermost screen first: the album grid to the bucket
		// list, then the bucket list to the shop screen.
		back(buckets, toGrid, album);
		back(store, toBuckets, buckets);

		camera(store, Activity.RESULT_OK, 0xffaa0000);

		// Three items: the add tile at 0, then the album picture and the camera photo, which is
		// why the loop covers indexes 1 and 2.
		assertEquals(3, grid.getAdapter().getCount());
		List<String> urls = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			UpImage image = tile(grid, i);
			waitFor(image::isUploaded);
			// Each uploaded URL must serve a non-empty body from the server.
			assertTrue(new URL(image.getRemoteUrl()).openStream().readAllBytes().length > 0);
			urls.add(image.getRemoteUrl());
			AsyncImageView tile = (AsyncImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.image);
			assertNotNull(shown(tile));
			// Uploaded tiles are drawn fully opaque, while tiles still uploading show at 0.5.
			assertEquals(1f, tile.getAlpha(), 0f);
		}
		assertNotEquals(urls.get(0), urls.get(1));

		store.findViewById(R.id.store_create).performClick();
		waitFor(store::isFinishing);
		JsonArray pics = server.store.table("shops").get(0).getAsJsonArray("shop_pics");
		assertEquals(2, pics.size());
		for (int i = 0; i < 2; i++)
			assertEquals(urls.get(i), pics.get(i).getAsJsonObject().get("image").getAsString());
	}

	@Test
	public void shopNeedsAnUploadedPictureFailedUploadsStayDimmedAndUnsentAndFiveAtMost() throws Exception {
		StoreCreateActivity store = newShop();
		GridView grid = store.findViewById(R.id.menlian_grid);
		// Submitting with only the add tile should show a toast.
		store.findViewById(R.id.store_create).performClick();
		assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());
		// With storage unmounted, the camera result is refused with a toast and no tile is added,
		// so the count stays at 1.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		camera(store, Activity.RESULT_OK, 0xff000000);
		assertEquals("sd卡不可用", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(1, grid.getAdapter().getCount());

		String uploadUrl = AppConfig.uploadUrl;
		// Uploads are pointed at a path the server does not serve, so this tile never finishes
		// uploading. The real URL is restored afterwards.
		AppConfig.uploadUrl = server.baseUrl() + "no-upload";
		camera(store, Activity.RESULT_OK, 0xff111111);
		waitFor(() -> tile(grid, 1).isUploading());
		assertEquals(0.5f, grid.getAdapter().getView(1, null, grid).findViewById(R.id.image).getAlpha(), 0f);
		AppConfig.uploadUrl = uploadUrl;
		for (int i = 2; i <= 5; i++) {
			// Each round uses a different colour. The grid should fill with one failed tile plus
			// four uploaded ones, for five pictures.
			camera(store, Activity.RESULT_OK, 0xff222222 * i);
			UpImage image = tile(grid, grid.getAdapter().getCount() - 1);
			waitFor(image::isUploaded);
		}
		assertEquals(5, grid.getAdapter().getCount());
		// Once five pictures are present, index 0 is no longer the add tile, so at most five
		// pictures are kept.
		assertFalse(tile(grid, 0).getLocalPath().startsWith("addimg"));

		store.findViewById(R.id.store_create).performClick();
		waitFor(store::isFinishing);
		// Only the four uploaded pictures are sent. The tile whose upload failed is left out.
		assertEquals(4, server.store.table("shops").get(0).getAsJsonArray("shop_pics").size());
	}
}
