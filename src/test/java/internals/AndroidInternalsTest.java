/*
 * Checks three small Android-side pieces under Robolectric. The first is the two-way mapping
 * between Priority values and ints. The second is ShakeDetector's threshold and how it reports a
 * callback that throws while CrashReporter is enabled. The third is the looper and asynchronous
 * flag of a Handler that the test gets from oe.AsyncHandlers.a.
 */
package internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.crash.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import priority.PriorityMapping;
import scheduling.Priority;
import sensor.ShakeDetector;

@RunWith(RobolectricTestRunner.class)
public class AndroidInternalsTest {
    @Test
    public void priorityMapsBothWays() {
        for (Priority priority : Priority.values()) {
            // Every Priority must survive a round trip through its int; HIGHEST maps to 2, and 3
            // must throw IllegalArgumentException.
            assertSame(priority, PriorityMapping.valueToPriority(PriorityMapping.priorityToValue(priority)));
        }
        assertEquals(2, PriorityMapping.priorityToValue(Priority.HIGHEST));
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.valueToPriority(3));
    }

    /**
     * Builds an accelerometer event from the three axis values and hands it straight to the
     * detector, with no sensor manager involved.
     */
    private static void shake(ShakeDetector detector, float x, float y, float z) {
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build());
    }

    @Test
    public void shakeAboveTheThreshold() {
        ShakeDetector detector = new ShakeDetector();
        int[] shakes = {0};
        detector.callback = () -> shakes[0]++;
        // A reading at rest near gravity and one with 20 and 15 added on x and y must add up to
        // exactly one shake.
        shake(detector, 0f, 0f, 9.81f);
        shake(detector, 20f, 15f, 9.81f);
        assertEquals(1, shakes[0]);
    }

    /** A callback that throws is reported, and the reported detector is left alone from then on. */
    @Test
    public void failingCallbackIsReportedOnce() {
        ShakeDetector detector = new ShakeDetector();
        int[] calls = {0};
        detector.callback = () -> {
            calls[0]++;
            throw new IllegalStateException("callback");
        };
        CrashReporter.enabled = true;
        try {
            shake(detector, 30f, 0f, 0f);
            shake(detector, 30f, 0f, 0f);
        } finally {
            // CrashReporter.enabled is static, so the finally turns it off again and later tests
            // do not run with reporting on.
            CrashReporter.enabled = false;
        }
        // Two strong shakes reach the throwing callback only once; after the first report the
        // detector is ignored.
        assertEquals(1, calls[0]);
        assertTrue(CrashReporter.isIgnored(detector));
    }

    @Test
    public void asyncHandlerOnTheLooper() {
        HandlerThread thread = new HandlerThread("dispatch");
        thread.start();
        Handler handler = oe.AsyncHandlers.a(thread.getLooper());
        Message message = Message.obtain(handler);
        // A 60 s delay keeps the message queued while the assertions run; quitting the thread
        // stops its looper afterwards.
        handler.sendMessageDelayed(message, 60_000);
        assertSame(thread.getLooper(), handler.getLooper());
        assertTrue(message.isAsynchronous());
        thread.quit();
    }
}
