/*
 * Every test that starts app work calls settle before checking results, and calls reset in its
 * @After. Because reset settles first, no task left from a finished test writes into the state of
 * the next one.
 */
package ua.a5.riddles.it;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import ua.a5.riddles.it.model.db.CoreDataManager;
import ua.a5.riddles.it.model.db.JokesManager;
import ua.a5.riddles.it.tasks.AsyncDataLoader;
import ua.a5.riddles.it.view.activity.AcMainMenu;

/**
 * The host's part of a run under Robolectric: lets the app's background tasks and main looper
 * come to rest, and forgets the app's singletons between tests.
 */
public class AppRun {

    /** Runs the main looper until it and AsyncTask's pool have been idle for a while (at most 30 s). */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        // Five quiet rounds in a row, about 40 ms each, are required, so work that appears after a
        // short pause restarts the count. For example, being busy on round 3 resets quiet to 0.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock on 20 ms and runs what falls due, which
            // delivers results that pool threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            // The real sleep gives pool threads time to make progress between checks.
            Thread.sleep(20);
        }
    }

    /**
     * The singletons outlive a test's application: once its tasks are at rest, the next one
     * starts without them.
     */
    public static void reset() throws Exception {
        settle();
        for (Class<?> c : new Class<?>[] {CoreDataManager.class, JokesManager.class, AsyncDataLoader.class}) {
            // Each listed class must declare a static field named _instance; otherwise
            // getDeclaredField throws and the reset fails.
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // These static flags also outlive a test, so they return to their initial values here.
        AsyncDataLoader.loadingStarted = false;
        AcMainMenu.progress = null;
    }
}
