/*
 * Lets the user pick a point on a map, reverse-geocodes the camera centre when confirm is pressed,
 * and routes the address and coordinates by the source extra. For "shop" or "beacon" they go back
 * to the caller as a result. Otherwise they go forward into EditBeaconActivity together with every
 * id this screen received. The start position comes from lat and lon extras when present, or else
 * from a fresh location fix. The search bar opens MapSearchActivity, whose chosen POI moves the
 * camera on return. Geocoding is asynchronous: onClick shows a progress dialog and
 * onRegeocodeSearched dismisses it before acting.
 */
package com.selrevik.forsell.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.EditBeaconActivity;
import com.selrevik.forsell.stores.StoreCreateActivity;

/**
 * 启用地图对Beacon定位
 */
public class BeaconMapActivity extends BaseMapActivity implements View.OnClickListener, AMap.OnMapLoadedListener,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Compared with the result code, not the request code, so the search screen must return it as
     * its result code.
     */
    public static final int REQUEST_PICK_POI = 121;
    private static final int RESULT_CODE_1 = 1;
    private static final int RESULT_CODE_2 = 2;

    private LinearLayout searchLayout;// 搜索栏
    private String code;
    private String source;//来源: shop、beacon或其他
    private String shopId;
    private String jobId;
    private String merchantId; //商户id
    private String oldId;
    private String supplierId;
    private GeocodeSearch geocodeSearch;

    boolean pending;
    boolean needsRetry = false;
    private Handler beaconHandler = new BeaconHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate may already set latLng from AppConfig; valid extras below overwrite
        // it.
        super.onCreate(savedInstanceState);
        String lon = getIntent().getStringExtra("lon"); //首次加载地图时使用
        String lat = getIntent().getStringExtra("lat"); //首次加载地图时使用
        source = getIntent().getStringExtra("source");
        shopId = getIntent().getStringExtra("shopid");
        jobId = getIntent().getStringExtra("jobid");
        merchantId = getIntent().getStringExtra("merchantid");
        oldId = getIntent().getStringExtra("oldid");
        supplierId = getIntent().getStringExtra("supplierid");
        // Must run before aMap is used below, since setupMapView creates it.
        setupMapView(R.layout.activity_vendorloc, R.id.mapView, savedInstanceState);
        setTitleText("城市定位");
        setRightButtonStyle("确定", 14, getResources().getColorStateList(R.drawable.select_txt_orange_press),
                Color.WHITE, this);
        code = getIntent().getStringExtra("code");
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchLayout.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.mapView);
        aMap.setOnMapLoadedListener(this);
        // Replaces the camera listener that setupMapView installed.
        aMap.setOnCameraChangeListener(new BeaconCameraListener(this));
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Extras of one character or fewer, such as "0", are ignored in favour of a location fix.
        // A longer non-numeric value makes parseDouble throw. The parsed latLng is what the base
        // onResume centres on once.
        if (lon != null && lat != null && lon.length() > 1 && lat.length() > 1) {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            // Drops the fix the map asked for when its location layer was enabled, so the given point stays.
            deactivate();
        } else {
            // 第一次定位
            activate(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right: // 确定
                showProgressDialog("获取地址信息中");
                // Geocodes the map centre, which the user has panned, not the last location fix.
                searchAddress(new LatLonPoint(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude));
                break;
            case R.id.search:
                Intent intent = new Intent(BeaconMapActivity.this, MapSearchActivity.class);
                intent.putExtra("city", city);
                // Request code 0; the reply is matched by its result code in onActivityResult.
                startActivityForResult(intent, 0);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询address 根据经纬度查询地址信息
     */
    public void searchAddress(LatLonPoint point) {
        // Searches within a radius of 200 around the point, using the SDK's "autonavi" coordinate
        // type.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapLoaded() {
        // Marks that the map has finished loading.
        needsRetry = true;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    	
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult geocodeResult, int rCode) {
        // 关闭提示框
        dismissProgressDialog();

        // Only code 0 counts as success; 27 and any unlisted code show the same GPS and network
        // message.
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getRegeocodeAddress() != null
                    && geocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = geocodeResult.getRegeocodeAddress().getFormatAddress();
                // The caller must read StoreCreateActivity.MAP_REQUEST_CODE as the result code;
                // lat and lon go back as strings, like the extras read in onCreate.
                if("shop".equals(source)){
                    Intent intent = new Intent();
                    intent.putExtra("address", addressName);
                    intent.putExtra("lat", aMap.getCameraPosition().target.latitude + "");
                    intent.putExtra("lon", aMap.getCameraPosition().target.longitude + "");
                    setResult(StoreCreateActivity.MAP_REQUEST_CODE, intent);
                }else if("beacon".equals(source)){
                    Intent intent = new Intent();
                    intent.putExtra("address", addressName);
                    intent.putExtra("lat", aMap.getCameraPosition().target.latitude + "");
                    intent.putExtra("lon", aMap.getCameraPosition().target.longitude + "");
                    setResult(2004, intent);
                }else{
                    // Any other source forwards all received ids to a new activity instead of
                    // returning a result.
                    Intent intent = new Intent(this, EditBeaconActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("address", addressName);
                    intent.putExtra("lat", aMap.getCameraPosition().target.latitude + "");
                    intent.putExtra("lon", aMap.getCameraPosition().target.longitude + "");
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("jobid", jobId);
                    intent.putExtra("supplierid", supplierId);
                    intent.putExtra("source", source);
                    intent.putExtra("oldid", oldId);
                    intent.putExtra("merchantid", merchantId);
                    startActivity(intent);
                }
                // The screen finishes only on success; every failure branch leaves it open for
                // another try.
                finish();
            } else {
                Toast.makeText(this, "未获取到地址信息", Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(this, "无法查询到您的定位地址，请打开GPS并保证网络畅通", Toast.LENGTH_SHORT)
                    .show();
        } else if (rCode == 32) {
            Toast.makeText(this, "应用未授权", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "无法查询到您的定位地址，请打开GPS并保证网络畅通", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an item, location is restarted, because onPause stopped it when the search
        // screen opened.
        if (resultCode == REQUEST_PICK_POI) {
            PoiItem point = data.getParcelableExtra("item");
            // 移动到选中的位置
            if (point != null) {
                LatLng latLng = new LatLng(point.getLatLonPoint().getLatitude(), point.getLatLonPoint().getLongitude());
                // zoomLevel was saved in onPause when the search screen opened. Since needsCenter
                // is already false, the coming onResume keeps this camera position.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
                aMap.invalidate();
            } else {
                // 重新开启定位
                activate(this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
