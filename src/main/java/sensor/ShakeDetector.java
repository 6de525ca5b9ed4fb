/*
 * Sensor listener that calls its callback when the length of the acceleration vector, measured in
 * units of Earth gravity, passes a threshold. An exception thrown while handling an event is
 * caught and passed to CrashReporter, and an event is skipped when CrashReporter reports this
 * listener as ignored.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.crash.CrashReporter;

public final class ShakeDetector implements SensorEventListener {

    public ShakeCallback callback;

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        if (CrashReporter.isIgnored(this)) {
            return;
        }

        try {

            // The callback is read once into a local so a later change to the field cannot affect
            // this event; with no callback, nothing is computed.
            ShakeCallback callback = this.callback;

            boolean isEnable = callback != null;

            if (isEnable) {

                float axisX = sensorEvent.values[0];

                float axisY = sensorEvent.values[1];

                float axisZ = sensorEvent.values[2];

                // Example: readings of 20, 10 and 5 m/s² give about 2.04, 1.02 and 0.51 g and a
                // length of about 2.34, which counts as a shake; a device at rest gives about 1.
                double gravityX = axisX / SensorManager.GRAVITY_EARTH;

                double gravityY = axisY / SensorManager.GRAVITY_EARTH;

                double gravityZ = axisZ / SensorManager.GRAVITY_EARTH;

                // A total acceleration above 2.3 g counts as a shake.
                boolean isShaking = Math.sqrt(
                        gravityX * gravityX + gravityY * gravityY + gravityZ * gravityZ
                ) > 2.3f;

                if (isShaking) {
                    // Fires on every event above the threshold, so one shake can call onShake
                    // several times.
                    callback.onShake();
                }
            }

        } catch (Throwable th) {

            CrashReporter.reportCrash(th, this);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        CrashReporter.isIgnored(this);
    }
}
