/*
 * Tracks device rotation during a video call and keeps the camera rotation in step with it. Each
 * accepted sensor reading updates the orientation and displayRotation fields it shares with
 * CallActivity. Only when the coarse rotation index changes does it call getCameraOrientation and
 * pass the result to CallApi.setCameraRotate.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.log.LogApi;

final class ActivityOrientationListener extends OrientationEventListener {

    ActivityOrientationListener(final CallActivity activity, final Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.activity = activity;
    }

    final CallActivity activity;

    @Override
    public final void onOrientationChanged(final int orientation) {
        int newDisplayRotation = 0;
        // -1 is what OrientationEventListener reports when the device lies flat and no orientation
        // can be found.
        if (-1 == orientation) {
            return;
        }

        // ignore changes smaller than 45 degrees
        if ((Math.abs(orientation - activity.orientation) < 45)
            || (Math.abs(orientation - activity.orientation - 360) < 45)) {
            // The second test covers wraparound: a stored 10 and a new reading of 350 give 350 -
            // 10 - 360 = -20, which counts as a 20-degree change and is skipped.
            return;
        }

        activity.orientation = orientation;

        // Readings from 45 to 315 map to the nearest quarter turn as the
        // Surface.ROTATION_90/180/270 indexes 1, 2 or 3; for example, 100 gives 1 and 250 gives 3.
        // Any reading outside that range keeps index 0.
        if ((45 <= orientation) && (360 - orientation >= 45)) {
            if (Math.abs(orientation - 90) <= 45) {
                newDisplayRotation = 1;
            } else if (Math.abs(orientation - 180) <= 45) {
                newDisplayRotation = 2;
            } else if (Math.abs(orientation - 270) <= 45) {
                newDisplayRotation = 3;
            } else {
                newDisplayRotation = 0;
                LogApi.e("V2OIP", "orientationChanged get wrong orientation:" + orientation
                                      + ", getCameraOrientation with default displayRotation "
                                      + newDisplayRotation);
                activity.displayRotation = 0;
            }
        }

        if (activity.displayRotation != newDisplayRotation) {
            activity.displayRotation = newDisplayRotation;
            CallApi.setCameraRotate(CallActivity.getCameraOrientation(activity.displayRotation));
        }
    }
}
