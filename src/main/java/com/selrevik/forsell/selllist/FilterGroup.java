/*
 * One filter section. Its title is also compared against fixed strings by the adapter and click
 * listener to choose a selection list, and its option maps carry the id under "k" and the label
 * under "v".
 */
package com.selrevik.forsell.selllist;

import java.util.List;
import java.util.Map;

public class FilterGroup {
   private String title;
   private List<Map<String, String>> options;

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public List<Map<String, String>> getOptions() {
      return this.options;
   }

   public void setOptions(List<Map<String, String>> options) {
      this.options = options;
   }

   public FilterGroup(String title, List<Map<String, String>> options) {
      this.title = title;
      this.options = options;
   }
}
