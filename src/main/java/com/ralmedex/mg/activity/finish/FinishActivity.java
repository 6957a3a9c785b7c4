/*
 * Result screen shown after a task. The start intent carries a type string that selects the
 * toolbar and headline texts, the two top shortcut cards and the grid below them. onCreate binds
 * the views, then calls setupRecycler (which sets titles and creates the adapter), then bindModel
 * (which needs that adapter), and then registers with EventBus. Tapping either card posts a 10022
 * event holding that card's type. onFinishItemClick receives the event on the main thread and
 * starts the matching activity. Back presses post a 1011 event before the normal back handling.
 */
package com.ralmedex.mg.activity.finish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.clean.MemoryCleanActivity;
import com.ralmedex.mg.activity.cool.CPUCoolActivity;
import com.ralmedex.mg.activity.notification.NotificationActivity;
import com.ralmedex.mg.activity.permission.SecurityCheckActivity;
import com.ralmedex.mg.activity.video.KSActivity;
import com.ralmedex.mg.activity.video.TikTokActivity;
import com.ralmedex.mg.activity.video.WaterMelonVideoActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;
import com.ralmedex.mg.activity.wifi.SpeedUpActivity;
import com.ralmedex.mg.activity.zh.WXScanActivity;
import com.ralmedex.mg.model.FinishItemModel;
import com.ralmedex.mg.model.FinishModel;
import com.beldezo.app.security.applocker.ui.main.LockerMainActivity;

import java.util.List;
import java.util.Random;

import app.text.StringDecoder;
import app.adapter.FinishAdapter;
import app.clean.FinishScreensKt;
import app.clean.PrefsUtils;
import app.pair.TaggedPair;
import common.lib.app.util.system.device.CoolHelper;

import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class FinishActivity extends AppCompatActivity {
    //  常量
    public final static String EXTRA_TYPE = StringDecoder.decode("");

    //  视图
    @BindView(R.id.finish_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.ads_layout)
    public RelativeLayout adsLayout;
    @BindView(R.id.big_title)
    public TextView bigTitle;
    @BindView(R.id.small_title)
    public TextView smallTitle;
    @BindView(R.id.halves_left_icon)
    public AppCompatImageView halvesLeftIcon;
    @BindView(R.id.halves_left_title)
    public AppCompatTextView halvesLeftTitle;
    @BindView(R.id.halves_left_content)
    public AppCompatTextView halvesLeftContent;
    @BindView(R.id.halves_diver)
    public View halvesDiver;
    @BindView(R.id.halves_left_bubble)
    public AppCompatImageView halvesLeftBubble;
    @BindView(R.id.halves_right_icon)
    public AppCompatImageView halvesRightIcon;
    @BindView(R.id.halves_right_title)
    public AppCompatTextView halvesRightTitle;
    @BindView(R.id.halves_right_content)
    public AppCompatTextView halvesRightContent;

    //  变量
    public String leftItemType;
    /**
     * Set by bindModel and sent when the right card is tapped, just as leftItemType is for the
     * left card.
     */
    public String rightItemType;

    //  实例
    public FinishAdapter adapter;
    /**
     * Set only in the TYPE_WATERMELON branch of updateTitles.
     */
    public int randomNumber;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Leaves the caller running. startAndFinish below also finishes the calling activity right
     * after starting this one.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAndFinish(Activity activity, String type) {
        Intent intent = new Intent(activity, FinishActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    //  x~y随机整数
    public final int randomInRange(int x, int y) {
        // nextInt(y) gives a value from 0 to y−1, so y must be positive. That value is reduced
        // modulo (y−x+1) and shifted by x. For x=15 and y=30, a draw of 29 becomes 29 % 16 + 15 =
        // 28, and any result lands between 15 and 30.
        return (new Random().nextInt(y) % (y - x + 1)) + x;
    }

    /**
     * This activity is registered with EventBus, so its own onFinishItemClick receives this event.
     * The left card also reacts to taps on its bubble image.
     */
    @OnClick({R.id.halves_left_icon, R.id.halves_left_title, R.id.halves_left_bubble, R.id.halves_left_content})
    public void halvesLeftClick() {
        EventBus.getDefault().post(new TaggedPair<>(10022, new Pair<>(leftItemType, 0)));
    }

    @OnClick({R.id.halves_right_icon, R.id.halves_right_title, R.id.halves_right_content})
    public void halvesRightClick() {
        EventBus.getDefault().post(new TaggedPair<>(10022, new Pair<>(rightItemType, 0)));
    }

    public final void prepareAds(String type) {
    }

    public final void bindAll(String type) {
        showAds(type, adsLayout);
        prepareAds(type);
    }

    /**
     * adapter must already exist, so setupRecycler has to run first.
     */
    public final void bindModel(String type) {
        FinishModel finishModel = FinishScreensKt.getFinishModel(this, type);
        leftItemType = finishModel.getLeft().getSecurityEntryItemType();
        rightItemType = finishModel.getRight().getSecurityEntryItemType();

        //绑定上部的两栏标签
        halvesLeftIcon.setImageResource(finishModel.getLeft().getSecurityImageRes());
        halvesLeftTitle.setText(finishModel.getLeft().getSecurityTitle());
        halvesLeftContent.setText(finishModel.getLeft().getSecurityContent());
        // When the right item's title equals a fixed sentinel string, the right card and its
        // divider are hidden. Its icon and texts are still set below.
        if (finishModel.getRight().getSecurityTitle().equals(StringDecoder.decode(""))) {
            halvesRightIcon.setVisibility(View.GONE);
            halvesRightTitle.setVisibility(View.GONE);
            halvesRightContent.setVisibility(View.GONE);
            halvesDiver.setVisibility(View.GONE);
        } else {
            halvesRightIcon.setVisibility(View.VISIBLE);
            halvesRightTitle.setVisibility(View.VISIBLE);
            halvesRightContent.setVisibility(View.VISIBLE);
            halvesDiver.setVisibility(View.VISIBLE);
        }
        halvesRightIcon.setImageResource(finishModel.getRight().getSecurityImageRes());
        halvesRightTitle.setText(finishModel.getRight().getSecurityTitle());
        halvesRightContent.setText(finishModel.getRight().getSecurityContent());

        //绑定下部的RecyclerView
        List<FinishItemModel> finalList = finishModel.getList();
        // The left item always goes first and the right item is appended only when its card is
        // shown. Both are added to the list obtained from getList before the adapter is handed
        // getList().
        finalList.add(0,finishModel.getLeft());
        if (!finishModel.getRight().getSecurityTitle().equals(StringDecoder.decode(""))) {
            finalList.add(finishModel.getRight());
        }
        adapter.setItems(finishModel.getList());
    }


    public final void setupRecycler(String type) {
        updateTitles(type);
        adapter = new FinishAdapter();
        // Four-column grid. setHasFixedSize tells RecyclerView that item changes do not resize the
        // RecyclerView itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public final void updateTitles(String type) {
        // A null or empty type leaves the titles as they are in the layout.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        TextView barTitle = findViewById(R.id.barTitle);

        // The type is compared against the TYPE_ constants in order, and only the first match sets
        // barTitle, bigTitle and smallTitle.
        if (type.equals(TYPE_NOTIFICATION)) {
            barTitle.setText(getResources().getString(R.string.junk_clean_title));
            bigTitle.setText(StringDecoder.decode(""));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_BATTERY)) {
            barTitle.setText(getResources().getString(R.string.finish_battery_done));
            bigTitle.setText(StringDecoder.decode(""));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_WIFI_SCAN)) {
            barTitle.setText(getResources().getString(R.string.finish_wifi_check));
            bigTitle.setText(StringDecoder.decode(""));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_CPU)) {
            barTitle.setText(getResources().getString(R.string.video_cache_clean));
            // The boolean preference defaults to false and chooses between two headline pairs.
            Boolean cpuCooled = PrefsUtils.getPreference(this, StringDecoder.decode(""), false);
            if (cpuCooled) {
                bigTitle.setText(StringDecoder.decode(""));
                smallTitle.setText(StringDecoder.decode(""));
            } else {
                bigTitle.setText(StringDecoder.decode(""));
                smallTitle.setText(StringDecoder.decode(""));
            }
        } else if (type.equals(TYPE_SECURITY)) {
            barTitle.setText(getResources().getString(R.string.battery_saver));
            // Ranges from 10 to 29 and is placed between two fixed strings in the headline.
            int riskCount = new Random().nextInt(20) + 10;
            bigTitle.setText(StringDecoder.decode("") + riskCount + StringDecoder.decode(""));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_TIKTOK)) {
            barTitle.setText(getResources().getString(R.string.cpu_cooler));
            bigTitle.setText(getResources().getString(R.string.finish_cpu_cooled));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_KUAISHOU)) {
            barTitle.setText(getResources().getString(R.string.finish_notification_clean));
            // The stored string, or the fallback when it is absent, is inserted into the
            // finish_next_clean format.
            String timeToNext = PrefsUtils.getPreference(this, StringDecoder.decode(""), StringDecoder.decode(""));
            smallTitle.setText(String.format(getString(R.string.finish_next_clean), timeToNext));
            bigTitle.setText(getString(R.string.finish_notification_done));
        } else if (type.equals(TYPE_LOCKER)) {
            barTitle.setText(getResources().getString(R.string.memory_boost));
            // When memory was freed, the amount is shown as a human-readable size. Otherwise a
            // fixed message is shown.
            if(CoolHelper.hasFreedMemory(this)){
                long freedMemory = CoolHelper.freedMemory(this);
                bigTitle.setText(getString(R.string.finish_memory_freed, Formatter.formatShortFileSize(this, freedMemory)));
                smallTitle.setText(StringDecoder.decode(""));
            } else{
                bigTitle.setText(getString(R.string.finish_memory_good));
                smallTitle.setText(StringDecoder.decode(""));
            }
        } else if (type.equals(TYPE_MEMORY)) {
            barTitle.setText(getResources().getString(R.string.virus_scan));
            bigTitle.setText(getString(R.string.finish_no_threat));
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_WATERMELON)) {
            barTitle.setText(getResources().getString(R.string.finish_short_video));
            // Ranges from 15 to 30, as traced in randomInRange, and is inserted into the
            // finish_items_cleaned text.
            randomNumber = randomInRange(15, 30);
            bigTitle.setText(getString(R.string.finish_items_cleaned, randomNumber)
                    + StringDecoder.decode(""));
            int yesterdayFans = PrefsUtils.getPreference(this, StringDecoder.decode(""), 0);
            int increase = randomNumber/100;
            smallTitle.setText(StringDecoder.decode(""));
        } else if (type.equals(TYPE_SPEED_UP)) {
            barTitle.setText(getResources().getString(R.string.finish_speed_up));
            bigTitle.setText(StringDecoder.decode(""));
            smallTitle.setText(StringDecoder.decode(""));
        }
    }

    public final void showAds(String type, RelativeLayout layout) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals(TYPE_LOCKER)) {
        } else {
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers get the event while this activity is
        // still finishing.
        EventBus.getDefault().post(new TaggedPair<>(1011, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        ButterKnife.bind(this);

        // May be null if the intent has no extra. updateTitles and showAds then return early, but
        // bindModel still passes it to getFinishModel.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        setupRecycler(type);
        bindModel(type);
        bindAll(type);

        findViewById(R.id.backButton).setOnClickListener(v -> onBackClick(v));
        // Registers only after the views and model are bound, so an incoming click event never
        // sees unset fields. Unregistering happens in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFinishItemClick(TaggedPair<String, Integer> event) {
        // Events with other codes, and those with a null type, are ignored. The type is matched
        // against fixed strings in order, and the first match starts its activity.
        if (event.getCode() == 10022) {
            String type = event.getValue().first;
            if (type != null) {
                if (type.equals(StringDecoder.decode(""))) {
                    NotificationActivity.start(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    BatteryOptimizationActivity.start(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    MemoryCleanActivity.launch(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    CPUCoolActivity.start(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    SecurityCheckActivity.launch(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    TikTokActivity.start(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    KSActivity.launch(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    startActivity(LockerMainActivity.newIntent(this));
                } else if (type.equals(StringDecoder.decode(""))) {
                    WaterMelonVideoActivity.launch(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    WXScanActivity.startWithSource(this, StringDecoder.decode(""));
                } else if (type.equals(StringDecoder.decode(""))) {
                    SpeedUpActivity.start(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    CleanActivity.launchIfNotRecent(this);
                } else if (type.equals(StringDecoder.decode(""))) {
                    VirusScanningActivity.start(this);
                }
                // This check is separate from the chain above, so a type that matched nothing
                // still finishes this screen unless it equals this one string.
                if (!type.equals(StringDecoder.decode(""))) {
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // From API 21 the status bar is made transparent. From API 23 the content is also laid out
        // behind it, with dark status bar icons. All of this happens before super.onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    /**
     * Static initializers run in textual order before any instance exists, so declaring these
     * after the methods that use them is fine.
     */
    public final static String TYPE_NOTIFICATION = StringDecoder.decode("");
    public final static String TYPE_SPEED_UP = StringDecoder.decode("");
    public final static String TYPE_WATERMELON = StringDecoder.decode("");
    public final static String TYPE_LOCKER = StringDecoder.decode("");
    public final static String TYPE_TIKTOK = StringDecoder.decode("");
    public final static String TYPE_SECURITY = StringDecoder.decode("");
    public final static String TYPE_WIFI_SCAN = StringDecoder.decode("");
    public final static String TYPE_BATTERY = StringDecoder.decode("");
    public final static String TYPE_CPU = StringDecoder.decode("");
    public final static String TYPE_MEMORY = StringDecoder.decode("");
    public final static String TYPE_KUAISHOU = StringDecoder.decode("");
}
