package com.belladex.puzzlestar.custody.terminal.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.custody.terminal.setting.historical.CoordinateConverter;
import com.belladex.puzzlestar.http.request.SilentCallRequest;
import com.belladex.puzzlestar.http.request.TerminalLocationRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.http.resp.TerminalLocationResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.util.Map;

/**
 * Location tab of TerminalActivity, for the first terminal stored in the session. It shows the
 * watch's last reported position as a marker whose info window gives the time, the battery and
 * the address. "定位" asks the watch for a new fix, "呼叫" dials the watch, and "监听" has the
 * watch call a number silently (SilentCallRequest).
 */
public class LocationFragment extends BaseFragment implements View.OnClickListener,
		AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener {

	private View rootView;
	MapView mapView;
	AMap aMap;
	private Marker marker;
	private GeocodeSearch geocodeSearch;
	/**
	 * The position shown by the marker; null until the first reply.
	 */
	TerminalLocationResp.LocationBean location;
	/**
	 * Address of the shown position from the reverse geocode; empty until it arrives.
	 */
	String address = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view and its map are made once and then reused, like the other tabs.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_terminal_location,
					container, false);
			mapView = (MapView) rootView.findViewById(R.id.map);
			// The map view must get every lifecycle call; see onResume, onPause,
			// onSaveInstanceState and onDestroy.
			mapView.onCreate(savedInstanceState);
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
			aMap.setInfoWindowAdapter(this);

			geocodeSearch = new GeocodeSearch(getActivity());
			geocodeSearch.setOnGeocodeSearchListener(this);

			rootView.findViewById(R.id.btn_location_loc).setOnClickListener(this);
			rootView.findViewById(R.id.btn_location_call).setOnClickListener(this);
			rootView.findViewById(R.id.btn_location_monitor).setOnClickListener(this);

			loadLastLocation();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * The last position the server holds for the watch.
	 */
	public final void loadLastLocation() {
		showLoading();
		new TerminalLocationRequest(getActivity(), new LocationResultListener(this,
				false)).getLastLocation();
	}

	/**
	 * Asks the watch for a new fix.
	 */
	public final void locateNow() {
		showLoading();
		new TerminalLocationRequest(getActivity(), new LocationResultListener(this,
				true)).getLocation();
	}

	/**
	 * Replaces the marker with one at the given position and centres the map on it. KidoWatch
	 * positions are WGS-84 and are converted to the map's GCJ-02, as the historical track does.
	 */
	final void showLocation(TerminalLocationResp.LocationBean data) {
		this.location = data;
		this.address = "";
		LatLng latLng;
		if (getTerminal().getBrandNumber().equalsIgnoreCase("KidoWatch")) {
			Map<String, Double> result = CoordinateConverter.wgs84ToGcj02(
					data.getLongitude(), data.getLatitude());
			latLng = new LatLng(result.get("lat"), result.get("lon"));
		} else {
			latLng = new LatLng(data.getLatitude(), data.getLongitude());
		}
		if (marker != null) {
			marker.remove();
		}
		MarkerOptions options = new MarkerOptions();
		options.position(latLng);
		options.draggable(false);
		// The map shows an info window only for a marker with a title; its contents come from
		// getInfoContents.
		options.title(data.getTime());
		marker = aMap.addMarker(options);
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
		marker.showInfoWindow();
		// 200 is the search radius in metres around the point.
		geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(
				latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
	}

	/**
	 * Sends the silent call: the watch calls the given number without ringing.
	 */
	final void startSilentCall(String phone) {
		showLoading();
		new SilentCallRequest(getActivity(), new SilentCallListener(this))
				.setSilentCall(phone);
	}

	private SignInResp.terminalInfo getTerminal() {
		return SessionManager.getUserInfo(getActivity()).getTerminalInfo().get(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_location_loc:
			locateNow();
			break;
		case R.id.btn_location_call:
			String terminalPhone = getTerminal().getTerminalPhone();
			if (TextUtils.isEmpty(terminalPhone)) {
				showToast("没有手表的电话号码");
			} else {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ terminalPhone)));
			}
			break;
		case R.id.btn_location_monitor:
			FragmentTransaction tx = getFragmentManager().beginTransaction();
			SilentDialogFragment dialog = new SilentDialogFragment();
			Bundle args = new Bundle();
			// Offers the account's own number; the user may type another.
			args.putString("phone", SessionManager.getUserInfo(getActivity())
					.getuPhone());
			dialog.setArguments(args);
			dialog.setTargetFragment(this, 0);
			dialog.show(tx, "SilentDialogFragment");
			break;
		default:
			break;
		}
	}

	/**
	 * Null keeps the map's own window frame, filled by getInfoContents.
	 */
	@Override
	public View getInfoWindow(Marker m) {
		return null;
	}

	@Override
	public View getInfoContents(Marker m) {
		if (location == null) {
			return null;
		}
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.custom_info_window, null);
		((TextView) view.findViewById(R.id.info_time)).setText("时间："
				+ location.getTime());
		((TextView) view.findViewById(R.id.info_battery)).setText("电量："
				+ location.getElectricity());
		((TextView) view.findViewById(R.id.info_address)).setText("地址："
				+ address);
		return view;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Showing the window again redraws its contents.
		if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
				&& result.getRegeocodeAddress().getFormatAddress() != null) {
			address = result.getRegeocodeAddress().getFormatAddress();
			if (marker != null) {
				marker.showInfoWindow();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	/**
	 * Returns null because this fragment builds its view in onCreateView.
	 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}
}
