/*
 * Supplies follow-up record rows to a list: each row shows the item's creation date, intention
 * name and content, with null values shown as empty text. Rows are reused through a holder stored
 * in the row's tag, and the holder looks up each text view once. Tapping a row opens the detail
 * screen through ItemClickListener.
 */
package com.selrevik.forsell.followup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.FollowListItem;
import com.selrevik.forsell.utils.AppConfig;

import java.util.List;

/**
 * 跟进记录  列表数据适配器
 */

public class FollowUpAdapter extends BaseAdapter {
    /**
     * Public and changeable: FollowUpLoadHandler appends next-page items to this list directly and
     * then calls notifyDataSetChanged, so the list must accept addAll.
     */
    public List<FollowListItem> items;
    Context context;

    public FollowUpAdapter(Context context, List<FollowListItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot and not the record when the
        // adapter's list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout relativeLayout = (RelativeLayout) convertView;
        ItemViewHolder holder;
        // A null convertView means there is no row to reuse, so a new layout is inflated and its
        // holder attached as the tag. A reused row's tag is cast back to an ItemViewHolder.
        if(relativeLayout == null){
            relativeLayout = (RelativeLayout)View.inflate(context, R.layout.list_followup_item,null);
            holder = new ItemViewHolder(relativeLayout);
            relativeLayout.setTag(holder);
        }else{
            holder = (ItemViewHolder)relativeLayout.getTag();
        }

        FollowListItem item = items.get(position);
        TextView createDateView = holder.getCreateDateView();
        TextView intentionNameView = holder.getIntentionNameView();
        TextView contentView = holder.getContentView();
        createDateView.setText(AppConfig.nullToEmpty(item.getCreate_date()));
        intentionNameView.setText(AppConfig.nullToEmpty(item.getIntention_name()));
        contentView.setText(AppConfig.nullToEmpty(item.getContent()));
        // A new listener is set on every bind, so a reused row opens the record it now shows, not
        // the one it was first built for.
        relativeLayout.setOnClickListener(new ItemClickListener(this,item));
        return relativeLayout;
    }

    /**
     * Holds the three text views of one row. Each getter calls findViewById only on first use and
     * returns the stored view after that.
     */
    public class ItemViewHolder {
        private View itemView;

        private TextView createDateView;
        private TextView intentionNameView;
        private TextView contentView;

        private ItemViewHolder(View itemView) {
            this.itemView = itemView;
        }

        private TextView getCreateDateView() {
            if (createDateView == null) {
                createDateView = (TextView) itemView.findViewById(R.id.create_date);
            }
            return createDateView;
        }

        private TextView getIntentionNameView() {
            if (intentionNameView == null) {
                intentionNameView = (TextView) itemView.findViewById(R.id.intention_name);
            }
            return intentionNameView;
        }

        private TextView getContentView() {
            if (contentView == null) {
                contentView = (TextView) itemView.findViewById(R.id.content);
            }
            return contentView;
        }
    }
}
