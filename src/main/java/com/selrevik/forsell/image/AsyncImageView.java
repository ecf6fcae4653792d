/*
 * An ImageView that shows a placeholder while it finds an image for a url. It checks, in turn, the
 * app-wide bitmap memory cache, then a drawable whose name matches the url's cache key, then a
 * background ImageDownloader whose callbacks it handles. A local file path can instead be decoded
 * into a scaled thumbnail. The different entry points set round, blur, fixed or crop flags for the
 * downloader, or turn on an oval mask drawn over the image. The view's tag holds the last
 * requested url, so a result for an older url is not displayed. onDraw re-reads the bitmap from
 * the cache and reloads it if it is gone.
 */
package com.selrevik.forsell.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.CacheKeyUtils;
import com.selrevik.forsell.utils.MyApplication;

public class AsyncImageView extends ImageView implements ImageDownloader.DownloadListener {
	/**
	 * onLoadFailure is also called with a null error when a download is cancelled. onLoadReset
	 * runs before every failure is reported.
	 */
	public static interface ImageLoadListener {
		public void onLoadStart(AsyncImageView view);
		public void onLoadSuccess(AsyncImageView view, Bitmap result, String url);
		public void onLoadFailure(AsyncImageView view, Throwable error);
		public void onLoadReset();
	}
	
	/**
	 * These are values for placeholderMode. showPlaceholder also handles an unnamed mode 5.
	 */
	private static final int PLACEHOLDER_NONE = 1;
	private static final int PLACEHOLDER_INVISIBLE = 2;
	private static final int PLACEHOLDER_DEFAULT = 0;
	private static final int PLACEHOLDER_VIRTUAL = 3;
	
	/**
	 * When true, onDraw skips the cache check and the reload, and only draws the current drawable
	 * and the mask.
	 */
	public boolean drawDisabled = false;
	private boolean maskEnabled = false;
	/**
	 * Fills the rectangle that onDraw combines with the oval. loadWithRadius and loadScaled store
	 * their radius argument here.
	 */
	private int maskColor = Color.WHITE;
	/**
	 * Once loadThumbnail sets this, it stays set. Later load() calls then rebuild the thumbnail
	 * from the stored size instead of downloading.
	 */
	private boolean thumbnailMode = false;
	private int thumbWidth;
	private int thumbHeight;
	private int placeholderMode = PLACEHOLDER_DEFAULT;
	/**
	 * For thumbnails this is the file path plus the "**suolue**" marker, the same string used as
	 * the cache key.
	 */
	protected String url;
	/**
	 * Set while a download is running; load() starts nothing while it is set. onSuccess, onFailure
	 * and onCancel clear it.
	 */
	protected ImageDownloader loader;
	
	protected boolean roundFlag;
	protected boolean cropFlag;
	protected boolean fixedFlag;
	protected boolean blurFlag;
	
	protected Bitmap bitmap;
	/**
	 * When true, loadUrl only checks the memory cache, and onDraw does not reload, so neither of
	 * them starts a download.
	 */
	protected boolean autoLoad;
	/**
	 * Set after a failed download so that onDraw does not keep retrying it. loadImage clears it
	 * for each new request.
	 */
	protected boolean loadFailed;
	protected ImageLoadListener listener;
	
	private static final String TAG = AsyncImageView.class.getSimpleName();
	
	public void setPlaceholderMode(int mode){
		placeholderMode = mode;
	}
	
	public AsyncImageView(Context context) {
		this(context, null);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetLoadFlags();
	}
	
	private void resetLoadFlags() {
		autoLoad = false;
	}

	public boolean isLoading() {
		return loader != null;
	}

	public boolean hasBitmap() {
		return loader == null && bitmap != null;
	}

	public void setAutoLoad(boolean autoLoadFlag) {
		if (autoLoad != autoLoadFlag) {
			autoLoad = autoLoadFlag;
		}
	}

	public void load() {
		load(false);
	}
	
	// crop: when true, the memory cache is skipped
	public void load(boolean crop) {
		// Does nothing while a download is running or when no url is set. Sources are tried in
		// order: the memory cache (unless crop), a thumbnail decode in thumbnail mode, a drawable
		// resource, and finally a download with the placeholder shown meanwhile.
		if (loader == null && url != null) {
			bitmap = null;
			if (!crop) {
				BitmapMemoryCache bitmapCache = ((MyApplication) getContext().getApplicationContext()).getBitmapCache();
				bitmap = bitmapCache.get(url);
			}
			if (bitmap != null) {
				showBitmap();
			} else {
				if (thumbnailMode) {
					loadThumbnail(url, thumbWidth, thumbHeight);
				} else if (!loadFromResources(url)) {
					showPlaceholder();
					loader = new ImageDownloader(url, this);
					loader.start(getContext(),cropFlag,blurFlag,fixedFlag,roundFlag);
				}
			}
		}
	}

	public void cancelLoad() {
		if (loader != null) {
			loader.cancel();
			loader = null;
		}
	}

	public void setListener(ImageLoadListener listenerSet) {
		listener = listenerSet;
	}

	protected void loadUrl(String newUrl) {
		// A url containing "sessionid" skips the cache and the same-url shortcut, and always
		// starts a new download.
		if(!TextUtils.isEmpty(newUrl) && newUrl.contains("sessionid")){
			autoLoad = false;
			loadFailed = false;
			url = newUrl;
			loader = new ImageDownloader(url, this);
			loader.start(getContext(),cropFlag,blurFlag,fixedFlag,roundFlag);
			return;
		}
		// If the url is the same and the bitmap is live, the bitmap is shown again. For example,
		// calling loadImage(a) twice after a successful download shows the held bitmap with no new
		// request.
		if (bitmap != null && !bitmap.isRecycled() && newUrl != null && newUrl.equals(url)) {
			showBitmap();
		} else {
			cancelLoad();
			url = newUrl;
			// An empty url clears the bitmap and shows the placeholder. With autoLoad off, a full
			// load() runs; with it on, only the memory cache is checked.
			if (TextUtils.isEmpty(url)) {
				bitmap = null;
				showPlaceholder();
			} else if (!autoLoad) {
				load();
			} else {
				BitmapMemoryCache bitmapCache = ((MyApplication) getContext().getApplicationContext()).getBitmapCache();
				bitmap = bitmapCache.get(url);
				if (bitmap != null) {
					showBitmap();
				} else {
					showPlaceholder();
				}
			}
		}
	}

	public void loadImage(String newUrl) {
		loadFailed = false;
		// The downloader callbacks compare the result's url against this tag, so a late result for
		// an earlier url is not shown.
		this.setTag(newUrl);
		loadUrl(newUrl);
	}

	public void loadWithAutoLoad(boolean cropFlagSet,String newUrl) {
		cropFlag = cropFlagSet;
		loadImage(newUrl);
	}

	public void loadIfNeeded(String newUrl) {
		if (loadFromResources(newUrl))
			return;
		loadImage(newUrl);
	}
	
	/**
	 * Inserts a ":round" segment after the last slash. For example, "img/a/b.jpg" becomes
	 * "img/a/:round/b.jpg". A null url sets the flags but loads nothing.
	 */
	public void loadRounded(String newUrl){
		roundFlag = true;
		placeholderMode = PLACEHOLDER_VIRTUAL;
		if(newUrl != null) {
            String urlSub = newUrl;
            int slashPos = newUrl.lastIndexOf("/");
            if(slashPos > 0){
                urlSub = newUrl.substring(0,slashPos+1) + ":round" + newUrl.substring(slashPos);
            }
			loadImage(urlSub);
		}
	}
	
	public void loadBlurred(String newUrl){
		blurFlag = true;
		loadImage(newUrl);
	}
	
	public void loadWithRadius(String newUrl,int radiusSet){
		maskEnabled = true;
		maskColor = radiusSet;
		loadImage(newUrl);
	}
	
	/**
	 * Turns on the mask with the given colour, then decodes a local thumbnail instead of
	 * downloading.
	 */
	public void loadScaled(String newUrl, int radiusSet, boolean roundedCorners, int width, int height){
		maskEnabled = true;
		maskColor = radiusSet;
		loadThumbnail(newUrl, width, height);
	}
	
	public void loadFixed(String newUrl){
		fixedFlag = true;
		loadImage(newUrl);
	}

	public void loadThumbnail(String newUrl, int width, int height) {
		thumbnailMode = true;
		thumbWidth = width;
		thumbHeight = height;
		// Empty urls, and urls that start with "addimg", get the placeholder instead of a decode.
		if (TextUtils.isEmpty(newUrl) || newUrl.startsWith("addimg")) {
			bitmap = null;
			showPlaceholder();
		} else {
            // The marker is removed so that a cached thumbnail key can be passed back in as a file
            // path.
            String path = newUrl.replace("**suolue**","");
			
			try {  
				// The first pass reads only the image size. The sample size is then the smaller of
				// the two whole-number ratios, and never below 1. For example, a 4000x3000 file
				// for a 200x200 thumbnail gives ratios 20 and 15, so it decodes at 1/15 (the
				// decoder may round down to a power of two).
				BitmapFactory.Options options = new BitmapFactory.Options();  
				options.inJustDecodeBounds = true;  
				BitmapFactory.decodeFile(path, options);
				options.inJustDecodeBounds = false;
				int h = options.outHeight;  
				int w = options.outWidth;  
				int beWidth = w / width;  
				int beHeight = h / height;  
				int be = 1;  
				if (beWidth < beHeight) {  
				be = beWidth;  
				} else {  
				be = beHeight;  
				}  
				if (be <= 0) {  
				be = 1;  
				}  			    
				options.inSampleSize = be;  
				Bitmap bm = BitmapFactory.decodeFile(path, options);
				// extractThumbnail crops and scales to exactly width by height, and recycles the
				// decoded bitmap afterwards.
				bitmap = ThumbnailUtils.extractThumbnail(bm, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				if (bitmap != null) {
	                //缩略图的缓存地址 --- 就是 原图的地址+"**suolue**"
					((MyApplication) ((Activity)getContext()).getApplication()).getBitmapCache().put( path + "**suolue**" , bitmap);
					showBitmap();
					// url is set to the cache key, so onDraw finds the thumbnail and does not
					// treat it as missing.
					url = path + "**suolue**";
				}
				} catch (Exception e) {  
					bitmap = null;
					showPlaceholder();
				}  
		}
	}
	
	/**
	 * The url's cache key is cut at its first dot and looked up as a drawable name, so "abc.png"
	 * is looked up as "abc". On a match, the bitmap is cached under the url, shown, and bound as
	 * both url and tag. It returns false for a null url or when no drawable matches.
	 */
	private boolean loadFromResources(String newUrl) {
		if (newUrl == null)
			return false;
		String key;
		try {
			key = CacheKeyUtils.getInstance().getKey(newUrl);
			int index = key.indexOf(".");
			if (index > 0) {
				key = key.substring(0, index);
			}
		} catch (Exception e) {
			key = "";
		}
		int resid = getContext().getResources().getIdentifier(key, "drawable", getContext().getPackageName());
		if (resid != 0) {
			bitmap = BitmapFactory.decodeResource(getResources(), resid);
			if (bitmap != null) {
				((MyApplication) getContext().getApplicationContext()).getBitmapCache().put(newUrl, bitmap);
				showBitmap();
				url = newUrl;
				setTag(newUrl);
				return true;
			}
		}
		return false;
	}

	protected void showBitmap() {
		// Mode 5 adds 10dp of padding around the placeholder; that padding is removed here once a
		// real bitmap is shown.
		if(placeholderMode == 5){
			setPadding(0,0,0,0);
		}
		setImageBitmap(bitmap);
	}

	protected void showPlaceholder() {
		// The placeholder is drawn only when no bitmap is held, so a bitmap already set is never
		// replaced by it.
		if (bitmap == null) {
			switch (placeholderMode) {
			case PLACEHOLDER_NONE:
				setImageDrawable(null);
				break;
			case PLACEHOLDER_INVISIBLE:
				setBackgroundColor(0xfff8f8f8);
				setImageResource(getResources().getIdentifier("test", "drawable", getContext().getPackageName()));
				break;
			case PLACEHOLDER_DEFAULT:
				setBackgroundColor(0xfff8f8f8);
				try {
					setImageResource(R.drawable.morentupian);
				} catch (NoSuchMethodError e) {
					// pass
				}
				break;				
			case PLACEHOLDER_VIRTUAL:
				setBackgroundColor(Color.TRANSPARENT);
				try {
					setImageResource(R.drawable.morentupian);
				} catch (NoSuchMethodError e) {
					// pass
				}
				break;
            case 5:
                setBackgroundColor(0xfff8f8f8);
                int padding = AppConfig.dpToPx(getContext(), 10);
                setPadding(padding, padding, padding, padding);
                try {
                    setImageResource(R.drawable.morentupian);
                } catch (NoSuchMethodError e) {
                    // pass
                }
                break;
				
			}
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the url is saved. Restoring binds it again through loadUrl, which reloads it from
		// the cache or the network.
		Parcelable p = super.onSaveInstanceState();
		SavedState ss = new SavedState(p);
		ss.url = url;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		loadUrl(ss.url);
	}

	static class SavedState extends View.BaseSavedState {
		String url;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			url = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(url);
		}

		public static final Creator<SavedState> CREATOR = new SavedStateCreator();
	}

	static class SavedStateCreator implements Parcelable.Creator<SavedState> {
		@Override
		public SavedState createFromParcel(Parcel in) {
			return new SavedState(in);
		}

		@Override
		public SavedState[] newArray(int size) {
			return new SavedState[size];
		}
	}

	@Override
	public void onStart(ImageDownloader downloader) {
		if (listener != null) {
			listener.onLoadStart(this);
		}
	}
	
	@Override
	public void onFailure(ImageDownloader downloader, Throwable e, String url) {
		loader = null;
		String url2 = (String)getTag();
		if(listener != null){
			listener.onLoadReset();
		}
		if (url2 != null && url2.equals(url) && listener != null) {
			listener.onLoadFailure(this, e);
		}
		loadFailed  = true;
	}

	@Override
	public void onSuccess(ImageDownloader downloader, Bitmap result, String url) {
		// The result is stored even when its url is stale, but it is only displayed and reported
		// when it matches the current tag.
		bitmap = result;
		String url2 = (String)getTag();
		if(url2 != null && url2.equals(url)){
			showBitmap();
			if (listener != null) {
				listener.onLoadSuccess(this, result, url);
			}
		}
		loader = null;
		loadFailed  = false;
	}
	
	@Override
	public void onCancel(ImageDownloader downloader) {
		loader = null;
		if (listener != null) {
			listener.onLoadFailure(this ,null);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(!drawDisabled){
			Bitmap current = null;
			try {
                // The bitmap is re-read from the shared cache on each draw. If it was evicted (and
                // so recycled by BitmapMemoryCache), the placeholder is shown, and load() runs
                // again unless autoLoad or an earlier failure blocks it. A context that is not an
                // Activity throws ClassCastException here, which leaves current null.
                BitmapMemoryCache bitmapCache = ((MyApplication) ((Activity)getContext()).getApplication()).getBitmapCache();
                if(!TextUtils.isEmpty(url))
                    current = bitmapCache.get(url);
            } catch (ClassCastException e) {
			}
			
			if (current == null || current.isRecycled()) {
				bitmap = null;
				showPlaceholder();
				if(!autoLoad && !loadFailed){
					load(false);
				}
			}
		}
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			
		}
		// The masks are built once, from the view's size at its first masked draw. The oval is
		// drawn first, then the rectangle is XORed over it in a separate layer. This leaves the
		// rectangle colour only outside the oval, and the image shows through inside it.
		if(maskEnabled){
			if(maskPaint == null){
				maskPaint = new Paint();
				maskPaint.setFilterBitmap(false);
			}
			if(rectMask == null){
				rectMask = createRectMask(getWidth(), getHeight());
			}
			if(ovalMask == null){
				ovalMask = createOvalMask(getWidth(), getHeight());
			}
			if(xferMode == null){
				xferMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
			}
			int idx = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
			canvas.drawBitmap(ovalMask, 0, 0, maskPaint);
			maskPaint.setXfermode(xferMode);
			canvas.drawBitmap(rectMask, 0, 0, maskPaint);
			maskPaint.setXfermode(null);
			canvas.restoreToCount(idx);
		}
	}
	private Paint maskPaint;
	private Bitmap rectMask;
	private Bitmap ovalMask;
	private PorterDuffXfermode xferMode;
	
	private Bitmap createOvalMask(int width, int height){
		Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(maskBitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xffffcc44);
		RectF outerRect = new RectF(0,0,width,height );
		maskCanvas.drawOval(outerRect, p);
		return maskBitmap;
	}
	
	private Bitmap createRectMask(int width, int height){
		Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(maskBitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(maskColor);
		maskCanvas.drawRect(0, 0, width, height, p);
		return maskBitmap;
	}
}
