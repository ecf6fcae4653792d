/*
 * Backs the album list: each row shows a bucket's name with its image count, plus the first image
 * of that bucket as a thumbnail. Rows are recycled through a view holder stored as the row's tag.
 * Thumbnails load through one ImageLoader per adapter and finish in a shared BucketImageCallback,
 * which only paints a bitmap that still matches the path the row last tagged its ImageView with.
 */
package com.selrevik.forsell.imageup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.imageup.helper.ImageBucket;
import com.selrevik.forsell.imageup.helper.ImageLoader;

import java.util.List;

/**
 * 图册列表的adapter
 */
public class BucketAdapter extends BaseAdapter {

    private static final String TAG = "ImageBucketAdapter";
    private Context context;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<ImageBucket> buckets;
    private ImageLoader imageLoader;
    /**
     * One callback instance serves every row; it checks each finished load against the ImageView's
     * tag instead of holding per-row state.
     */
    @SuppressWarnings("rawtypes")
	ImageLoader.Callback callback = new BucketImageCallback(this);

    public BucketAdapter(Context context, List<ImageBucket> buckets){
        this.context = context;
        this.buckets = buckets;
        imageLoader = new ImageLoader();
    }

    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder;
        // A fresh row is inflated and gets its holder once; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.goodsupdate_bucket_image_item, null);
            holder = new BucketViewHolder();
            convertView.setTag(holder);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumb_image);
            holder.nameAndCount = (TextView) convertView.findViewById(R.id.bucketNameAndCount);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        // Shown as name(count), e.g. a bucket named Camera with 12 images reads Camera(12).
        holder.nameAndCount.setText(bucket.bucketName + "(" + bucket.count + ")");

        if (bucket.images != null && bucket.images.size() > 0) {
            String thumbPath = bucket.images.get(0).thumbnailPath;
            String sourcePath = bucket.images.get(0).imagePath;
            // The tag is set to the source path before loading, so a load that ends after this row
            // was rebound to another bucket fails the callback's tag check and is dropped.
            holder.thumbnail.setTag(sourcePath);
            imageLoader.display(holder.thumbnail, thumbPath, sourcePath, callback);
        } else {
            // Clearing the bitmap keeps a recycled row from showing the previous bucket's
            // thumbnail.
            holder.thumbnail.setImageBitmap(null);
            Log.e(TAG, "no images in bucket " + bucket.bucketName);
        }
        return convertView;
    }

    public class BucketViewHolder {
        private ImageView thumbnail;
        private TextView nameAndCount;
    }
}
