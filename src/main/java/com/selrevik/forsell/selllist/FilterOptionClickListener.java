/*
 * Toggles one filter chip on each click and keeps the adapter's selection lists in step. The
 * chip's tag holds the state: "1" means selected and any other value is treated as unselected.
 * FilterAdapter sets the first tag from the preselection. The adapter's filterType, and for some
 * types the group title, decide which list holds the chip's key. A key is added only when absent
 * and removed only when present, so repeated clicks never duplicate it.
 */
package com.selrevik.forsell.selllist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.R;

class FilterOptionClickListener implements View.OnClickListener {
   final FilterAdapter filterAdapter;
   private final TextView textView;
   private final String value;
   private final FilterGroup group;

   FilterOptionClickListener(FilterAdapter filterAdapter, TextView textView, String value, FilterGroup group) {
      this.filterAdapter = filterAdapter;
      this.textView = textView;
      this.value = value;
      this.group = group;
   }

   @Override
   public void onClick(View view) {
      // Branch order: types 1 and 3 fall through to the final branch using selectedOptions. Types
      // 0 and 2 go to the middle branch using industries or cooperations. Types 5, 6 and 7 are
      // handled inside, and any other type changes neither the look nor a list.
      if (this.filterAdapter.filterType != 1 && this.filterAdapter.filterType != 3) {
         if (this.filterAdapter.filterType != 0 && this.filterAdapter.filterType != 2) {
            if (filterAdapter.filterType == 5) {
               // Deselecting sets the grey #999999 text on set_ash and tag "0", then drops the key
               // from shopCategories.
               if ("1".equals(this.textView.getTag())) {
                  this.textView.setBackgroundResource(R.drawable.set_ash);
                  this.textView.setTextColor(Color.parseColor("#999999"));
                  this.textView.setTag("0");
                  if (filterAdapter.shopCategories.contains(this.value)) {
                     filterAdapter.shopCategories.remove(this.value);
                  }
               } else {
                  // Selecting sets white text on set_selected and tag "1", then adds the key.
                  this.textView.setBackgroundResource(R.drawable.set_selected);
                  this.textView.setTextColor(Color.parseColor("#ffffff"));
                  this.textView.setTag("1");
                  if (!filterAdapter.shopCategories.contains(this.value)) {
                     filterAdapter.shopCategories.add(this.value);
                  }
               }
            } else if (this.filterAdapter.filterType == 6) {
               if ("1".equals(this.textView.getTag())) {
                  this.textView.setBackgroundResource(R.drawable.set_ash);
                  this.textView.setTextColor(Color.parseColor("#999999"));
                  this.textView.setTag("0");
                  // For type 6 the title chooses among three lists. A title matching none still
                  // flips the chip's look but edits no list.
                  if ("审核状态".equals(this.group.getTitle())) {
                     if (filterAdapter.auditStatuses.contains(this.value)) {
                        filterAdapter.auditStatuses.remove(this.value);
                     }
                  } else if ("工单类型".equals(this.group.getTitle())) {
                     if (filterAdapter.jobTypes.contains(this.value)) {
                        filterAdapter.jobTypes.remove(this.value);
                     }
                  } else if ("工单执行状态".equals(this.group.getTitle()) && filterAdapter.operateStatuses.contains(this.value)) {
                     filterAdapter.operateStatuses.remove(this.value);
                  }
               } else {
                  this.textView.setBackgroundResource(R.drawable.set_selected);
                  this.textView.setTextColor(Color.parseColor("#ffffff"));
                  this.textView.setTag("1");
                  if ("审核状态".equals(this.group.getTitle())) {
                     if (!filterAdapter.auditStatuses.contains(this.value)) {
                        filterAdapter.auditStatuses.add(this.value);
                     }
                  } else if ("工单类型".equals(this.group.getTitle())) {
                     if (!filterAdapter.jobTypes.contains(this.value)) {
                        filterAdapter.jobTypes.add(this.value);
                     }
                  } else if ("工单执行状态".equals(this.group.getTitle()) && !filterAdapter.operateStatuses.contains(this.value)) {
                     filterAdapter.operateStatuses.add(this.value);
                  }
               }
            } else if (filterAdapter.filterType == 7) {
               // Type 7 handles only two titles, editing azJobTypes or azOperateStatuses.
               if ("1".equals(this.textView.getTag())) {
                  this.textView.setBackgroundResource(R.drawable.set_ash);
                  this.textView.setTextColor(Color.parseColor("#999999"));
                  this.textView.setTag("0");
                  if ("工单类型".equals(this.group.getTitle())) {
                     if (filterAdapter.azJobTypes.contains(this.value)) {
                        filterAdapter.azJobTypes.remove(this.value);
                     }
                  } else if ("工单执行状态".equals(this.group.getTitle()) && filterAdapter.azOperateStatuses.contains(this.value)) {
                     filterAdapter.azOperateStatuses.remove(this.value);
                  }
               } else {
                  this.textView.setBackgroundResource(R.drawable.set_selected);
                  this.textView.setTextColor(Color.parseColor("#ffffff"));
                  this.textView.setTag("1");
                  if ("工单类型".equals(this.group.getTitle())) {
                     if (!filterAdapter.azJobTypes.contains(this.value)) {
                        filterAdapter.azJobTypes.add(this.value);
                     }
                  } else if ("工单执行状态".equals(this.group.getTitle()) && !filterAdapter.azOperateStatuses.contains(this.value)) {
                     filterAdapter.azOperateStatuses.add(this.value);
                  }
               }
            }
         } else if ("1".equals(this.textView.getTag())) {
            this.textView.setBackgroundResource(R.drawable.set_ash);
            this.textView.setTextColor(Color.parseColor("#999999"));
            this.textView.setTag("0");
            if ("商户行业".equals(this.group.getTitle())) {
               if (filterAdapter.selectedIndustries.contains(this.value)) {
                  filterAdapter.selectedIndustries.remove(this.value);
               }
            } else if ("合作状态".equals(this.group.getTitle()) && filterAdapter.selectedCooperations.contains(this.value)) {
               filterAdapter.selectedCooperations.remove(this.value);
            }
         } else {
            this.textView.setBackgroundResource(R.drawable.set_selected);
            this.textView.setTextColor(Color.parseColor("#ffffff"));
            this.textView.setTag("1");
            if ("商户行业".equals(this.group.getTitle())) {
               if (!filterAdapter.selectedIndustries.contains(this.value)) {
                  filterAdapter.selectedIndustries.add(this.value);
               }
            } else if ("合作状态".equals(this.group.getTitle()) && !filterAdapter.selectedCooperations.contains(this.value)) {
               filterAdapter.selectedCooperations.add(this.value);
            }
         }
      } else if ("1".equals(this.textView.getTag())) {
         this.textView.setBackgroundResource(R.drawable.set_ash);
         this.textView.setTextColor(Color.parseColor("#999999"));
         this.textView.setTag("0");
         // value is a String, so remove(Object) is called, which removes by equality rather than
         // by index.
         if (filterAdapter.selectedOptions.contains(this.value)) {
            filterAdapter.selectedOptions.remove(this.value);
         }
      } else {
         this.textView.setBackgroundResource(R.drawable.set_selected);
         this.textView.setTextColor(Color.parseColor("#ffffff"));
         this.textView.setTag("1");
         if (!filterAdapter.selectedOptions.contains(this.value)) {
            filterAdapter.selectedOptions.add(this.value);
         }
      }

   }
}
