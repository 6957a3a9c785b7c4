/*
 * Shows a CPU temperature that drops in steps over a few seconds, then opens the finish screen and
 * closes itself. initView runs loadTemperature, showTemperature and startCooling in that order.
 * The display needs cpuTemperature, and the progress callbacks need both cpuTemperature and
 * coolingAmount. The countdown subscription is kept in the disposable field so that onDestroy can
 * cancel it. While the windmill animation runs, the system back button and the toolbar back both
 * show an exit dialog instead of leaving.
 */
package com.ralmedex.mg.activity.cool;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;

import java.math.BigDecimal;
import java.util.Random;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.clean.RxUtils;
import app.pair.TaggedPair;
import common.lib.app.util.system.device.CoolHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;

public class CPUCoolActivity extends BaseProgressActivity {

    @BindView(R.id.windmillAnimView)
    public LottieAnimationView windmillAnimView;

    @BindView(R.id.textTemperature)
    public TextView textTemperature;

    /**
     * Set in onSubscribe. It is disposed either when progress turns negative or in onDestroy.
     */
    public Disposable disposable;
    /**
     * The temperature read at start. It is the value shown when progress is 1.
     */
    public float cpuTemperature;
    /**
     * How far the shown temperature can drop below cpuTemperature when progress reaches 0.
     */
    public float coolingAmount;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service or the application,
     * start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPUCoolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void loadTemperature() {
        cpuTemperature = CoolHelper.readTemperature(this);
        // The rate is a percentage from 5 to 14. For example, 50.0 with a rate of 10 gives a
        // coolingAmount of 5.0.
        int coolingRate = new Random().nextInt(10) + 5;
        coolingAmount = (cpuTemperature * coolingRate) / 100;
    }

    public final void showTemperature() {
        // The toolbar is initialised before its title is set.
        initToolbar();
        setToolbarTitle(getString(R.string.cpu_cooler));
        textTemperature.setText(getString(R.string.cpu_temperature, String.valueOf(cpuTemperature)));
    }

    public final void startCooling() {
        // Either 3 or 4. It is passed to the countdown together with 500.
        int scanTime = new Random().nextInt(2) + 3;

        // These one-element arrays let the anonymous observer write to state that is declared
        // outside it.
        final BigDecimal[] temperatureDecimal = new BigDecimal[1];
        final float[] displayTemperature = new float[1];
        final int[] progressPercent = new int[1];
        final Double[] lastProgress = new Double[1];
        final Double[] currentTemperature = new Double[1];
        // Ranges from 40 to 79. It is the upper bound, exclusive, of the middle cooling stage.
        final int threshold = new Random().nextInt(40) + 40;

        RxUtils.countdownProgress(this, scanTime, 500, new Observer<Double>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Double value) {
                lastProgress[0] = value;
                // For example, with cpuTemperature 50, coolingAmount 5 and value 0.5, the result
                // is 50 - 5 × 0.5 = 47.5.
                currentTemperature[0] = cpuTemperature - coolingAmount * (1 - lastProgress[0]);
                temperatureDecimal[0] = BigDecimal.valueOf(currentTemperature[0]);
                // Rounds half up to one decimal place, so 47.25 is shown as 47.3.
                displayTemperature[0] = temperatureDecimal[0].setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                textTemperature.setText(getString(R.string.cpu_temperature, String.valueOf(displayTemperature[0])));

                //  运行不同阶段的降温
                progressPercent[0] = (int) (value * 100);
                // Percentages from 31 to threshold−1 run the middle stage, and those below 20 run
                // the final stage. From 20 to 30, and from threshold upward, neither stage runs.
                if (30 < progressPercent[0] && progressPercent[0] < threshold) {
                    onMiddleStage();
                } else if (progressPercent[0] < 20) {
                    onFinalStage();
                }

                //  结束条件
                if (lastProgress[0] < 0) {
                    if (!disposable.isDisposed()) {
                        onComplete();
                        disposable.dispose();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                //  停止转动扇页
                windmillAnimView.clearAnimation();
                // Runs after the fan animation is cleared. Event code 1001 is then posted with an
                // empty pair, and the finish screen replaces this activity.
                CoolHelper.coolDown(getApplicationContext());

                EventBus.getDefault().post(new TaggedPair<>(1001, new Pair<>("", "")));

                //  跳转完成页
                FinishActivity.startAndFinish(CPUCoolActivity.this, StringDecoder.decode(""));
            }
        });
    }

    /**
     * Order matters, because each step reads fields that the step before it sets.
     */
    @Override
    public void initView() {
        loadTemperature();
        showTemperature();
        startCooling();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cpu_cool;
    }

    @Override
    public void onBackPressed() {
        // The animation acts as the "still running" flag. Leaving mid-run needs confirmation
        // through the dialog.
        if (windmillAnimView != null && windmillAnimView.isAnimating()) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        releaseResources();

        if (windmillAnimView != null) {
            windmillAnimView.clearAnimation();
            windmillAnimView.removeAllAnimatorListeners();
        }

        // Disposing here stops further onNext calls from touching views after the activity is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onToolbarBack() {
        if (windmillAnimView != null && windmillAnimView.isAnimating()) {
            showExitDialog();
            return;
        }

        super.onToolbarBack();
    }
}
