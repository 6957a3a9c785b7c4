/*
 * Security-check screen that reveals six rows one after another, spinning each row's icon for one
 * second and then swapping it for the safe icon before starting the next row. The sequence is
 * driven purely by animation-end callbacks: each check method schedules the next, onMiddleStage
 * fires after the first row, onFinalStage after the fourth, and the last row opens
 * FinishAnimationActivity and closes this one. No check result is computed here; every row ends on
 * the same icon. initView starts the sequence after the toolbar and its title are set.
 */
package com.ralmedex.mg.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;

import butterknife.BindView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;

/**
 * 安全检测页。
 */
public class SecurityCheckActivity extends BaseProgressActivity {
    /**
     * Each check step uses one icon and the container row around it; both are bound by the
     * matching ViewBinding class.
     */
    @BindView(R.id.fake)
    public ImageView fake;
    @BindView(R.id.fishing)
    public ImageView fishing;
    @BindView(R.id.dns)
    public ImageView dns;
    @BindView(R.id.encrypt)
    public ImageView encrypt;
    @BindView(R.id.arp)
    public ImageView arp;
    @BindView(R.id.ssl)
    public ImageView ssl;
    @BindView(R.id.fake_layout)
    public LinearLayout fakeLayout;
    @BindView(R.id.fishing_layout)
    public LinearLayout fishingLayout;
    @BindView(R.id.dns_layout)
    public LinearLayout dnsLayout;
    @BindView(R.id.encrypt_layout)
    public LinearLayout encryptLayout;
    @BindView(R.id.arp_layout)
    public LinearLayout arpLayout;
    @BindView(R.id.ssl_layout)
    public LinearLayout sslLayout;

    /**
     * NEW_TASK allows launching from a non-activity context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SecurityCheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void checkFake() {
        fakeLayout.setVisibility(View.VISIBLE);
        // The row is shown first, then the spin is attached; clearAnimation in the end callback
        // stops the finished rotation before the icon changes.
        fake.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                fake.setImageResource(R.drawable.icon_safe_ic);
                fake.clearAnimation();

                // onMiddleStage is an inherited progress hook and runs once, between the first and
                // second rows.
                onMiddleStage();
                checkFishing();
            }
        }));
    }

    public final void checkFishing() {
        fishingLayout.setVisibility(View.VISIBLE);
        fishing.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                fishing.setImageResource(R.drawable.icon_safe_ic);
                fishing.clearAnimation();

                checkDns();
            }
        }));
    }

    public final void checkDns() {
        dnsLayout.setVisibility(View.VISIBLE);
        dns.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                dns.setImageResource(R.drawable.icon_safe_ic);
                dns.clearAnimation();

                checkEncrypt();
            }
        }));
    }

    public final void checkEncrypt() {
        encryptLayout.setVisibility(View.VISIBLE);
        encrypt.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                encrypt.setImageResource(R.drawable.icon_safe_ic);
                encrypt.clearAnimation();

                // The final progress stage is signalled after four of the six rows, while the last
                // two rows still run.
                onFinalStage();
                checkArp();
            }
        }));
    }

    public final void checkArp() {
        arpLayout.setVisibility(View.VISIBLE);
        arp.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                arp.setImageResource(R.drawable.icon_safe_ic);
                arp.clearAnimation();

                checkSsl();
            }
        }));
    }

    public final void checkSsl() {
        sslLayout.setVisibility(View.VISIBLE);
        ssl.setAnimation(createSpinAnimation(1000, new AnimationEndListener() {
            @Override
            public void onEnd() {
                ssl.setImageResource(R.drawable.icon_safe_ic);
                ssl.clearAnimation();

                // This screen finishes right after launching the finish screen, so back does not
                // return to the completed check.
                FinishAnimationActivity.start(SecurityCheckActivity.this, StringDecoder.decode(""));
                finish();
            }
        }));
    }
    
    /**
     * Rotates three full turns, 0 to 1080 degrees, around the view centre at constant speed; with
     * the 1000 ms used by every caller, that is about one turn every 333 ms.
     */
    public final Animation createSpinAnimation(long duration, final AnimationEndListener listener) {
        Animation rotate = new RotateAnimation(0f, 360 * 3f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end event is forwarded, so listener must be non-null; start and repeat
                // are ignored.
                listener.onEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return rotate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_check;
    }

    @Override
    public void initView() {
        initToolbar();
        // 一开始显示的标题
        setToolbarTitle(getString(R.string.security_detection));
        // Starts the chain; every later step is triggered from the previous step's animation end.
        checkFake();
    }

    /**
     * Narrower callback than Animation.AnimationListener, so each step supplies only its end
     * action.
     */
    public interface AnimationEndListener {
        void onEnd();
    }
}
