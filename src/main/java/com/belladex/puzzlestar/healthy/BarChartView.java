package com.belladex.puzzlestar.healthy;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 分组柱状图：每组（例如每天）一列，每列 dataCount 根柱子。
 * Each setter rebuilds the hellocharts column data: group i is column i, its title is the
 * label under it, and bar j of every group takes barColor[j].
 */
public class BarChartView extends ColumnChartView {
	private int groupCount;
	private int dataCount;
	private float[][] groupData = new float[0][];
	private int[] barColor;
	private String[] groupTitle;

	public BarChartView(Context context) {
		super(context);
		rebuild();
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rebuild();
	}

	/**
	 * Resets the data of every group to empty (bars of 0).
	 */
	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
		this.groupData = new float[groupCount][];
		rebuild();
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
		rebuild();
	}

	public void setGroupData(int group, float[] data) {
		groupData[group] = data;
		rebuild();
	}

	public void setBarColor(int[] barColor) {
		this.barColor = barColor;
		rebuild();
	}

	public void setGroupTitle(String[] groupTitle) {
		this.groupTitle = groupTitle;
		rebuild();
	}

	private void rebuild() {
		List<Column> columns = new ArrayList<Column>();
		List<AxisValue> titles = new ArrayList<AxisValue>();
		for (int i = 0; i < groupCount; i++) {
			List<SubcolumnValue> bars = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < dataCount; j++) {
				float value = (groupData[i] != null && j < groupData[i].length) ? groupData[i][j] : 0f;
				int color = (barColor != null && j < barColor.length) ? barColor[j] : Color.GRAY;
				bars.add(new SubcolumnValue(value, color));
			}
			columns.add(new Column(bars));
			String title = (groupTitle != null && i < groupTitle.length) ? groupTitle[i] : "";
			titles.add(new AxisValue(i).setLabel(title == null ? "" : title));
		}
		ColumnChartData data = new ColumnChartData(columns);
		data.setAxisXBottom(new Axis(titles).setTextColor(Color.DKGRAY));
		data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(6).setTextColor(Color.DKGRAY));
		setColumnChartData(data);
	}
}
