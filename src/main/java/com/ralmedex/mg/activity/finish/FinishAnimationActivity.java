/*
 * Plays a Lottie animation and, when it ends, opens FinishActivity with the message passed to
 * start, then closes itself. start stores the message in the static pendingMessage as well as in
 * the intent, and launchFinishActivity reads only the static copy. A later start call therefore
 * overwrites the message used by an earlier instance whose animation has not yet ended.
 */
package com.ralmedex.mg.activity.finish;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import app.pair.TaggedPair;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

public class FinishAnimationActivity extends BaseActivity {
  public static String extraKey = StringDecoder.decode("");

  @BindView(R.id.lottie)
  public LottieAnimationView cleanAnimation;

  public static String pendingMessage = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_finish_animation;
  }

  @Override
  public void initView() {
    setToolbarTitle("");
    cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        launchFinishActivity();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  public final void launchFinishActivity() {
    FinishActivity.start(this, pendingMessage);
    finish();
  }

  /**
   * start
   */
  public static void start(Context context, String data) {
    pendingMessage = data;
    Intent starter = new Intent(context, FinishAnimationActivity.class);
    starter.putExtra(extraKey, data);
    // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context.
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  public void onBackPressed() {
    // Back posts event code 1011 with the pair (1, 1) on the default EventBus before the normal
    // back handling finishes the activity.
    EventBus.getDefault().post(new TaggedPair<>(1011, new Pair<>(1, 1)));
    super.onBackPressed();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (cleanAnimation != null) {
      cleanAnimation.clearAnimation();
    }
  }
}
