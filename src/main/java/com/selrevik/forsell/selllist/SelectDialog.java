/*
 * Shows a centred list of option keys in a dialog. The constructor parses the stored app
 * configuration JSON from shared preferences, fills the list through SelectDialogAdapter and hands
 * taps to ItemSelectListener, which posts to the parent handler and closes the dialog. The adapter
 * labels each key by looking it up in the operation table of the config section chosen by mode: 1
 * contract, 0 and 2 merchant, 5 shop, 7 job. onCreate sizes the window to 85% of screen width and
 * caps the list height for long lists.
 */
package com.selrevik.forsell.selllist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.JsonUtils;

import java.util.List;
import java.util.Map;

public class SelectDialog extends Dialog {
    private ListView listView;
    private SelectDialogAdapter adapter;
    private TextView titleView;
    private List<String> items;
    private Activity activity;
    /**
     * May be null if parsing yields nothing; getView then sets no text, so a row shows whatever
     * the inflated or recycled view already holds.
     */
    private AppConfigResponse.AppconfigData appConfig;
    /**
     * The same value is passed to ItemSelectListener as Message.what, so one number both picks the
     * label table and identifies the choice to the handler.
     */
    private int mode;
    private Object extra;

    public SelectDialog(Context context, String title, List<String> items,
            Handler parentHandler, int type, String id, String merId,
            String conId, Object object) {
        super(context, R.style.Cate_Dialog);
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "fctxPrefs", Context.MODE_PRIVATE);
        String appconfig = sharedPreferences.getString("prefs_str_configs", "");
        appConfig = JsonUtils.fromJson(appconfig, AppConfigResponse.AppconfigData.class);
        this.items = items;
        this.mode = type;
        this.extra = object;
        // The context must be an Activity: the cast throws otherwise, and onCreate needs its
        // window manager.
        this.activity = (Activity) context;
        setContentView(R.layout.sellselectdialog_layout);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        listView = (ListView) findViewById(R.id.listview);
        // With a null or empty list no adapter is set and the list stays blank, yet the click
        // listener below is still attached.
        if (items != null && items.size() > 0) {
            adapter = new SelectDialogAdapter(items, activity);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // items goes in unchanged, so a tapped position maps to the same key the adapter
        // displayed.
        listView.setOnItemClickListener(new ItemSelectListener(this, type, items, id, merId,
                conId, object, parentHandler));
    }

    /**
     * Inner class, not static, so getView can read the dialog's mode and appConfig.
     */
    class SelectDialogAdapter extends BaseAdapter {
        private List<String> items;
        private Context context;
        public SelectDialogAdapter(List<String> items, Context context) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.selectdialog_item,
                        null);
            }
            // The raw key is what the row stands for; a null item throws NullPointerException on
            // the equals call below.
            String value = items.get(position);
            TextView item=(TextView)convertView.findViewById(R.id.txt);
            // Each branch scans one config table and sets the row text to v for every entry whose
            // k equals the key, so with duplicate keys the last match wins; with no match the text
            // is left as it was.
            if (1 == mode) {
                if (appConfig != null) {
                    List<Map<String, String>> operation = appConfig.getContract().
                            getOpenration();
                    for (int i = 0; i < operation.size(); i ++) {
                        Map<String, String> option = operation.get(i);
                        String k = option.get("k");
                        String v = option.get("v");
                        if (value.equals(k)) {
                            item.setText(v);
                        }
                    }
                }
            } else if (0 == mode || 2 == mode) {
                if (appConfig != null) {
                    List<Map<String, String>> operation = appConfig.getMerchant().
                            getOpenration();
                    for (int i = 0; i < operation.size(); i ++) {
                        Map<String, String> option = operation.get(i);
                        String k = option.get("k");
                        String v = option.get("v");
                        if (value.equals(k)) {
                            item.setText(v);
                        }
                    }
                }
            } else if (5 == mode) {
                if (appConfig != null) {
                    List<Map<String, String>> operation = appConfig.getShop().
                            getShop_list_operate();
                    for (int i = 0; i < operation.size(); i ++) {
                        Map<String, String> option = operation.get(i);
                        String k = option.get("k");
                        String v = option.get("v");
                        if (value.equals(k)) {
                            item.setText(v);
                        }
                    }
                }
            } else if (7 == mode) {
                if (appConfig != null) {
                    List<Map<String, String>> operation = appConfig.getJob().
                            getOperate_job_list().getOperate_list();
                    for (int i = 0; i < operation.size(); i ++) {
                        Map<String, String> option = operation.get(i);
                        String k = option.get("k");
                        String v = option.get("v");
                        if (value.equals(k)) {
                            item.setText(v);
                        }
                    }
                }
            }
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        // More than seven items fixes the list at 300dp so the dialog scrolls instead of growing;
        // seven or fewer keep the layout's own height.
        if (items != null && items.size() > 7) {
            LayoutParams params = listView.getLayoutParams();
            params.height = AppConfig.dpToPx(activity, 300);
        }
        lp.height = LayoutParams.WRAP_CONTENT;
        // For example, a 1080-pixel-wide display gives (int)(1080 * 0.85) = 918 pixels.
        lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏幕的85%
        getWindow().setAttributes(lp);
    }
}
