/*
 * Fourth tab showing a static points page, inflated directly in onCreateView.
 */
package com.belladex.puzzlestar.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;

/**
 * 积分页(第4个标签)。服务端没有积分接口，只显示页面。
 */
public class IntegralFragment extends BaseFragment {

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_integral, container, false);
	}

	/**
	 * The base class builds no view of its own (its onCreateView gives none), so the page is made
	 * here, as the other tabs do.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}
}
