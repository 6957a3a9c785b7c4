package app.common.core.base;

/** Base of the screens that run a timed progress: the stages the progress passes through. */
public abstract class BaseProgressActivity extends BaseActivity {

    public static final int STAGE_START = 0;
    public static final int STAGE_MIDDLE = 1;
    public static final int STAGE_FINAL = 2;
    public static final int STAGE_LAST = 3;

    protected int stage = STAGE_START;

    public void onMiddleStage() {
        stage = STAGE_MIDDLE;
    }

    public void onFinalStage() {
        stage = STAGE_FINAL;
    }

    public void onLastStage() {
        stage = STAGE_LAST;
    }
}
