/*
 * Builds one list row per FilterGroup, each a titled block of tappable option chips that wrap onto
 * new lines. The filterType fixed at construction decides which state marks a chip as already
 * selected. Types 1 and 3 use the option id array. Types 0 and 2 use the industry or cooperation
 * id array, chosen by group title. Types 5, 6 and 7 use string lists. FilterOptionClickListener,
 * attached to each chip, edits the package-visible selection lists in place, and
 * FilterConfirmListener reads them back through the getters to build its result message.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterAdapter extends BaseAdapter {
   private Context context;
   private List<FilterGroup> groups;
   /**
    * Ids preselected for types 1 and 3. Each one is matched against an option's "k" key parsed as
    * an int.
    */
   int[] optionIds;
   int[] cooperationIds;
   int[] industryIds;
   /**
    * Picks both the preselection source in createFilterRow and the list that a chip click edits: 0
    * and 2 use industries and cooperations, 1 and 3 use options, 5 uses shop categories, 6 uses
    * audit, job and operate lists, and 7 uses the az lists.
    */
   int filterType;
   /**
    * Filled in the constructor with string copies of the id arrays. FilterOptionClickListener
    * later adds and removes option keys here.
    */
   List selectedIndustries = new ArrayList();
   List selectedCooperations = new ArrayList();
   List selectedOptions = new ArrayList();
   /**
    * These defaults are replaced by any non-null constructor argument. The caller's list object is
    * then kept and mutated by chip clicks.
    */
   List shopCategories = new ArrayList();
   List auditStatuses = new ArrayList();
   List jobTypes = new ArrayList();
   List operateStatuses = new ArrayList();
   List azJobTypes = new ArrayList();
   List azOperateStatuses = new ArrayList();


   /**
    * Returns the live field rather than a copy, so later clicks still change the list the caller
    * holds.
    */
   public List getAuditStatuses() {
      return this.auditStatuses;
   }

   public List getJobTypes() {
      return this.jobTypes;
   }

   public List getOperateStatuses() {
      return this.operateStatuses;
   }

   public List getAzJobTypes() {
      return this.azJobTypes;
   }

   public List getAzOperateStatuses() {
      return this.azOperateStatuses;
   }

   /**
    * The three int arrays must not be null, because their lengths are read below. shopCategories1
    * may be null. All the lists fall back to empty lists when they are null.
    */
   public FilterAdapter(Context context, List<FilterGroup> groups, int filterType, int[] optionss, int[] industry, int[] coopr, List shopCategories1, List auditStatuses1, List jobTypes1, List operateStatuses1, List azJobTypes1, List azOperateStatuses1) {
      this.context = context;
      this.groups = groups;
      this.filterType = filterType;
      this.optionIds = optionss;
      this.cooperationIds = coopr;
      this.industryIds = industry;
      // A supplied list is stored by reference and never copied.
      if(null != shopCategories1) {
         this.shopCategories = shopCategories1;
      }

      if(null != auditStatuses1) {
         this.auditStatuses = auditStatuses1;
      }

      if(null != jobTypes1) {
         this.jobTypes = jobTypes1;
      }

      if(null != operateStatuses1) {
         this.operateStatuses = operateStatuses1;
      }

      if(null != azJobTypes1) {
         this.azJobTypes = azJobTypes1;
      }

      if(null != azOperateStatuses1) {
         this.azOperateStatuses = azOperateStatuses1;
      }

      int i;
      // Each int id becomes its decimal string, so 12 is stored as "12". This lets it compare
      // equal to the "k" keys the click listener adds and removes.
      if(this.cooperationIds.length > 0) {
         for(i = 0; i < this.cooperationIds.length; ++i) {
            this.selectedCooperations.add(this.cooperationIds[i] + "");
         }
      }

      if(this.industryIds.length > 0) {
         for(i = 0; i < this.industryIds.length; ++i) {
            this.selectedIndustries.add(this.industryIds[i] + "");
         }
      }

      if(this.optionIds.length > 0) {
         for(i = 0; i < this.optionIds.length; ++i) {
            this.selectedOptions.add(this.optionIds[i] + "");
         }
      }

   }

   @Override
   public int getCount() {
      // One row per group; the groups list must not be null.
      return this.groups.size();
   }

   @Override
   public Object getItem(int position) {
      return this.groups.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Each call inflates a fresh row and ignores convertView, so all chip state comes from
      // createFilterRow.
      LinearLayout view = (LinearLayout) View.inflate(this.context, R.layout.sell_list_shaixuan_item, (ViewGroup)null);
      LinearLayout layout = (LinearLayout)view.findViewById(R.id.poplayout);
      LinearLayout serv = this.createFilterRow((FilterGroup)this.groups.get(position), position);
      if(serv != null) {
         layout.addView(serv);
      }
      return view;
   }

   /**
    * Builds a titled group of options that wrap onto new lines. It returns null when the group has
    * no options, and getView then adds no row content.
    */
   private LinearLayout createFilterRow(FilterGroup group, int position) {
      // The usable row width is the display width minus 30dp, and chips are packed into horizontal
      // lines up to it.
      WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
      int width = windowManager.getDefaultDisplay().getWidth() - AppConfig.dpToPxFloat(this.context, 30.0F);
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      LinearLayout item = (LinearLayout)inflater.inflate(R.layout.shaixuanlist_item, (ViewGroup)null);
      View divider = item.findViewById(R.id.divider);
      // The divider is shown above every group except the first.
      if(position != 0) {
         divider.setVisibility(View.VISIBLE);
      } else {
         divider.setVisibility(View.GONE);
      }

      TextView title = (TextView)item.findViewById(R.id.title);
      title.setText(group.getTitle());
      LinearLayout linearlayout = (LinearLayout)item.findViewById(R.id.layout);
      // innerlayout is the line being filled. It is replaced by a new horizontal layout, reusing
      // the same lp, whenever a chip does not fit.
      LinearLayout innerlayout = new LinearLayout(this.context);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
      lp.setMargins(AppConfig.dpToPx(this.context, 15), 0, 0, 0);
      innerlayout.setLayoutParams(lp);
      innerlayout.setOrientation(0);
      List optionList = group.getOptions();
      ArrayList viewList = new ArrayList();
      if(optionList != null && optionList.size() > 0) {
         // Holds the pixels already used on the current line.
         int i = 0;

         for(int j = 0; j < optionList.size(); ++j) {
            // Each option map holds the id under "k" and the displayed label under "v".
            String key = (String)((Map)optionList.get(j)).get("k");
            String value = (String)((Map)optionList.get(j)).get("v");
            TextView option = new TextView(this.context);
            viewList.add(option);
            LinearLayout.LayoutParams liteItemangmen = new LinearLayout.LayoutParams(-2, -2);
            liteItemangmen.setMargins(0, AppConfig.dpToPx(this.context, 15), AppConfig.dpToPx(this.context, 15), 0);
            option.setLayoutParams(liteItemangmen);
            option.setSingleLine();
            option.setText(value);
            option.setBackgroundResource(R.drawable.set_ash);
            // -6710887 is 0xFF999999, the grey that the click listener sets through "#999999". Tag
            // "0" marks the chip as unselected for that listener's toggle.
            option.setTextColor(-6710887);
            option.setTag("0");
            float ni;
            int tempo;
            // For types 1 and 3 the key is parsed with Integer.parseInt on each array entry, so a
            // non-numeric key throws NumberFormatException. An empty optionIds array skips the
            // parse.
            if(this.filterType == 1 || this.filterType == 3) {
               for(ni = 0.0F; (double)ni < (double)this.optionIds.length; ++ni) {
                  if(this.optionIds[(int)ni] == Integer.parseInt(key)) {
                     option.setBackgroundResource(R.drawable.set_selected);
                     // -1 is opaque white, and tag "1" marks the chip as selected.
                     option.setTextColor(-1);
                     option.setTag("1");
                  }
               }
            } else if(this.filterType == 5) {
               // Type 5 compares keys as strings against shopCategories using equals.
               for(ni = 0.0F; (double)ni < (double)this.shopCategories.size(); ++ni) {
                  if(this.shopCategories.get((int)ni).equals(key)) {
                     option.setBackgroundResource(R.drawable.set_selected);
                     option.setTextColor(-1);
                     option.setTag("1");
                  }
               }
            } else if(this.filterType != 0 && this.filterType != 2) {
               if(this.filterType == 6) {
                  if("审核状态".equals(group.getTitle())) {
                     for(ni = 0.0F; (double)ni < (double)this.auditStatuses.size(); ++ni) {
                        if(this.auditStatuses.get((int)ni).equals(key)) {
                           option.setBackgroundResource(R.drawable.set_selected);
                           option.setTextColor(-1);
                           option.setTag("1");
                        }
                     }
                  } else if("工单类型".equals(group.getTitle())) {
                     for(ni = 0.0F; (double)ni < (double)this.jobTypes.size(); ++ni) {
                        if(this.jobTypes.get((int)ni).equals(key)) {
                           option.setBackgroundResource(R.drawable.set_selected);
                           option.setTextColor(-1);
                           option.setTag("1");
                        }
                     }
                  } else if("工单执行状态".equals(group.getTitle())) {
                     for(ni = 0.0F; (double)ni < (double)this.operateStatuses.size(); ++ni) {
                        if(this.operateStatuses.get((int)ni).equals(key)) {
                           option.setBackgroundResource(R.drawable.set_selected);
                           option.setTextColor(-1);
                           option.setTag("1");
                        }
                     }
                  }
               } else if(this.filterType == 7) {
                  if("工单类型".equals(group.getTitle())) {
                     for(ni = 0.0F; (double)ni < (double)this.azJobTypes.size(); ++ni) {
                        if(this.azJobTypes.get((int)ni).equals(key)) {
                           option.setBackgroundResource(R.drawable.set_selected);
                           option.setTextColor(-1);
                           option.setTag("1");
                        }
                     }
                  } else if("工单执行状态".equals(group.getTitle())) {
                     for(ni = 0.0F; (double)ni < (double)this.azOperateStatuses.size(); ++ni) {
                        if(this.azOperateStatuses.get((int)ni).equals(key)) {
                           option.setBackgroundResource(R.drawable.set_selected);
                           option.setTextColor(-1);
                           option.setTag("1");
                        }
                     }
                  }
               }
            } else if("商户行业".equals(group.getTitle())) {
               for(ni = 0.0F; (double)ni < (double)this.industryIds.length; ++ni) {
                  if(this.industryIds[(int)ni] == Integer.parseInt(key)) {
                     option.setBackgroundResource(R.drawable.set_selected);
                     option.setTextColor(-1);
                     option.setTag("1");
                  }
               }
            } else if("合作状态".equals(group.getTitle())) {
               for(ni = 0.0F; (double)ni < (double)this.cooperationIds.length; ++ni) {
                  if(this.cooperationIds[(int)ni] == Integer.parseInt(key)) {
                     option.setBackgroundResource(R.drawable.set_selected);
                     option.setTextColor(-1);
                     option.setTag("1");
                  }
               }
            }

            // The text size is set before the width is measured below, so the paint measures at
            // the size the chip will draw at.
            option.setTextSize(15.0F);
            option.setPadding(AppConfig.dpToPx(this.context, 7), AppConfig.dpToPx(this.context, 7), AppConfig.dpToPx(this.context, 7), AppConfig.dpToPx(this.context, 7));
            // The listener receives the key, not the label, so every selection list holds keys.
            option.setOnClickListener(new FilterOptionClickListener(this, option, key, group));
            // Options fill the current row until its width is used up, then continue on a new row
            String liteName = (String)((Map)optionList.get(j)).get("v");
            // Chip width is the label width plus 15dp of right margin plus 7dp of padding on each
            // side. If dpToPxFloat gives 30 for 15 and 14 for 7, a 60px label measures 60 + 30 +
            // 28 = 118.
            float liteItemWidth = option.getPaint().measureText(liteName) + (float)AppConfig.dpToPxFloat(this.context, 15.0F);
            liteItemWidth += (float)AppConfig.dpToPxFloat(this.context, 7.0F) * 2.0F;
            tempo = (int)((float)i + liteItemWidth);
            // Example with width 600: at i = 520, a 118px chip makes tempo 638 > 600. The filled
            // line is attached, and the chip starts a new line with i = 118.
            if(tempo <= width) {
               innerlayout.addView(option);
               i = tempo;
               // The last chip must attach the open line itself, because no later overflow will do
               // it.
               if(j == optionList.size() - 1) {
                  linearlayout.addView(innerlayout);
               }
            } else {
               linearlayout.addView(innerlayout);
               i = (int)((float)(0) + liteItemWidth);
               innerlayout = new LinearLayout(this.context);
               innerlayout.setLayoutParams(lp);
               innerlayout.setOrientation(0);
               innerlayout.addView(option);
               if(j == optionList.size() - 1) {
                  linearlayout.addView(innerlayout);
               }
            }
         }

         return item;
      } else {
         return null;
      }
   }

   /**
    * The live list edited by clicks, read by FilterConfirmListener for types 0 and 2.
    */
   public List getSelectedIndustries() {
      return this.selectedIndustries;
   }

   public List getSelectedCooperations() {
      return this.selectedCooperations;
   }

   public List getSelectedOptions() {
      return this.selectedOptions;
   }

   public List getShopCategories() {
      return this.shopCategories;
   }
}
