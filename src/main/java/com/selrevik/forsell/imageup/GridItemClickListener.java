/*
 * Takes the tapped cell's image path, passes it through ImageUtils.getImagePath, and returns it in
 * the "imgurl" extra with RESULT_SELECTED before closing the grid.
 */
package com.selrevik.forsell.imageup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.forsell.utils.ImageUtils;

/**
 * 返回结果，并关闭页面
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;
    GridItemClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// The position indexes the activity's list directly because the grid's adapter was built
    	// on that same list.
    	String path = activity.images.get(position).imagePath;
    	path = ImageUtils.getImagePath(activity, path);
        Intent intent = new Intent();
        intent.putExtra("imgurl",path);
		activity.setResult(ResultCodes.RESULT_SELECTED,intent);
		activity.finish();
    }
}
