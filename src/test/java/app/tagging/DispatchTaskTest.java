/*
 * Tests DispatchTask, whose second constructor argument chooses what run does with its target,
 * alongside the helpers it drives, from hit dispatch and container loading to measurement, views
 * and streams. A direct executor runs handed-off work on the calling thread, so results can be
 * checked right after run returns, except for the hit delivery that is polled. Each test begins
 * from the hit-service state that TagManagerTest.resetHitService sets.
 */
package app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import dispatch.Dispatcher;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import measurement.BackgroundTransition;
import measurement.FeatureFlags;
import measurement.MeasurementRuntime;
import measurement.SessionManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import session.SessionClient;
import session.SessionState;
import sheets.BottomSheetBehavior;
import sheets.SettlingTracker;
import streams.StreamPair;
import switches.SwitchButton;
import tasks.ListenerEntry;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task on the caller's thread at once, making executor-based code synchronous in
     * these tests.
     */
    private final Executor direct = Runnable::run;

    @Before
    public void setUp() {
        // Resets shared hit-service state so one test's hits start from the same point as every
        // other's.
        TagManagerTest.resetHitService();
    }

    @Test
    public void schedulerAndContainerLoadTimeout() throws Exception {
        List<String> sent = new ArrayList<>();
        new PixelDispatcher(new HitContainer(context), sent::add, direct).sendHit("https://t.test/a", null, null, null, null);
        Dispatcher dispatcher = TrackingManager.getInstance().dispatcher;
        DispatchScheduler scheduler = new DispatchScheduler(dispatcher, direct);
        scheduler.requestDispatch();
        assertFalse(scheduler.pending);
        // Delivery may come later, so sent is polled every 20 ms up to 100 times, about two
        // seconds, before reading the first hit.
        for (int i = 0; i < 100 && sent.isEmpty(); i++)
            Thread.sleep(20);
        assertEquals("https://t.test/a", sent.get(0));

        List<String> ran = new ArrayList<>();
        ContainerLoader loader = new ContainerLoader(direct);
        loader.state = 2;
        loader.pendingTasks.add(() -> ran.add("first"));
        loader.pendingTasks.add(() -> ran.add("second"));
        // In state 2 the task runs every queued task in order, empties the queue and moves the
        // loader to state 4.
        new DispatchTask(loader, 2).run();
        assertEquals(4, loader.state);
        assertEquals(2, ran.size());
        assertTrue(loader.pendingTasks.isEmpty());
        loader.state = 3;
        loader.pendingTasks.add(() -> ran.add("third"));
        // In state 3 the same task leaves the queue alone, so the third task stays waiting.
        new DispatchTask(loader, 2).run();
        assertEquals(1, loader.pendingTasks.size());
    }

    @Test
    public void hiddenUiDispatchesThroughTheServiceWhenConnected() {
        int[] calls = new int[1];
        ServiceBinding binding = new ServiceBinding();
        MemoryTrimListener listener = new MemoryTrimListener(new ContainerManager(context, direct, binding));
        // The first UI_HIDDEN comes before any service is set; of the two trims after the service
        // is set, the service is called once in total.
        listener.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        binding.service = () -> calls[0]++;
        listener.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        listener.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(1, calls[0]);
        binding.service = () -> {
            throw new RemoteException("gone");
        };
        // A RemoteException from the service must not escape onTrimMemory; the test passes only if
        // this call returns.
        listener.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    @Test
    public void backendDispatchesEachRuntimeOnItsExecutor() {
        List<Runnable> first = new ArrayList<>();
        List<Runnable> second = new ArrayList<>();
        TagManagerBackend backend = new TagManagerBackend();
        // With no containers the run does nothing; with two, each container's executor gets
        // exactly one task.
        new DispatchTask(backend, 4).run();
        backend.containers.put("a", new ContainerRuntime(first::add));
        backend.containers.put("b", new ContainerRuntime(second::add));
        new DispatchTask(backend, 4).run();
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }

    @Test
    public void backgroundingLogsTheEngagementTime() {
        MeasurementRuntime runtime = new MeasurementRuntime();
        runtime.config.enabled.add(FeatureFlags.backgroundEngagement);
        runtime.utils().screen.putString("_sn", "home");
        SessionManager manager = new SessionManager(runtime);
        manager.engagement.lastUpdateTime = 1000;
        // The transition at 4500 with the last update at 1000 logs an _ab event whose _et is 4500
        // - 1000 = 3500 and carries the screen name. It also moves lastUpdateTime to 4500, cancels
        // the timeout task and marks the app backgrounded.
        new DispatchTask(new BackgroundTransition(new SessionTracker(manager), 77, 4500), 5).run();
        Object[] event = runtime.events().logged.get(0);
        assertEquals("_ab", event[1]);
        Bundle params = (Bundle) event[3];
        assertEquals(3500, params.getLong("_et"));
        assertEquals("home", params.getString("_sn"));
        assertEquals(4500, manager.engagement.lastUpdateTime);
        assertTrue(manager.engagement.timeoutTask.cancelled);
        assertTrue(runtime.preferences().backgrounded.value);

        runtime.config.enabled.clear();
        // With the backgroundEngagement flag off, the event goes out without _et and the
        // engagement record holds false.
        new DispatchTask(new BackgroundTransition(new SessionTracker(manager), 78, 5000), 5).run();
        assertFalse(((Bundle) runtime.events().logged.get(1)[3]).containsKey("_et"));
        assertEquals(false, manager.engagement.recorded.get(1)[1]);

        runtime.config.paused = true;
        // While paused the event is still logged but with empty params, and no engagement record
        // is added.
        new DispatchTask(new BackgroundTransition(new SessionTracker(manager), 79, 6000), 5).run();
        assertTrue(((Bundle) runtime.events().logged.get(2)[3]).isEmpty());
        assertEquals(2, manager.engagement.recorded.size());
    }

    @Test
    public void listenerKeyboardAndSessionBranches() {
        int[] completions = new int[1];
        new DispatchTask(new ListenerEntry(() -> completions[0]++), 6).run();
        // A null listener is skipped without error, so only the first entry counts a completion.
        new DispatchTask(new ListenerEntry(null), 6).run();
        assertEquals(1, completions[0]);

        View view = new View(context);
        // With 8 the run on a view makes the input method manager show the soft keyboard.
        new DispatchTask(view, 8).run();
        assertTrue(Shadows.shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        SessionClient client = new SessionClient();
        new DispatchTask(client, 9).run();
        assertSame(SessionState.Active, client.state);
        client.active = true;
        // An inactive client moves to Active, and an active one back to Initial.
        new DispatchTask(client, 9).run();
        assertSame(SessionState.Initial, client.state);
    }

    @Test
    public void bottomSheetSettlesUntilTheHelperStops() {
        Queue<Runnable> posted = new ArrayDeque<>();
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        int[] steps = {2};
        // K returns true once and false the second time, so settling posts itself again once
        // before stopping: two runs in all.
        behavior.K = () -> --steps[0] > 0;
        behavior.J = 2;
        SettlingTracker tracker = new SettlingTracker(behavior, posted::add);
        tracker.settleTo(3);
        int runs = 0;
        while (!posted.isEmpty()) {
            posted.remove().run();
            runs++;
        }
        assertEquals(2, runs);
        // When settling stops, J takes the target 3 and the tracker clears pending.
        assertEquals(3, behavior.J);
        assertFalse(tracker.pending);
    }

    @Test
    public void switchStartsItsPendingDragOnce() {
        SwitchButton button = new SwitchButton(context);
        button.s0 = true;
        button.Q = 7;
        button.f0 = 40f;
        button.setChecked(true);
        // With s0 set and the switch checked, one run sets l0 to 1, copies Q into k0.checkedColor
        // and f0 into k0.position, and starts m0.
        new DispatchTask(button, 10).run();
        assertEquals(1, button.l0);
        assertEquals(7, button.k0.checkedColor);
        assertEquals(40f, button.k0.position, 0f);
        assertTrue(button.m0.isStarted());

        SwitchButton unchecked = new SwitchButton(context);
        unchecked.s0 = true;
        unchecked.P = 5;
        unchecked.H = 9f;
        // Unchecked, P goes into k0.color and H into k0.extent instead.
        new DispatchTask(unchecked, 10).run();
        assertEquals(5, unchecked.k0.color);
        assertEquals(9f, unchecked.k0.extent, 0f);

        SwitchButton notDrawn = new SwitchButton(context);
        // With s0 left at its default, the run changes nothing and l0 stays 0.
        new DispatchTask(notDrawn, 10).run();
        assertEquals(0, notDrawn.l0);
    }

    @Test
    public void streamPairClosesBothAndReportsErrors() {
        List<IOException> errors = new ArrayList<>();
        boolean[] closed = new boolean[1];
        InputStream failing = new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() throws IOException {
                throw new IOException("input");
            }
        };
        ByteArrayOutputStream output = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // The input's close failure is handed to the error callback, and the output is still
        // closed afterwards.
        new DispatchTask(new StreamPair(this, failing, output, errors::add), 11).run();
        assertEquals("input", errors.get(0).getMessage());
        assertTrue(closed[0]);
        try {
            // Null streams throw NullPointerException out of run without reporting another error.
            new DispatchTask(new StreamPair(null, null, null, errors::add), 11).run();
            fail();
        } catch (NullPointerException expected) {
            assertEquals(1, errors.size());
        }
    }
}
