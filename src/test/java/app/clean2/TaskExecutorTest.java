/*
 * Tests TaskExecutor's cancelAll and its pendingTasks bookkeeping. A task queued behind busy
 * worker threads must never run once cancelAll is called. Futures of tasks that have finished must
 * not stay in pendingTasks.
 */
package app.clean2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmedex.mg.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The background runner the scanners share: what a stopped scan cancels, and what it keeps. */
public class TaskExecutorTest extends AppTest {

    @Test
    public void cancelAllDropsQueuedTasksAndFinishedTasksAreLetGo() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // While the latch holds the worker threads, the next task can only wait in the queue, so
        // cancelAll reaches it before it can start.
        CountDownLatch release = occupyTaskThreads();
        try {
            TaskExecutor.execute(() -> ran.set(true));
            TaskExecutor.cancelAll();
        } finally {
            // The threads are released in finally so they are freed even if a call above throws,
            // and later tasks are not blocked.
            release.countDown();
        }
        CountDownLatch later = new CountDownLatch(1);
        TaskExecutor.execute(later::countDown);
        // A task submitted after the release running proves the threads are free again. Only after
        // that does ran being false show that the cancelled task never ran.
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertFalse(ran.get());

        for (int i = 0; i < 3; i++) {
            TaskExecutor.execute(() -> { });
        }
        // The list is copied first because pendingTasks can change as tasks finish. get then waits
        // for each of the three tasks.
        for (Object task : new ArrayList<Object>(TaskExecutor.pendingTasks)) {
            ((Future<?>) task).get(5, TimeUnit.SECONDS);
        }
        TaskExecutor.execute(() -> { });
        // After three finished tasks, only the new one is counted: 3 done plus 1 fresh gives a
        // size of 1, not 4.
        assertEquals(1, TaskExecutor.pendingTasks.size());
    }
}
