/*
 * Shows a centered two-wheel province and city picker, filled from a JSON list cached in the
 * "fctxPrefs" preferences. The wheels' listeners write the chosen ids and names into this dialog's
 * package-private fields. ConfirmClickListener later reads those fields into a Message for the
 * caller's Handler, tagged with messageWhat. The context passed in must be an Activity, since it
 * is cast and later used to measure the screen.
 */
package com.selrevik.forsell.vendor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 选择城市dialog
 */

public class CityPickerDialog extends Dialog {
    private int scrollOffset;
    private TextView cancelButton, selectButton, titleView;
    private int messageWhat;
    private SharedPreferences prefs;
    String provinceId, provinceName, cityId, cityName;
    /**
     * -1 marks that the wheel listeners have not yet reported a choice. The constructor selects
     * index 0 without changing these fields, so the first report of index 0 still counts as new.
     */
    int provinceIndex = -1, cityIndex = -1;
    WheelView provinceWheel, cityWheel;
    private Activity activity;
    ArrayList<Object> provinces = new ArrayList<Object>();

    public CityPickerDialog(Context context, String title, Handler handler,
                            int messageWhat) {
        super(context, R.style.Cate_Dialog);
        activity = (Activity) context;
        setContentView(R.layout.dialog_city_layout);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.messageWhat = messageWhat;

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        prefs = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
        //取消按钮
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        //确定按钮
        selectButton = (TextView) findViewById(R.id.btn_select);
        selectButton.setOnClickListener(new ConfirmClickListener(this, messageWhat, handler));

        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);

        // The cached list defaults to an empty string. When parsing yields null or no provinces,
        // the wheels stay empty and all four id and name fields remain null.
        provinces = (ArrayList) JsonUtils.fromJson(prefs.getString("prefs_str_citys", ""), new ProvinceListCallback(this));
        if (provinces != null && provinces.size() > 0) {
            provinceWheel.setData(provinces);
            provinceWheel.setSelectedIndex(0);
            Province province = (Province) provinces.get(0);
            provinceId = province.getId();
            provinceName = province.getProvince_name();
            cityWheel.setDataList(province.getCity_list());
            cityWheel.setSelectedIndex(0);
            // Seeds the fields with the first city, so confirming without scrolling still reports
            // a full province and city pair.
            City city = province.getCity_list().get(0);
            cityId = city.getId();
            cityName = city.getCity_name();
        }

        provinceWheel.setOnWheelChangedListener(new ProvinceWheelListener(this));

        cityWheel.setOnWheelChangedListener(new CityWheelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        // On a 1080-pixel-wide screen this gives a dialog 918 pixels wide; the cast to int drops
        // any fraction.
        params.width = (int) (display.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        getWindow().setAttributes(params); // 设置生效
    }
}
