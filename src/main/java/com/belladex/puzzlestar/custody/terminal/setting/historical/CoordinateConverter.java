/*
 * Converts WGS-84 (GPS) coordinates to GCJ-02, the form HistoricalTrackActivity draws for one
 * brand of terminal. wgs84ToGcj02 passes the offsets from 105°E, 35°N into transformLon and
 * transformLat. These return shifts in the length unit of semiMajorAxis. The caller then turns
 * those shifts into degrees using the ellipsoid's curvature radii at the input latitude. Points
 * outside a fixed longitude/latitude box are returned unchanged.
 */
package com.belladex.puzzlestar.custody.terminal.setting.historical;

import java.util.HashMap;
import java.util.Map;

public final class CoordinateConverter {
    private static double pi = 3.14159265358979324; // 圆周率
    private static double semiMajorAxis = 6378245.0; // 椭球长半轴
    private static double eccentricitySquared = 0.00669342162296594323; // 椭球第一偏心率的平方

    /**
     * 将 WGS-84 坐标转换为 GCJ-02 坐标，中国范围外的坐标原样返回
     *
     * @param wgLon GPS经度
     * @param wgLat GPS纬度
     * @return 返回包含double类型的经纬度Map对象，key是"lon"、"lat"
     */
    public static Map<String, Double> wgs84ToGcj02(double wgLon, double wgLat) {
        // A new map is created on every call. Callers read the result by the keys "lon" and "lat".
        final Map<String, Double> point = new HashMap<String, Double>();
        boolean outOfChina = isOutOfChina(wgLon, wgLat);
        if (outOfChina) {
            point.put("lon", wgLon);
            point.put("lat", wgLat);
        } else {
            double dlon = transformLon(wgLon - 105.0, wgLat - 35.0);
            double dlat = transformLat(wgLon - 105.0, wgLat - 35.0);
            double radlat = wgLat / 180.0 * pi;
            double magic = Math.sin(radlat);
            magic = 1 - eccentricitySquared * magic * magic;
            double sqrtmagic = Math.sqrt(magic);
            // Longitude shift in degrees = shift · 180 / (π · N · cos φ), where N = a / sqrt(1 −
            // e² sin² φ) is the prime-vertical radius. The same shift therefore gives more degrees
            // at higher latitudes.
            dlon = (dlon * 180.0) / (semiMajorAxis / sqrtmagic * Math.cos(radlat) * pi);
            // Latitude shift uses the meridian radius a(1 − e²) / (1 − e² sin² φ)^1.5, written
            // here as magic multiplied by its own square root.
            dlat = (dlat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtmagic)
                    * pi);
            point.put("lon", wgLon + dlon);
            point.put("lat", wgLat + dlat);
        }
        return point;
    }

    // 判断是否在中国范围外
    private static boolean isOutOfChina(double lon, double lat) {
        // True when either coordinate falls outside the box. For example, (0, 51.5) fails the
        // longitude test and is returned unconverted.
        if ((lon < 72.004 || lon > 137.8347) | (lat < 0.8293 || lat > 55.8271)) {
            return true;
        }
        return false;
    }

    /**
     * The arguments are offsets from 105°E and 35°N as passed by wgs84ToGcj02, not raw
     * coordinates.
     */
    private static double transformLon(double wgLon, double wgLat) {
        double ret = 300.0 + wgLon + 2.0 * wgLat + 0.1 * wgLon * wgLon + 0.1 * wgLon * wgLat + 0.1
                * Math.sqrt(Math.abs(wgLon));
        ret += (20.0 * Math.sin(6.0 * wgLon * pi) + 20.0 * Math.sin(2.0 * wgLon * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(wgLon * pi) + 40.0 * Math.sin(wgLon / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(wgLon / 12.0 * pi) + 300.0 * Math.sin(wgLon / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Takes the same offsets as transformLon. Its sine terms in the last two steps depend on the
     * latitude offset rather than the longitude offset.
     */
    private static double transformLat(double wgLon, double wgLat) {
        double ret = -100.0 + 2.0 * wgLon + 3.0 * wgLat + 0.2 * wgLat * wgLat + 0.1 * wgLon * wgLat
                + 0.2 * Math.sqrt(Math.abs(wgLon));
        ret += (20.0 * Math.sin(6.0 * wgLon * pi) + 20.0 * Math.sin(2.0 * wgLon * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(wgLat * pi) + 40.0 * Math.sin(wgLat / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(wgLat / 12.0 * pi) + 320.0 * Math.sin(wgLat * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

}
