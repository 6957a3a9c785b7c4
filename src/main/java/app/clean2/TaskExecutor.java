/*
 * Runs background work on one shared scheduled pool and keeps the returned futures so that work
 * still queued can be withdrawn. execute and cancelAll are synchronized on the class, so pruning,
 * adding and clearing the future list do not interleave.
 */
package app.clean2;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description: 后台任务执行器
 */
public class TaskExecutor {

    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(30);

    static {
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        // 被拒绝的任务直接忽略
        executor.setRejectedExecutionHandler((r, executor) -> {
        });
    }


    // submit 返回的任务：队列里放的是它们，不是传入的 runnable；已完成的在下次 execute 时移除
    public static ArrayList<Future<?>> pendingTasks = new ArrayList<>();

    public static synchronized void execute(Runnable runnable) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        // Walks backwards so that removing an element does not shift indexes still to be visited.
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            if (pendingTasks.get(i).isDone()) pendingTasks.remove(i);
        }
        pendingTasks.add(executor.submit(runnable));
    }

    public static synchronized void cancelAll() {
        if (pendingTasks != null) {
            if (!pendingTasks.isEmpty()) {
                for (int i = 0; i < pendingTasks.size(); i++) {
                    Future<?> task = pendingTasks.get(i);
                    // remove drops only work still waiting in the queue; a task already running is
                    // not interrupted.
                    executor.remove((Runnable) task);
                }
            }
            // The list is dropped after cancelling and recreated by the next execute.
            pendingTasks = null;
        }
    }

}
