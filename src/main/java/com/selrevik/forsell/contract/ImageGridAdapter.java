/*
 * Square-cell grid adapter like ImageAdapter, but its items are plain strings, and each is handed
 * straight to AsyncImageView.loadImage as the image source.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selrevik.forsell.R;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

public class ImageGridAdapter extends ArrayAdapter<String> {
    private int itemSize;

    public ImageGridAdapter(Context context, List<String> objects) {
        super(context, 0, objects);
        Activity activity = (Activity) context;
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The size is fixed at four cells per row with five 10 dp gaps; e.g. a 720 px screen where
        // 10 dp is 20 px gives (720 - 100) / 4 = 155 px.
        itemSize = (screenWidth-AppConfig.dpToPx(context, 10) * 5)/4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity activity = (Activity) getContext();
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.detailimggrid_item, null);
        }

        String image = getItem(position);

        AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.image);
        // Width and height are reset on each bind, since convertView may be a recycled cell.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        imageView.loadImage(image);

        return convertView;
    }
}
