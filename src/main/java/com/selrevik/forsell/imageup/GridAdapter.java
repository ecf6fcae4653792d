/*
 * Backs the image grid of one bucket: each cell is a square thumbnail sized so four cells and five
 * 4dp gaps fill the screen width. Cells reuse a holder kept as the view's tag. Thumbnails load
 * through the adapter's ImageLoader into GridImageCallback, which paints only bitmaps matching the
 * cell's current tag.
 */
package com.selrevik.forsell.imageup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.imageup.helper.ImageItem;
import com.selrevik.forsell.imageup.helper.ImageLoader;
import com.selrevik.forsell.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridAdapter extends BaseAdapter {
	private Activity activity;
	private List<ImageItem> images;
	public final String logTag = getClass().getSimpleName();
	public Map<String, String> imageTags;
	@SuppressWarnings("rawtypes")
	ImageLoader.Callback callback = new GridImageCallback(this);
	ImageLoader imageLoader;
	public GridAdapter(Activity activity, List<ImageItem> images) {
		this.activity = activity;
		this.images = images;
		imageLoader = new ImageLoader();
		imageTags = new HashMap<String, String>();
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = View.inflate(activity,
					R.layout.goodsupdate_item_image_grid, null);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			// Four columns share the width left after five 4dp gaps; on a 1080 px screen where 4dp
			// is 12 px, each cell is (1080 - 60) / 4 = 255 px. Computed only when a cell is
			// inflated.
			int width = (activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dipToPx(activity, 4) * 5) / 4;
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			params.width = width;
			params.height = width;
			holder.imageView.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		ImageItem item = images.get(position);
		// Tagging with the source path lets the callback drop a load that finishes after the cell
		// was rebound.
		holder.imageView.setTag(item.imagePath);
		imageLoader.display(holder.imageView, item.thumbnailPath , item.imagePath , callback);
		
		return convertView;
	}

	class GridViewHolder {
		private ImageView imageView;
		private TextView labelView;
		private ImageView selectView;
	}

}
