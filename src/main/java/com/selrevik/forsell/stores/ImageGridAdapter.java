/*
 * Grid adapter that shows each Image's thumbnail in a square cell sized from the screen width. The
 * context must be an Activity, because both the constructor and getView cast it.
 */
package com.selrevik.forsell.stores;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

public class ImageGridAdapter extends ArrayAdapter<Image>
{
	private int itemSize;

	public ImageGridAdapter(Context context, List<Image> images)
	{
		super(context, 0, images);
		int displayWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		int space = AppConfig.dpToPx(context, 10);
		// Fits four cells with five 10dp gaps; e.g. width 1080 at density 3 (30px gap) gives (1080
		// - 150) / 4 = 232 after integer division.
		itemSize = (displayWidth - space * 5) / 4;
	}

	public void updateItemSize(int displayWidth, int countPerRow)
	{
		int space = AppConfig.dpToPx(getContext(), 10);
		// Subtracts only countPerRow - 1 gaps here, e.g. 1080 wide, 3 per row and a 30px gap give
		// (1080 - 60) / 3 = 340; a countPerRow of 0 throws ArithmeticException. The new size
		// applies only to cells bound afterwards.
		itemSize = (displayWidth - space * (countPerRow - 1)) / countPerRow;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(
					R.layout.detailimggrid_item, null);
		}
		Image imgInfo = this.getItem(position);
		AsyncImageView img = (AsyncImageView) convertView
				.findViewById(R.id.image);
		ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
		// Writing width and height into the existing params makes the cell a square with side
		// itemSize.
		layoutParams.width = itemSize;
		layoutParams.height = itemSize;
		img.loadImage(imgInfo.getThumbnail());
		return convertView;
	}
}
