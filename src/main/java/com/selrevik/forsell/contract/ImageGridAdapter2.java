package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selrevik.forsell.R;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

/**
 * Square tiles of images to upload, four across: the "addimg" entry is the add tile, a picked file
 * shows from disk (dimmed until uploaded), and an image already on the server shows its thumbnail.
 */
public class ImageGridAdapter2 extends ArrayAdapter<UpImage> {
	private int itemSize;

	public ImageGridAdapter2(Context context, List<UpImage> objects) {
		super(context, 0, objects);
		Activity activity = (Activity) context;
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Five 10dp gaps, at both edges and between the four tiles, come off the width first. At
		// 1080px wide with 10dp = 30px, (1080 − 150) / 4 = 232px per tile.
		itemSize = (screenWidth - AppConfig.dpToPx(context, 10) * 5) / 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.detailimggrid_item, null);
		}

		UpImage image = getItem(position);

		AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.image);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Width and height get the same value, so every tile is square whatever the image's shape.
		params.width = itemSize;
		params.height = itemSize;
		String localPath = image.getLocalPath();
		// localPath must not be null, and an empty path means a server image. The add-tile test
		// comes first because "addimg" is not empty and would otherwise be decoded as a file.
		if (localPath.startsWith("addimg")) {
			imageView.setTag(null);
			imageView.setImageResource(R.drawable.tianjiatupian);
		} else if (!TextUtils.isEmpty(localPath)) {
			imageView.setTag(null);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This decodes at a quarter of each side, one sixteenth of the pixels, which is enough
			// for a tile.
			opts.inSampleSize = 4;
			imageView.setImageBitmap(BitmapFactory.decodeFile(localPath, opts));
		} else {
			imageView.loadImage(image.getUploadUrl());
		}
		// A picked file stays dimmed while it is uploading or its upload failed.
		imageView.setAlpha(image.isUploaded() || TextUtils.isEmpty(localPath)
				|| localPath.startsWith("addimg") ? 1f : 0.5f);

		return convertView;
	}
}
