// Stand-in for the start-up task runner SDK (not served): there are no SDK tasks to run here.
package lib.startup.core.init;

public final class StartupTask {

    private StartupTask() {
    }

    public static void run() {
    }
}
