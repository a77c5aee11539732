/*
 * Shows a bar chart filled with fixed values: seven groups of one bar each, with the titles given
 * below, all drawn in one green color; nothing is loaded from the network.
 */
package com.belladex.puzzlestar.healthy;

import android.graphics.Color;
import android.os.Bundle;

import com.belladex.puzzlestar.BaseActivity;
import com.belladex.puzzlestar.R;

public class HealthyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_store);
		BarChartView chart = (BarChartView) findViewById(R.id.chart);
		// Seven groups match the seven setGroupData indexes 0 to 6 and the seven titles, and the
		// data count of 1 matches the one-value arrays and the single bar color.
		chart.setGroupCount(7);
		chart.setDataCount(1);
		chart.setGroupData(0, new float[] { 100 });
		chart.setGroupData(1, new float[] { 0 });
		chart.setGroupData(2, new float[] { 0 });
		chart.setGroupData(3, new float[] { 0 });
		chart.setGroupData(4, new float[] { 0 });
		chart.setGroupData(5, new float[] { 0 });
		chart.setGroupData(6, new float[] { 0 });
		chart.setBarColor(new int[] { Color.rgb(77, 186, 122) });
		chart.setGroupTitle(new String[] { "15", "16", "17", "18", "19", "20",
				"21" });
	}
}
