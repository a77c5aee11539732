/*
 * Health screen that shows the current step count in a progress view and a daily step-count bar
 * chart for one terminal. The view is inflated once and reused. On that first build it takes the
 * signed-in user's first terminal and starts two requests, whose listeners write back into the
 * package-private fields here. loadTerminals lets the user choose another terminal in a dialog,
 * and that choice sets terminalNum and calls loadDetails again.
 */
package com.belladex.puzzlestar.healthy;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.http.request.HealthyRequest;
import com.belladex.puzzlestar.http.request.TerminalListRequest;
import com.belladex.puzzlestar.http.request.HealthyDetailsRequest;
import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.http.resp.HealthyDetailsResp;
import com.belladex.puzzlestar.view.ProgressView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class HealthyFragment extends BaseFragment {
	private View rootView;
	private ColumnChartView columnChart;
	private Time time;
	ProgressView progressView;
	BarChartView barChart;

	List<HealthyDetailsResp.HealthyData> healthyDetails;

	/**
	 * TerminalListListener rebuilds this list on each terminal-list reply and hands it to the
	 * selection dialog.
	 */
	List<CommMovetResp> terminals = new ArrayList<CommMovetResp>();
	/**
	 * The terminal whose details are requested; it stays empty until it is set from the user info
	 * or from a dialog selection.
	 */
	String terminalNum = "";

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once, and later calls return the cached rootView, so the requests
		// below run only on the first build.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_healthy, container,
					false);
			// without terminal info the toast below is shown instead
			if (SessionManager.getUserInfo(getActivity()).getTerminalInfo() != null) {
				// Takes the first entry, so a non-null terminal list must have at least one
				// element.
				terminalNum = SessionManager
						.getUserInfo(getActivity()).getTerminalInfo().get(0)
						.getTerminalNum();
			}
			time = new Time("GMT+8");
			time.setToNow();
			progressView = (ProgressView) rootView
					.findViewById(R.id.progress_view);
			progressView.setMaxCount(100);
			progressView.setCurrentCount(95);
			columnChart = (ColumnChartView) rootView
					.findViewById(R.id.columm_chart);
			columnChart.setZoomEnabled(false);
			barChart = (BarChartView) rootView.findViewById(R.id.chart);

			if (SessionManager.getUserInfo(getActivity()).getTerminalInfo() == null) {
				showToast("\u60a8\u8fd8\u6ca1\u6709\u6b63\u5728\u4f7f\u7528\u4e2d\u7684\u7ec8\u7aef");
			} else {
				loadHealthy();
				loadDetails();
			}
			progressView.setOnLongClickListener(new HealthyLongClickListener(this));
		}
		// A cached view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void loadHealthy() {
		showLoading();
		HealthyRequest request = new HealthyRequest(getActivity(),
				new HealthyDataListener(this));
		request.getCurrentHealthy();
	}

	/**
	 * Shows no loading indicator of its own and uses whatever terminalNum holds at the moment of
	 * the call.
	 */
	public final void loadDetails() {
		HealthyDetailsRequest detailsRequest = new HealthyDetailsRequest(
				getActivity(), new HealthyDetailsListener(this));
		detailsRequest.getHealthyDetails(terminalNum);
	}

	public final void loadTerminals() {
		showLoading();
		TerminalListRequest request = new TerminalListRequest(getActivity(),
				new TerminalListListener(this));
		request.getTerminalInfo();
	}

}
