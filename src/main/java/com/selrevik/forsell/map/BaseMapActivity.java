/*
 * Base activity hosting an AMap 2D map that draws the user's position with a custom blue-point
 * style. It supplies fixes itself by acting as the map's LocationSource. When the map calls
 * activate, AMap location updates start. Each fix is written to AppConfig, marked, and centred on,
 * and then deactivate stops the updates, so one fix is taken per activation. Subclasses must call
 * setupMapView in onCreate, because onResume, onPause and onDestroy use mapView and aMap without
 * checks. The zoom level survives pause and resume, and a known AppConfig position centres the map
 * once, on first resume.
 */
package com.selrevik.forsell.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.utils.AppConfig;

/**
 * 处理地图显示相关任务
 */
public class BaseMapActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        LocationSource.OnLocationChangedListener {
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_14 = 14;
    public static final int REQUEST_CODE_17 = 17;
    public static final int REQUEST_CODE_18 = 18;
    public static final int REQUEST_CODE_19 = 19;
    public static final int REQUEST_CODE_20 = 20;

    // the map
    protected AMap aMap;

    // the map view
    protected MapView mapView;

    // 定位按钮
    protected ImageButton locateButton;

    /**
     * Set by activate and cleared by deactivate; fixes that arrive while it is null are ignored.
     */
    private LocationSource.OnLocationChangedListener locationSourceListener;
    private LocationManagerProxy locationManager;

    // 定位信息的变量.
    protected String city = "";
    protected MarkerOptions marker;
    protected LatLng latLng;
    /**
     * Cleared on the first centring, so later resumes keep wherever the user moved the camera.
     */
    private boolean needsCenter = true;       // 首次显示时,需要移动地图
    /**
     * Overwritten in onPause with the camera's zoom truncated to int; later centring reuses it.
     */
    protected int zoomLevel = 17;             // 显示的范围级别
    protected long lastUpdateTime = 0;
    protected boolean flag = false;
    /**
     * True between onStop and the next onResume.
     */
    protected boolean stopped = false;

    protected Handler handler;
    protected boolean locationEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double lon = AppConfig.longitude;
        double lat = AppConfig.latitude;
        // Only positive coordinates count as known, so the unset default of 0 leaves latLng null
        // and skips the initial centring.
        if (lon > 0 && lat > 0) {
            latLng = new LatLng(lat, lon);
        }
    }

    /**
     * 设置地图显示
     * @param contentView
     * @param savedInstanceState
     */
    public void setupMapView(int contentView, int mapViewId, Bundle savedInstanceState) {
        super.setContentView(contentView);
        // 先创建一个地图
        mapView = (MapView) findViewById(mapViewId);
        // MapView needs its lifecycle calls forwarded, starting with onCreate before getMap.
        mapView.onCreate(savedInstanceState);
        // The null guard makes a second call keep the first map and its listeners.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpLocationStyle();
            aMap.setOnCameraChangeListener(new BaseMapCameraListener(this));
        }
    }

    /**
     * 设置定位图标样式及定位源
     */
    private void setUpLocationStyle() {
        // 设置定位的默认模式.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bluepoint));
        locationStyle.strokeColor(Color.BLACK);     //设置定位蓝点的Style
        locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        locationStyle.strokeWidth(1f);
        aMap.setMyLocationStyle(locationStyle);
        // The source is registered before the location layer is enabled, so the map calls activate
        // on this activity.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (latLng != null && needsCenter) {
            needsCenter = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
        stopped = false;
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            // Remembers the user's current zoom for the next centring.
            zoomLevel =  (int) aMap.getCameraPosition().zoom;
        }
        mapView.onPause();
        // Stops location updates while paused; they restart only when activate is called again.
        deactivate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    // 定位相关
    @Override
    public void onLocationChanged(Location location) {
        // 不使用Android的定位,而使用AMap定位
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // 仅处理高德定位方式的返回
        if (locationSourceListener != null && aLocation != null) {
            // Written to the shared AppConfig, so refreshMarker and a later onCreate see the
            // newest fix.
            AppConfig.latitude = aLocation.getLatitude();
            AppConfig.longitude = aLocation.getLongitude();
            if (aLocation.getCity() != null) {
                this.city = aLocation.getCity();
            }
            marker = new MarkerOptions().position(new LatLng(aLocation.getLatitude(),
                    aLocation.getLongitude())).title("").icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bluepoint)));
            // Adds a marker without removing earlier ones; refreshMarker clears the map first.
            aMap.addMarker(marker);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppConfig.latitude, AppConfig.longitude),
                    zoomLevel));
            aMap.invalidate();
            // Stops updates after the first valid fix, making each activation one-shot.
            deactivate();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // 不处理
    }

    @Override
    public void onProviderEnabled(String provider) {
        // 不处理
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // 不处理
    }

    /**
     * 刷新定位蓝色图标
     */
    protected void refreshMarker() {
        // clear removes every overlay on the map, not just the position marker.
        aMap.clear();
        marker = null;
        marker = new MarkerOptions().position(new LatLng(AppConfig.latitude, AppConfig.longitude)).title("")
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bluepoint)));
        aMap.addMarker(marker);
    }

    /**
     * 提供缺省的图标
     * @return bitmap, 默认图标
     */
    protected Bitmap getDefaultIcon() {
        // result is always null at the check, so each call decodes a new bitmap from the resource.
        Bitmap result = null;
        // 展示默认图标
        if (null == result) {
            result = BitmapFactory.decodeResource(getResources(), R.drawable.moren);
        }
        return result;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationSourceListener = listener;
        // The guard stops a second activate from registering updates twice; only the listener is
        // replaced.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // Requests AMap network location at most every 5000 ms or 10 m, delivered to
            // onLocationChanged(AMapLocation).
            locationManager.requestLocationUpdates("lbs", 5000, 10, this);
        }
    }

    @Override
    public void deactivate() {
        locationSourceListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            // Releases the proxy and nulls it, so the next activate builds a fresh one.
            locationManager.destory();
        }
        locationManager = null;
    }
}
