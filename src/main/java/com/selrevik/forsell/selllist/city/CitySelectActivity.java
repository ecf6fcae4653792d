/*
 * Screen for picking a city. onCreate reads a stored JSON list of provinces, flattens their cities
 * into a TreeMap sorted by pinyin-plus-id key, then builds listItems, where each used initial
 * letter's String header is followed by its cities. letterIndex and positions record each used
 * letter and its header's 1-based list position in parallel comma-separated strings, so
 * scrollToLetter can jump the list when the side bar is touched. A separate search panel is opened
 * by OpenSearchListener and closed by hideSearch; switchPanel sets both panels' visibility and
 * shows the top bar only with the main panel. initViews must run before any view field is used.
 */
package com.selrevik.forsell.selllist.city;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements LetterListener so the side bar calls scrollToLetter on this activity directly.
 */
public class CitySelectActivity extends BaseActivity implements CitySelectSideBar.LetterListener {

    /**
     * Set in initViews, so it stays null until that method has run.
     */
    //搜索布局搜索按钮
    TextView searchButton;
    //搜索编辑框
    ClearEditText searchEdit, openSearchEdit;
    //搜索列表布局
    LinearLayout searchLayout;
    //主要布局
    private LinearLayout mainLayout;
    //搜索列表
    ListView searchList;
    private CitySelectSideBar sideBar;
    /**
     * Package-private so ScrollListener can set its text and visibility.
     */
    TextView floatingLetter;
    /**
     * Stays null when no city JSON is stored.
     */
    private List<Province> provinces;
    /**
     * Package-private so SearchClickListener can iterate it; iteration follows the comparator's
     * key order.
     */
    TreeMap<String, City> cityMap;
    /**
     * Fetched in onCreate before initViews and shared with the listeners that hide the keyboard.
     */
    InputMethodManager inputMethodManager;
    //热门城市item布局
    private LinearLayout hotCityView;
    /**
     * This field and the other locate views are found inside hotCityView in initViews.
     */
    private TextView locateText;
    private ImageView locateIcon;
    //热门城市区域宽度
    private float gridWidth;
    private ProgressBar locateProgress;
    private ListView mainList;
    //关闭按钮
    private ImageView closeButton;
    //搜索列表无数据显示文字
    TextView noDataText;
    /**
     * From the "city" intent extra; may be null or empty.
     */
    private String currentCity;
    /**
     * Filled from every province in onCreate; stays empty when no JSON is stored, which leaves
     * only letter checks with nothing to match.
     */
    private List<City> allCities = new ArrayList<City>();
    //存放城市拼音的第一个首字母
    private StringBuffer letterIndex = new StringBuffer();
    //最终结果：存放的是首字母的index
    private StringBuffer positions = new StringBuffer();
    //用于记录某个首字母开头的城市的索引值
    private int nextPosition = 1;


    //搜索布局返回按钮
    private ImageView searchBackButton;

    /**
     * Mixed rows for the main list, e.g. "A", City, City, "B", City; shared with CityListAdapter
     * and read by ScrollListener by position, so its order must match positions.
     */
    List<Object> listItems = new ArrayList<>();

    Handler handler = new Handler();

    public static final int MODE_MAIN = 0;
    public static final int MODE_SEARCH = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselect_main);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must come before the lines below, which use mainLayout, hotCityView and the locate views
        // found here.
        initViews();
        currentCity = getIntent().getStringExtra("city");
        // A missing or empty extra selects the not-located title.
        if (TextUtils.isEmpty(currentCity)) {
            setTitleText("未定位到城市");
        } else {
            setTitleText("当前城市-" + currentCity);
        }
        // The located city comes from the sell list's location fix.
        mainLayout.addView(hotCityView, 1);
        // Stops the progress bar and shows either the city or the failure text.
        showLocateResult(currentCity);
        // With no stored JSON the default "" skips parsing, and provinces stays null.
        String json = prefs.getString("prefs_str_citys", "");
        if (!TextUtils.isEmpty(json)) {
            // The result is cast to ArrayList, so this line only succeeds when fromJson returns
            // one.
            provinces = (ArrayList<Province>) JsonUtils.fromJson(json, new ProvinceListType(this));
            for (int i = 0; i < provinces.size(); i++) {
                Province p = provinces.get(i);
                // addAll throws NullPointerException if a province's city list is null.
                allCities.addAll(p.getCity_list());
            }
        }
        // Keyed by pinyin and id, so two cities with the same pinyin are both kept.
        cityMap = buildCityMap(allCities);
        // Iterates character codes 97 to 122, 'a' to 'z'; subtracting 32 gives the uppercase
        // header, e.g. 'c' (99) becomes 'C' (67).
        for (int i = 97; i < 123; i++) {
            Character c = (char) i;
            // The header is added before knowing whether any city matches; it is removed below
            // when none does.
            listItems.add(String.valueOf((char) (Integer.valueOf(c) - 32)));
            //用于存储當前首字母開頭的所有城市
            List<String> list = new ArrayList<String>();
            // startsWith is case-sensitive, so only keys that begin with the lowercase letter c
            // are collected, in sorted key order.
            for (String key : cityMap.keySet()) {
                if (key.startsWith(String.valueOf(c))) {
                    list.add(key);
                    listItems.add(cityMap.get(key));
                }
            }
            // positions holds the header's index plus one: if A has 3 cities, A records 1 and
            // nextPosition becomes 5, one more than B's header index 4.
            if (list.size() > 0) {
                //开始位置以及以此首字母开头的索引总数
                positions.append(nextPosition).append(",");
                nextPosition += list.size() + 1;
                letterIndex.append(String.valueOf((char) (Integer.valueOf(c) - 32))).append(",");
            } else {
                // remove(Object) drops the first equal String, which is this letter's header
                // because earlier headers hold other letters.
                listItems.remove(String.valueOf((char) (Integer.valueOf(c) - 32)));
            }
        }
        AppConfig.logMessage("zx", "positionbuffer=" + positions.toString());
        //这里是侧边栏点击字母listview移动判断
        sideBar.setOnLetterChangeListener(this);
        CityListAdapter mainListAdapter = new CityListAdapter(this, listItems);
        mainList.setAdapter(mainListAdapter);
        // Keeps the floating letter in step with the first visible row.
        mainList.setOnScrollListener(new ScrollListener(this));
        // Tapping the top search field only opens the search panel; searching starts from
        // searchButton.
        openSearchEdit.setOnClickListener(new OpenSearchListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        searchList.setOnItemClickListener(new SearchItemClickListener(this));
        closeButton.setOnClickListener(new ClearSearchListener(this));
        searchBackButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void scrollToLetter(String letter) {
        // split drops trailing empty strings, so "A,B," gives two letters, index-aligned with the
        // two positions.
        String[] letters = letterIndex.toString().split(",");
        String[] positionStrings = positions.toString().split(",");
        // A letter with no cities matches nothing, and the list stays where it is.
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].trim().equals(letter)) {
                // Subtracts one to turn the 1-based stored position into a list index, e.g. "1"
                // selects row 0, the A header.
                mainList.setSelection(Integer.parseInt(positionStrings[i]) - 1);
            }
        }
    }

    private LinearLayout addHotCities(List<City> cities) {
        LinearLayout container = (LinearLayout) hotCityView.findViewById(R.id.layout_hotcity);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(linearLayout);
        for (int i = 0; i < cities.size(); i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((gridWidth - AppConfig.dpToPx(context, 36)) / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AppConfig.dpToPx(context, 12), AppConfig.dpToPx(context, 12), 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setText(cities.get(i).getCity_name());
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setPadding(AppConfig.dpToPx(context, 5), AppConfig.dpToPx(context, 5), AppConfig.dpToPx(context, 5), AppConfig.dpToPx(context, 5));
            textView.setOnClickListener(new EmptyClickListener(this));
            if (i % 4 == 0) {
                if (i == 0) {
                    linearLayout.addView(textView);
                } else {
                    linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.addView(textView);
                    container.addView(linearLayout);
                }
            } else {
                linearLayout.addView(textView);
            }
        }
        return hotCityView;
    }

    /**
     * Looks up the views the other methods use; hotCityView is inflated without a parent and
     * attached to mainLayout only in onCreate.
     */
    private void initViews() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        gridWidth = (float) (width - AppConfig.dpToPx(context, 38));
        //搜索列表布局
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        //主要布局
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        //热门城市布局
        hotCityView = (LinearLayout) View.inflate(context, R.layout.cityselecthotcity_layout, null);
        // These views live inside hotCityView, which is not yet in the activity's hierarchy, so
        // they are looked up on it.
        locateProgress = (ProgressBar) hotCityView.findViewById(R.id.progressbar);
        locateIcon = (ImageView) hotCityView.findViewById(R.id.image_dingwei);
        locateText = (TextView) hotCityView.findViewById(R.id.locatecity);
        closeButton = (ImageView) findViewById(R.id.close_back);
        mainList = (ListView) findViewById(R.id.mainlist);
        //侧边栏
        sideBar = (CitySelectSideBar) findViewById(R.id.myview);
        //浮动字母
        floatingLetter = (TextView) findViewById(R.id.main_citystay_tv);
        searchList = (ListView) findViewById(R.id.searchlist);
        noDataText = (TextView) findViewById(R.id.tv_search_nodata);
        openSearchEdit = (ClearEditText) findViewById(R.id.opensearch);
        searchButton = (TextView) findViewById(R.id.searchtv);
        searchEdit = (ClearEditText) findViewById(R.id.search_key);
        searchBackButton = (ImageView) findViewById(R.id.searchback);
    }

    /**
     * Callers pass opposite values, e.g. (GONE, VISIBLE) opens search; the top bar is shown only
     * when the main panel is VISIBLE, and hidden for GONE or INVISIBLE.
     */
    final void switchPanel(int mainVisibility, int searchVisibility) {
        mainLayout.setVisibility(mainVisibility);
        searchLayout.setVisibility(searchVisibility);
        if (mainVisibility == View.VISIBLE) {
            showTopBar();
        } else {
            hideTopBar();
        }
    }

    /**
     * Both branches hide the progress bar and show the icon; only the text differs, the failure
     * text for null or empty city, otherwise the city itself.
     */
    final void showLocateResult(String city) {
        if (TextUtils.isEmpty(city)) {
            locateProgress.setVisibility(View.GONE);
            locateIcon.setVisibility(View.VISIBLE);
            locateText.setText("定位失败");
        } else {
            locateProgress.setVisibility(View.GONE);
            locateIcon.setVisibility(View.VISIBLE);
            locateText.setText(city);
        }
    }


    //覆写系统返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the search panel is visible closes it and skips super.onKeyDown for this
        // press; otherwise the key is handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && searchLayout.getVisibility() == View.VISIBLE) {
            hideSearch();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by the back key, BackClickListener and ClearSearchListener to return to the main panel
     * with the search text cleared.
     */
    final void hideSearch() {
        switchPanel(View.VISIBLE, View.GONE);
        searchEdit.setText("");
        if (inputMethodManager.isActive()) {
            // getCurrentFocus() may be null when nothing has focus, so the window's own token is used.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 获得排好序的城市map
     */
    private TreeMap<String, City> buildCityMap(List<City> cities) {
        // Sorting uses CityNameComparator, i.e. plain String order on keys made of pinyin followed
        // by id.
        Map<String, City> cityMap = new TreeMap<String, City>(new CityNameComparator(this));
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            // A repeated pinyin-plus-id key replaces the city stored earlier.
            cityMap.put(city.getPinyin() + city.getId(), city);
        }
        for (String key : cityMap.keySet()) {
            Log.i("zx", "key=" + key + "value=" + cityMap.get(key).getCity_name());
        }
        // The cast holds because the map was created as a TreeMap.
        return (TreeMap<String, City>) cityMap;
    }

}
