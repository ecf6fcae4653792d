/*
 * Grid adapter for Image items. It shows each thumbnail in a square cell whose side is computed
 * from the available width, reusing recycled cell views.
 */
package com.selrevik.forsell.contract;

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

public class ImageAdapter extends ArrayAdapter<Image> {
    /**
     * Side length in pixels, applied to both the width and the height of every cell.
     */
    private int itemSize;

    public ImageAdapter(Context context, List<Image> objects) {
        super(context, 0, objects);
        // The context must be an Activity, or the cast fails.
        Activity activity = (Activity) context;
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The default fits four cells per row with five 10 dp gaps. Example: on a 1080 px screen
        // where 10 dp is 30 px, this gives (1080 - 150) / 4 = 232 px.
        itemSize = (screenWidth-AppConfig.dpToPx(context, 10) * 5)/4;
    }

    public void updateItemSize(int maxWidth, int count) {
        // Fits count cells into maxWidth with count - 1 gaps; e.g. maxWidth 900, count 3 and a 30
        // px gap give (900 - 60) / 3 = 280 px. count must be positive.
        itemSize = (maxWidth - AppConfig.dpToPx(getContext(), 10) * (count-1))/count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity activity = (Activity) getContext();
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.detailimggrid_item, null);
        }

        Image image = getItem(position);

        AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.image);
        // The size is set on every bind because a recycled view may carry a size from before
        // updateItemSize was called.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        imageView.loadImage(image.getThumbnail());

        return convertView;
    }
}
