/*
 * Checks network constraint controllers against NetworkState values. One test has a tracker shared
 * by two controllers report state changes to a WorkConstraintsCallback, with the spec ids each
 * controller matched. The other checks which specs each controller type accepts and which states
 * block it. Executors run tasks inline, and the main looper is drained after each setState so that
 * anything posted there is delivered before the events are read.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import conditions.WorkConstraintsCallback;
import conditions.WorkConstraintsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintControllersTest {
    private static WorkSpec spec(String id, NetworkType type, boolean charging) {
        WorkSpec spec = new WorkSpec(id, "Worker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).setRequiresCharging(charging).build();
        return spec;
    }

    /**
     * Arguments in order: connected, validated, metered, not roaming.
     */
    private static NetworkState network(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    /** A tracker's new state reaches the listener through the controllers that share it. */
    @Test
    public void listenerToldOnNetworkChange() {
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        ConnectivityConstraintController connected = new ConnectivityConstraintController(RuntimeEnvironment.getApplication(), executor, 2);
        MeteredNetworkController metered = new MeteredNetworkController(RuntimeEnvironment.getApplication(), executor);
        List<String> events = new ArrayList<>();
        new WorkConstraintsTracker(new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<String> ids) {
                events.add("met " + ids);
            }

            @Override
            public void onAllConstraintsNotMet(List<String> ids) {
                events.add("not met " + ids);
            }
        }, connected, metered);
        // Both controllers hold the same tracker object, so a single setState reaches both.
        assertTrue(connected.tracker == metered.tracker);

        // The type-2 controller keeps only spec a, which needs CONNECTED, and leaves b out.
        connected.startTracking(Arrays.asList(spec("a", NetworkType.CONNECTED, false), spec("b", NetworkType.METERED, false)));
        metered.startTracking(Collections.singletonList(spec("b", NetworkType.METERED, false)));
        assertEquals(Collections.singletonList("a"), connected.matchingWorkSpecIds);
        // A disconnected starting state is set and its events discarded, so the assertions below
        // see only what later states cause.
        connected.tracker.setState(network(false, false, false, false));
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();

        // Connected, validated and metered: both controllers pass, and each reports its own list,
        // a before b.
        connected.tracker.setState(network(true, true, true, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("met [a]", "met [b]"), events);

        events.clear();
        // Dropping metering keeps a but blocks b, which requires a metered network.
        connected.tracker.setState(network(true, true, false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("met [a]", "not met [b]"), events);

        // With no matching spec left, the controller leaves the tracker and tells nobody.
        events.clear();
        metered.startTracking(Collections.emptyList());
        connected.tracker.setState(network(false, false, false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("not met [a]"), events);
    }

    /** Which specs each type matches, and which states block it. */
    @Test
    public void rulesPerType() {
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        // One controller for each type from 0 to 4, indexed by type, all on the inline executor.
        ConnectivityConstraintController[] byType = new ConnectivityConstraintController[5];
        for (int type = 0; type < 5; type++) {
            byType[type] = new ConnectivityConstraintController(RuntimeEnvironment.getApplication(), executor, type);
        }
        // Type 0 matches a charging spec with no network need and type 1 does not; type 3 matches
        // TEMPORARILY_UNMETERED, and type 2 does not match UNMETERED.
        WorkSpec charging = spec("c", NetworkType.NOT_REQUIRED, true);
        assertTrue(byType[0].meetsConstraints(charging));
        assertFalse(byType[1].meetsConstraints(charging));
        assertTrue(byType[3].meetsConstraints(spec("u", NetworkType.TEMPORARILY_UNMETERED, false)));
        assertFalse(byType[2].meetsConstraints(spec("u", NetworkType.UNMETERED, false)));

        // isSatisfiedBy returns true for a state that blocks, as the final metered assertion shows
        // for a disconnected state: false blocks type 0, and true does not block type 4.
        assertTrue(byType[0].isSatisfiedBy(false));
        assertFalse(byType[4].isSatisfiedBy(true));
        // Connected needs validation on API 26 and above; unmetered needs a connection without metering.
        assertTrue(byType[2].isSatisfiedBy(network(true, false, false, true)));
        assertFalse(byType[2].isSatisfiedBy(network(true, true, true, false)));
        // Metering blocks type 3 even on a connected, validated network, while a connection
        // without metering passes it without validation.
        assertTrue(byType[3].isSatisfiedBy(network(true, true, true, true)));
        assertFalse(byType[3].isSatisfiedBy(network(true, false, false, false)));

        // A roaming state, with the last argument false, blocks the not-roaming controller; an
        // unvalidated, metered state that is not roaming passes. A disconnected state blocks the
        // metered controller.
        NotRoamingNetworkController notRoaming = new NotRoamingNetworkController(RuntimeEnvironment.getApplication(), executor);
        assertTrue(notRoaming.meetsConstraints(spec("r", NetworkType.NOT_ROAMING, false)));
        assertTrue(notRoaming.isSatisfiedBy(network(true, true, false, false)));
        assertFalse(notRoaming.isSatisfiedBy(network(true, false, true, true)));
        MeteredNetworkController metered = new MeteredNetworkController(RuntimeEnvironment.getApplication(), executor);
        assertTrue(metered.isSatisfiedBy(network(false, false, true, true)));
    }
}
