/*
 * Edits one geofence on an AMap 2D map and sends it to the server. The "enclosure" extra picks the
 * mode. With 0 it adds a fence and turns on the my-location layer, so a location fix can place the
 * fence; any other value edits, prefilling the form from the serialized item. The fence is a
 * marker plus a circle sized by the radius bar. Taps and pans move both and start a reverse
 * geocode whose formatted address is stored on the marker. Showing the bottom panel swaps the
 * title action to submit, which SaveClickListener runs as buildSubmitParams then submit.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.FenceRequest;
import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;
import com.belladex.puzzlestar.view.NumberSeekBar;

public class HandleEnclosureActivity extends TitleBaseActivity implements AMapLocationListener,
		AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

	// 内部成员
	EnclosureData enclosure;

	// 地图对象
	MapView mapView = null;
	/**
	 * Package-private so RadiusChangeListener can redraw after resizing the circle.
	 */
	AMap aMap;
	/**
	 * Null until drawFence first runs; RadiusChangeListener checks for that before resizing.
	 */
	Circle circle;
	/**
	 * Fence centre. Its object holds the formatted address from the last successful reverse
	 * geocode, and buildSubmitParams treats a null object as not ready.
	 */
	private Marker marker;
	private GeocodeSearch geocodeSearch;
	/**
	 * Set in activate and cleared in deactivate; onLocationChanged ignores fixes while it is null.
	 */
	private OnLocationChangedListener locationListener;
	/**
	 * Created at most once per activate. deactivate destroys and nulls it, so the next activate
	 * builds a new client.
	 */
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;

	// 内部组件
	private LinearLayout panelLayout;
	private EditText nameInput;
	private TimePicker startTimePicker;
	private TimePicker endTimePicker;
	private LinearLayout weekLayout;
	private NumberSeekBar radiusBar;
	// 动画
	private Animation showAnim;
	private Animation hideAnim;

	/**
	 * Rebuilt by each successful buildSubmitParams call. Only add mode sends it; edit mode passes
	 * the fields separately.
	 */
	private StringBuffer submitBuffer = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_anquan);
		/**
		 * 获取地图对象
		 */
		mapView = (MapView) findViewById(R.id.amap);
		// MapView needs every activity lifecycle call forwarded, starting here with the saved
		// state.
		mapView.onCreate(savedInstanceState);

		/**
		 * 地图监听
		 */
		if (aMap == null) {
			aMap = mapView.getMap();

			aMap.getUiSettings().setZoomControlsEnabled(false);
			// Registering this as location source lets the map call activate and deactivate for
			// the my-location layer.
			aMap.setLocationSource(this);
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
			// Only add mode enables the my-location layer; in edit mode the stored centre places
			// the fence.
			if (this.getIntent().getExtras().getInt("enclosure")==0){
				aMap.setMyLocationEnabled(true);
			}
			aMap.setOnCameraChangeListener(this);
			aMap.setOnMapClickListener(this);

			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
		}

		/**
		 * 底部panel显示隐藏动画
		 */
		showAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		/**
		 * 获取组件
		 */
		panelLayout = (LinearLayout) findViewById(R.id.panel);
		nameInput = (EditText) findViewById(R.id.input_name);
		startTimePicker = (TimePicker) findViewById(R.id.start_time_picker);
		endTimePicker = (TimePicker) findViewById(R.id.end_time_picker);
		startTimePicker.setIs24HourView(true);
		// Blocking descendant focus keeps the pickers' inner fields from taking keyboard focus.
		startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		endTimePicker.setIs24HourView(true);
		endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		weekLayout = (LinearLayout) findViewById(R.id.week_view);
		radiusBar = (NumberSeekBar) findViewById(R.id.radius_bar);
		radiusBar.setVisibility(View.VISIBLE);
		radiusBar.setTextSize(50);
		radiusBar.setTextColor(Color.WHITE);
		radiusBar.setMyPadding(10, 10, 10, 10);
		radiusBar.setOnSeekBarChangeListener(new RadiusChangeListener(this));
		panelLayout.setOnTouchListener(new PanelTouchListener(this));

		this.setTitleName(this.getIntent().getExtras().getInt("enclosure") == 0 ? "添加安全区域" : "编辑安全区域");
		if (this.getIntent().getExtras().getInt("enclosure") == 0) {
			this.setTipText("添加信息");
		} else {
			this.setTipText("编辑信息");

			// Edit mode expects this item. The parsing below throws on a missing part or a
			// non-numeric value.
			enclosure = (EnclosureData) getIntent().getExtras().getSerializable("item");
			// gpsPoint is stored as "lng,lat", so index 1 is the latitude: "116.39,39.90" gives
			// LatLng(39.90, 116.39).
			String[] locArr = enclosure.getGpsPoint().split(",");
			drawFence(new LatLng(Double.parseDouble(locArr[1]), Double.parseDouble(locArr[0])));
			nameInput.setText(enclosure.getFenceName());
			// The stored radius must be an integer string. It becomes the bar progress, which the
			// circle uses as metres.
			radiusBar.setProgress(Integer.parseInt(enclosure.getRadius()));

			// timeSpan is "HH:mm-HH:mm"; "08:00-17:30" sets 8:00 on the start picker and 17:30 on
			// the end picker.
			String[] timeArr = enclosure.getTimeSpan().split("-");
			startTimePicker.setCurrentHour(Integer.parseInt(timeArr[0].split(":")[0]));
			startTimePicker.setCurrentMinute(Integer.parseInt(timeArr[0].split(":")[1]));
			endTimePicker.setCurrentHour(Integer.parseInt(timeArr[1].split(":")[0]));
			endTimePicker.setCurrentMinute(Integer.parseInt(timeArr[1].split(":")[1]));

			// A one-character value is matched directly. Otherwise the value is split on '*', the
			// separator buildSubmitParams writes, so "A*B" checks the boxes labelled A and B.
			if (enclosure.getWeek().length() == 1) {
				this.checkWeekday(enclosure.getWeek());
			} else {
				for (String week : enclosure.getWeek().split("\\*")) {
					this.checkWeekday(week);
				}
			}
		}
	}

	/**
	 * Centers the camera on the point and replaces the marker and the circle. The marker's address
	 * object is set only by onRegeocodeSearched, and submitting reads it.
	 */
	private void drawFence(LatLng latlng) {
		if (marker != null) {
			marker.remove();
			marker = null;
		}
		if (circle != null) {
			circle.remove();
		}
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latlng);
		markerOptions.draggable(false);
		marker = aMap.addMarker(markerOptions);
		// The radius is the bar's progress at the moment of drawing; later bar moves resize it
		// through RadiusChangeListener.
		circle = aMap.addCircle(new CircleOptions().center(latlng).radius(radiusBar.getProgress())
				.strokeColor(Color.argb(50, 0x52, 0x01, 0x01)).fillColor(Color.argb(50, 0xFF, 0x01, 0x01)).strokeWidth(10));
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Releases the location client every time the activity leaves the foreground.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// Prevents a second client while one already exists.
		if (null == locationClient) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为低功耗定位模式
			locationOption.setLocationMode(AMapLocationMode.Battery_Saving);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationOption.setOnceLocation(true);
			// The result arrives in onLocationChanged, registered above as the client's listener.
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive after deactivate are ignored because the listener is then null.
		if (locationListener != null && amapLocation != null) {
			// Error code 0 means success. drawFence replaces any fence placed by an earlier tap,
			// and the new marker has no address until onRegeocodeSearched succeeds for it.
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				drawFence(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
				CameraUpdateFactory.zoomTo(12);
			} else {
				String errText = "获取当前位置失败:" + amapLocation.getErrorInfo();
				showToast(errText);
			}
		}
	}

	public final void showSubmitPanel() {
		panelLayout.setVisibility(View.VISIBLE);
		panelLayout.startAnimation(showAnim);
		// The title action becomes submit while the panel shows; setTipText puts the tip action
		// back when the panel hides.
		this.setTitleText("提交", new SaveClickListener(this));
	}

	/**
	 * Returns false after a toast when the name is empty, no weekday is checked, or the fence has
	 * no centre or no address yet. Otherwise it
	 * builds "[fenId|]name|address|radius|HH:mm-HH:mm|days|10|lng,lat|terminalNum|terId". For
	 * example: "Home|addr|300|08:00-17:30|A*B|10|116.39,39.90|n|id".
	 */
	public final boolean buildSubmitParams() {
		if (!TextUtils.isEmpty(nameInput.getText())) {
			StringBuffer weeks = new StringBuffer();
			int total = weekLayout.getChildCount();
			for (int i = 0; i < total; i++) {// 遍历复选框
				View view = weekLayout.getChildAt(i);
				if (view instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) view;
					if (checkBox.isChecked()) {
						weeks.append(checkBox.getText().toString());
						weeks.append("*");
					}
				}
			}
			if (weeks.length() == 0) {
				showToast("您还没选择星期");
				return false;
			}
			// The fence needs a centre, placed by the fix or a tap, and that centre's address.
			if (marker == null || marker.getObject() == null) {
				showToast("还没有获取到位置信息");
				return false;
			}
			// A fresh buffer keeps an earlier successful build from being appended to.
			this.submitBuffer = new StringBuffer();
			// Only edit mode prefixes the fence id, making its string one field longer than in add
			// mode.
			if(this.getIntent().getExtras().getInt("enclosure")!=0){
				submitBuffer.append(enclosure.getFenId());
				submitBuffer.append("|");
			}
			submitBuffer.append(nameInput.getText().toString());
			submitBuffer.append("|");
			submitBuffer.append(marker.getObject().toString());
			submitBuffer.append("|");
			submitBuffer.append(radiusBar.getProgress());
			submitBuffer.append("|");
			// Hour and minute are joined unpadded before formatting, so 8 and 5 give "8:5".
			submitBuffer.append(TimeUtils.formatTime(startTimePicker.getCurrentHour() + ":" + startTimePicker.getCurrentMinute()));
			submitBuffer.append("-");
			submitBuffer.append(TimeUtils.formatTime(endTimePicker.getCurrentHour() + ":" + endTimePicker.getCurrentMinute()));
			submitBuffer.append("|");
			// Drops the trailing '*': "A*C*" becomes "A*C". The empty case was rejected above, so
			// at least one day and its separator are present.
			submitBuffer.append(weeks.toString().substring(0, weeks.toString().length() - 1));
			submitBuffer.append("|");
			submitBuffer.append("10");
			submitBuffer.append("|");
			// Longitude comes first, matching the lng,lat order that onCreate parses from
			// gpsPoint.
			submitBuffer.append(marker.getPosition().longitude + "," + marker.getPosition().latitude);
			submitBuffer.append("|");
			// Uses the session user's first terminal; an empty terminal list makes get(0) throw.
			submitBuffer.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerminalNum());
			submitBuffer.append("|");
			submitBuffer.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId());
			return true;
		} else {
			this.showToast("请输入围栏名称");
			return false;
		}
	}

	/**
	 * SaveClickListener calls this only after buildSubmitParams returned true, which ensures a
	 * checked day and a marker with an address. Edit mode rebuilds the day and time strings and
	 * calls updateFence with separate fields, while add mode sends the prebuilt pipe-joined
	 * buffer. EnclosureResultListener receives the outcome.
	 */
	public final void submit() {
		this.showLoading();
		FenceRequest request = new FenceRequest(this, new EnclosureResultListener(this));
		if(this.getIntent().getExtras().getInt("enclosure")!=0) {
			StringBuffer weeks = new StringBuffer();
			int total = weekLayout.getChildCount();
			for (int i = 0; i < total; i++) {// 遍历复选框
				View view = weekLayout.getChildAt(i);
				if (view instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) view;
					if (checkBox.isChecked()) {
						weeks.append(checkBox.getText().toString());
						weeks.append("*");
					}
				}
			}
			StringBuffer times = new StringBuffer();
			times.append(TimeUtils.formatTime(startTimePicker.getCurrentHour()+":"+startTimePicker.getCurrentMinute())
			+"-"+TimeUtils.formatTime(endTimePicker.getCurrentHour()+":"+endTimePicker.getCurrentMinute()));
			// Argument order is id, name, "lng,lat", address, radius, days, times, which differs
			// from the field order of the add string.
			request.updateFence(enclosure.getFenId(), this.nameInput.getText().toString(),
					marker.getPosition().longitude + "," + marker.getPosition().latitude, marker.getObject().toString(), radiusBar.getProgress() + "",
					weeks.toString().substring(0, weeks.length() - 1), times.toString());
		}else request.addFence(submitBuffer.toString());

	}

	/**
	 * 检查选择星期
	 */
	private void checkWeekday(String weekday) {
		// Checks each box whose label matches, ignoring case. It never unchecks, so repeated calls
		// only add to the selection.
		int total = weekLayout.getChildCount();
		for (int i = 0; i < total; i++) {// 遍历复选框
			View view = weekLayout.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) view;
				if (checkBox.getText().toString().equalsIgnoreCase(weekday)) {
					checkBox.setChecked(true);// 核心，选定
				}
			}
		}
	}

	/**
	 * Left empty; this class only requests reverse geocoding.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	/**
	 * 当地图位置改变，将合适的坐标解析出来
	 *
	 * @param point 经纬度
	 */
	private void regeocode(LatLonPoint point) {
		// 200 is the search radius in metres around the point. GeocodeSearch.AMAP selects the AMap
		// coordinate type.
		RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
		// The address arrives later in onRegeocodeSearched, so the marker's address object can lag
		// its position until then.
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * While the map moves, this hides the info window and the bottom panel and returns the title
	 * action to the tip, so submit is offered only while the panel shows.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		if (marker != null) {
			marker.hideInfoWindow();
		}
		if (panelLayout.getVisibility() == View.VISIBLE) {
			panelLayout.setVisibility(View.GONE);
			panelLayout.startAnimation(hideAnim);
		}
		if (this.getIntent().getExtras().getInt("enclosure") == 0) {
			this.setTipText("添加信息");
		} else {
			this.setTipText("编辑信息");
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// At the end of each pan, the fence center follows the camera target and the new center is
		// reverse geocoded. Before a fix or a tap has placed the fence there is nothing to move.
		if (marker == null) {
			return;
		}
		marker.setPosition(new LatLng(position.target.latitude, position.target.longitude));
		// circle is non-null here because drawFence creates the marker and the circle together.
		circle.setCenter(new LatLng(position.target.latitude, position.target.longitude));
		regeocode(new LatLonPoint(position.target.latitude, position.target.longitude));
		aMap.invalidate();
	}

	@Override
	public void onMapClick(LatLng point) {
		if (panelLayout.getVisibility() == View.VISIBLE) {
			panelLayout.setVisibility(View.GONE);
			panelLayout.startAnimation(hideAnim);
		}
		if (this.getIntent().getExtras().getInt("enclosure") == 0) {
			this.setTipText("添加信息");
		} else {
			this.setTipText("编辑信息");
		}
		// A tap moves the fence center to the tapped point and re-geocodes it. Before any fix the
		// tap places the fence there.
		if (marker == null) {
			drawFence(point);
		}
		// For an existing fence these lines move it; right after drawFence they set the same point
		// again.
		marker.setPosition(point);
		circle.setCenter(point);
		regeocode(new LatLonPoint(point.latitude, point.longitude));
		aMap.invalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible panel and restores the tip action; only a press with the
		// panel hidden finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (panelLayout.getVisibility() == View.VISIBLE) {
				panelLayout.setVisibility(View.GONE);
				panelLayout.startAnimation(hideAnim);
				if (this.getIntent().getExtras().getInt("enclosure") == 0) {
					this.setTipText("添加信息");
				} else {
					this.setTipText("编辑信息");
				}
			} else {
				this.finish();
			}
		}
		return false;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// On any code other than success, or with no formatted address, the marker keeps its
		// previous address object.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress address = result.getRegeocodeAddress();
				// The title shows province-city-township and the snippet street plus
				// neighbourhood. Only the formatted address, set as the marker object, is
				// submitted.
				this.marker.setTitle(address.getProvince() + "-" + address.getCity() + "-" + address.getTownship());
				this.marker.setSnippet(address.getStreetNumber().getStreet() + address.getNeighborhood());
				this.marker.showInfoWindow();
				this.marker.setObject(address.getFormatAddress());
				aMap.invalidate();
			}
		}
	}

	/**
	 * Puts the tip text and EnclosureButtonListener on the title action, replacing the submit
	 * action set by showSubmitPanel.
	 */
	private void setTipText(String text) {
		this.setTitleText(text, new EnclosureButtonListener(this));
	}
}
