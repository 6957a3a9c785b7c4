package app.clean2;

import java.util.ArrayList;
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


    public static ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public static void execute(Runnable runnable) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(runnable);
        executor.submit(runnable);
    }

    public static void cancelAll() {
        if (pendingTasks != null) {
            if (!pendingTasks.isEmpty()) {
                for (int i = 0; i < pendingTasks.size(); i++) {
                    Runnable runnable = pendingTasks.get(i);
                    executor.remove(runnable);
                }
            }
            pendingTasks = null;
        }
    }

}
