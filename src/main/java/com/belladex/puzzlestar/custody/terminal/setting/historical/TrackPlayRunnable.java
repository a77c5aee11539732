package com.belladex.puzzlestar.custody.terminal.setting.historical;

import com.amap.api.maps2d.model.LatLng;

/**
 * This moves the car marker along each segment of the drawn line, one 0.0001-degree step every 80
 * ms. After the last segment it starts over from the first point, until playback is stopped.
 */
final class TrackPlayRunnable implements Runnable {
    final HistoricalTrackActivity activity;

    TrackPlayRunnable(HistoricalTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (!activity.playIdle)
        {
            //取出各点依次绘制
            for (int i = 0; i < activity.trackLine.getPoints().size() - 1; i++)
            {
                LatLng from = activity.trackLine.getPoints().get(i);
                LatLng to = activity.trackLine.getPoints().get(i + 1);

                double angle = HistoricalTrackActivity.bearingAngle(from, to);
                activity.carMarker.setPosition(from);
                activity.carMarker.setRotateAngle((float) angle);
                //小车匀速运动的距离（以经纬度为单位）
                double moveStep = 0.0001;
                //两经纬度对应斜率，若斜率不存在则为 Double.MAX_VALUE
                double k = HistoricalTrackActivity.slope(from, to);
                // 判断是否向南运动（纬度减小）
                boolean moveDown;
                if (from.latitude > to.latitude)
                {
                    moveDown = true;
                } else
                {
                    moveDown = false;
                }
                //两经纬度点对应直线方程的常数项b
                double b = from.latitude - from.longitude * k;
                //每一步纬度的变化量
                double pathStep;
                if (!moveDown)
                {
                    // This is the latitude part of one step along the line: 0.0001 * |k| / sqrt(1
                    // + k*k). For k = 1 that is about 0.0000707, and a vertical segment uses the
                    // full 0.0001. The value is negated when heading north, so subtracting it
                    // raises moveLat. A segment along one latitude (k = 0) has no latitude to walk:
                    // it takes one full step, which puts the car on its end.
                    pathStep = k == Double.MAX_VALUE || k == 0 ? moveStep : Math.abs(moveStep * k / Math.sqrt(1 + k * k));
                    pathStep = -1 * pathStep;
                } else
                {
                    pathStep = k == Double.MAX_VALUE ? moveStep : Math.abs(moveStep * k / Math.sqrt(1 + k * k));
                }
                //沿直线逐步移动小车，直到越过终点纬度
                double moveLat = from.latitude;
                // Northward movement runs while moveLat <= to.latitude, southward while moveLat >
                // to.latitude. Either way the loop stops once the end latitude is passed.
                while (moveDown ^ moveLat <= to.latitude)
                {
                    LatLng cur = k == Double.MAX_VALUE ? new LatLng(moveLat, from.longitude)
                            : k == 0 ? new LatLng(moveLat, to.longitude) : new LatLng(moveLat, (moveLat - b) / k);
                    // Stopping ends the pass at once, not only after the last segment.
                    if (activity.playIdle) {
                        return;
                    }
                    activity.carMarker.setPosition(cur);
                    moveLat = moveLat - pathStep;
                    try
                    {
                        Thread.sleep(80);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
