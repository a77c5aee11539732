/*
 * Shows a terminal's location history on an AMap map and can replay it with a moving car marker.
 * onCreate sets up the map, fills the time fields with today 00:00 to 23:59, and starts a
 * HandlerThread for playback. A query validates the two time texts and sends them through
 * HistoricalTrackRequest. TrackQueryListener then stores trackResp, calls fitCameraToTrack (which
 * also draws the line) and calls addTrackMarkers. Play places the car on the line's first point
 * and posts TrackPlayRunnable to the playback thread. The volatile playIdle flag is shared between
 * the two threads: it tells the runnable when to stop, and onClick and onDestroy both set it.
 */
package com.belladex.puzzlestar.custody.terminal.setting.historical;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.HistoricalTrackRequest;
import com.belladex.puzzlestar.http.resp.HistoricalTrackResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.view.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class HistoricalTrackActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * 视图view
     */
    MapView mapView = null;
    /**
     * map
     */
    AMap aMap;
    /**
     * 开始时间
     **/
    private TextView startTimeView;
    /**
     * 结束时间
     **/
    private TextView endTimeView;
    /**
     * 查询结果
     **/
    HistoricalTrackResp trackResp;

    /**
     * 车身Marker
     **/
    Marker carMarker;
    /**
     * 播放状态
     */
    volatile boolean playIdle = true;
    /**
     * 轨迹线绘制Option
     **/
    PolylineOptions trackOptions;
    /**
     * 绘制轨迹线
     **/
    Polyline trackLine;
    /**
     * 播放按钮
     **/
    private Button playButton;
    /**
     * 地图初始位置
     */
    LatLng defaultCenter = new LatLng(30.66667, 104.06667);


    /**
     * Bound to the playback thread's looper, so anything posted to it runs off the UI thread.
     * onDestroy quits that looper.
     */
    private Handler handler;
    /**
     * A single instance, so that handler.removeCallbacks in the stop branch matches what was
     * posted.
     */
    Runnable playRunnable = new TrackPlayRunnable(this);

    /**
     * 比较日期是否超出1天
     */
    @SuppressLint("SimpleDateFormat")
    private static boolean isOverOneDay(String startDate, String endDate) {
        // Both texts must match this pattern. A parse failure is only logged and gives false, so
        // the span is treated as allowed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date sDate = format.parse(startDate);
            Date eDate = format.parse(endDate);

            // Strictly more than 86,400,000 ms. The default span of 00:00 to 23:59 is 86,340,000
            // ms, so it passes.
            if (eDate.getTime() - sDate.getTime() > 1000 * 60 * 60 * 24) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 比较两个日期是否不在同一天（按星期几比较）
     */
    @SuppressLint("SimpleDateFormat")
    private static boolean isDifferentDay(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date sDate = format.parse(startDate);
            Date eDate = format.parse(endDate);

            // getDay is the local day of the week, from 0 (Sunday) to 6 (Saturday), so only
            // weekdays are compared. In onClick, isOverOneDay also rejects spans longer than a
            // day.
            if (sDate.getDay() != eDate.getDay()) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_track);
        /*获取地图控件引用*/
        mapView = (MapView) findViewById(R.id.map);
        /*在activity执行onCreate时执行MapView.onCreate(savedInstanceState)，创建地图*/
        mapView.onCreate(savedInstanceState);
        setTitleName("历史轨迹");
        // Playback loops with sleeps until stopped, so it runs on its own thread.
        HandlerThread playThread = new HandlerThread("TrackPlay");
        playThread.start();
        handler = new Handler(playThread.getLooper());
        // aMap is null on every fresh creation, so this setup runs once per instance.
        if (aMap == null) {
            /*初始化地图控制器对象*/
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
            aMap.setMyLocationEnabled(true);

            startTimeView = (TextView) findViewById(R.id.startTime);
            endTimeView = (TextView) findViewById(R.id.endTime);
            startTimeView.setOnClickListener(this);
            endTimeView.setOnClickListener(this);
            // 今天 00:00
            Calendar todayStart = Calendar.getInstance();
            todayStart.setTime(new Date());
            todayStart.set(Calendar.HOUR_OF_DAY, 0);
            // Seconds and milliseconds keep their current values, but the minute-precision format
            // below drops them.
            todayStart.set(Calendar.MINUTE, 0);
            Date startDate = todayStart.getTime();

            // Uses the same fixed-width pattern that isOverOneDay parses and that the string
            // comparison in onClick depends on.
            String startText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate);
            startTimeView.setText(startText);

            // 今天 23:59
            Calendar todayEnd = Calendar.getInstance();
            todayEnd.setTime(new Date());
            todayEnd.set(Calendar.HOUR_OF_DAY, 23);
            todayEnd.set(Calendar.MINUTE, 59);
            Date endDate = todayEnd.getTime();

            String endText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endDate);
            endTimeView.setText(endText);

            findViewById(R.id.query).setOnClickListener(this);
            playButton = (Button) findViewById(R.id.play);
            playButton.setOnClickListener(this);
            // The map stays centred on defaultCenter until a query with results moves the camera.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(defaultCenter));
        }
    }

    /**
     * 画轨迹线
     */
    private void drawTrackLine() {
        // A new options object for each query. The play branch of onClick later reads its first
        // point as the car's start.
        trackOptions = new PolylineOptions();
        for (HistoricalTrackResp.TrackData data : trackResp.getData()) {
            // Only that brand's points are converted from WGS-84 to GCJ-02. Others are used as
            // received. LatLng takes latitude first, hence the swapped map keys.
            if (SessionManager.getUserInfo(this).getTerminalInfo().get(0).getBrandNumber()
                    .equalsIgnoreCase("KidoWatch")) {
                Map<String, Double> result = CoordinateConverter.wgs84ToGcj02(
                        data.getLongitude(), data.getLatitude());
                trackOptions.add(new LatLng(result.get("lat"), result.get("lon")));
            } else {
                trackOptions.add(new LatLng(data.getLatitude(), data.getLongitude()));
            }
        }
        trackOptions.color(Color.RED);//指定颜色
        // TrackPlayRunnable and the play branch read the car's path from trackLine.
        trackLine = aMap.addPolyline(trackOptions);
    }

    /**
     * 添加轨迹点标注
     */
    public final void addTrackMarkers() {
        // One non-draggable marker per point, placed with the same brand rule as the line. The
        // markers aren't kept, so only aMap.clear in TrackQueryListener removes them.
        for (HistoricalTrackResp.TrackData data : trackResp.getData()) {
            if (SessionManager.getUserInfo(this).getTerminalInfo().get(0).getBrandNumber()
                    .equalsIgnoreCase("KidoWatch")) {
                Map<String, Double> result = CoordinateConverter.wgs84ToGcj02(
                        data.getLongitude(), data.getLatitude());
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(result.get("lat"), result.get("lon")));
                options.draggable(false);
                aMap.addMarker(options);
            } else {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(data.getLatitude(), data.getLongitude()));
                options.draggable(false);
                aMap.addMarker(options);
            }
        }
    }

    /**
     * 将地图移动到第一个轨迹点并画轨迹线
     */
    public final void fitCameraToTrack() {
        // With no points, the camera stays where it is and no new line is drawn.
        if (trackResp.getData().size() > 0) {
            if (SessionManager.getUserInfo(this).getTerminalInfo().get(0).getBrandNumber()
                    .equalsIgnoreCase("KidoWatch")) {
                Map<String, Double> result = CoordinateConverter.wgs84ToGcj02(
                        trackResp.getData().get(0).getLongitude(),
                        trackResp.getData().get(0).getLatitude());

                // The bounds contain only the first point, so the camera centres on where the
                // track starts, with 10 px padding.
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(new LatLng(result.get("lat"), result.get("lon")))
                        .build();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                // The line is drawn only from here, so it exists only after a query that returned
                // at least one point.
                drawTrackLine();
            } else {
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(new LatLng(trackResp.getData().get(0).getLatitude(),
                                trackResp.getData().get(0).getLongitude()))
                        .build();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                drawTrackLine();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the looper quits so that a running TrackPlayRunnable returns at its next flag
        // check. Quitting drops any runnable that hasn't started yet.
        playIdle = true;
        handler.getLooper().quit();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime:
                DateTimePicker startDateTimePicker =
                        new DateTimePicker(this, startTimeView.getText().toString());
                startDateTimePicker.showPicker(startTimeView);
                break;
            case R.id.endTime:
                DateTimePicker endDateTimePicker =
                        new DateTimePicker(this, endTimeView.getText().toString());
                endDateTimePicker.showPicker(endTimeView);
                break;
            case R.id.query:
                // 验证数据有效性
                boolean valid = true;
                // String order equals time order here because both texts use the fixed-width
                // "yyyy-MM-dd HH:mm" form. Equal times pass.
                if (startTimeView.getText().toString().compareTo(endTimeView.getText().toString())
                        > 0) {
                    showToast("开始时间不能小于结束时间");
                    valid = false;
                } else if (SessionManager.getUserInfo(this).getTerminalInfo().get(0)
                        .getBrandNumber().equalsIgnoreCase("KidoWatch")) {
                    //该品牌终端只能查询同一天
                    if (isDifferentDay(startTimeView.getText().toString(),
                            endTimeView.getText().toString())) {
                        showToast("查询日期只能为同一天");
                        valid = false;
                    } else if (isOverOneDay(startTimeView.getText().toString(),
                            endTimeView.getText().toString())) {
                        //该品牌终端只能查询24小时内
                        showToast("查询时间不能超过一天");
                        valid = false;
                    }
                }
                // Only a valid pair is sent, and the request gets the texts exactly as displayed.
                if (valid) {
                    showLoading();
                    new HistoricalTrackRequest(this, new TrackQueryListener(this)).getHistoryLocation(
                            startTimeView.getText().toString(), endTimeView.getText().toString());
                }
                break;
            case R.id.play:
                // Playback needs a loaded result of two or more points (the car's heading takes
                // points 0 and 1); otherwise the button does nothing.
                if (trackResp != null && trackResp.getData().size() > 1) {
                    // First press starts playback; the next press stops it.
                    if (playIdle) {
                        playButton.setText("停止播放");
                        // Cleared before the runnable is posted, because TrackPlayRunnable loops
                        // only while playIdle is false.
                        playIdle = false;
                        MarkerOptions carOptions = new MarkerOptions();
                        carOptions.anchor(0.5f, 0.5f);
                        carOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car));
                        // trackOptions and trackLine come from the same drawTrackLine call, so
                        // this is the line's first point.
                        carOptions.position(trackOptions.getPoints().get(0));
                        carMarker = aMap.addMarker(carOptions);
                        // Points the car from point 0 towards point 1 before any movement. The
                        // runnable then re-aims it on each segment.
                        carMarker.setRotateAngle(
                                (float) HistoricalTrackActivity.bearingAngle(
                                        trackLine.getPoints().get(0), trackLine.getPoints().get(1)));
                        handler.post(playRunnable);
                    } else {
                        playButton.setText("播放轨迹");
                        // The running loop returns within one 80 ms step. removeCallbacks only
                        // drops a post that hasn't started yet.
                        playIdle = true;
                        carMarker.remove();
                        handler.removeCallbacks(playRunnable);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取两点连线与y轴正方向的夹角（角度）
     *
     * @param from 起始坐标
     * @param to   目标坐标
     * @return 角度，范围 -180 到 180
     */
    static double bearingAngle(LatLng from, LatLng to) {
        // Examples: from (0,0) to (1,1), k = 1 and atan gives 45°, so the result is 45 − 90 = −45.
        // Heading to (−1,−1), deltaLat·k < 0 adds 180, giving 135.
        double result = 0f;
        double deltaLat = to.latitude - from.latitude;

        double k = HistoricalTrackActivity.slope(from, to);
        if (k == Double.MAX_VALUE) {
            // Same longitude gives 0 when heading north and 180 otherwise, including when the two
            // points are identical.
            result = (from.latitude < to.latitude) ? 0 : 180;
        } else
        {
            result = Math.atan(k) / Math.PI * 180 - 90;
            // atan only covers −90° to 90°, so adding 180 picks the opposite half-turn whenever
            // deltaLat and k have opposite signs.
            result += ((deltaLat * k) < 0) ? 180f : 0f;
        }

        return result;
    }

    /**
     * 两点连线的斜率，经度相同时返回 Double.MAX_VALUE
     */
    static double slope(LatLng p1, LatLng p2) {
        // The slope is latitude change per degree of longitude. Double.MAX_VALUE marks equal
        // longitudes, and callers test for it with ==.
        return p2.longitude == p1.longitude ? Double.MAX_VALUE : (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);
    }
}
