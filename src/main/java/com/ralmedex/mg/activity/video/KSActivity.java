/*
 * Runs a storage scan screen and hands its result to a follow-up screen. initView shows three
 * placeholder rows labelled from string resources, then starts StorageScanner. While the scan
 * runs, EventBus events with code 1016 update the running total and the current file name. When
 * the scan completes, the callback rebuilds the rows with sizes, records a function event, stores
 * the total in preferences and posts a message that shows the final total and reveals the clear
 * button. The clear button opens the finish or animation screen depending on the shown total, and
 * until it is visible, back asks for confirmation.
 */
package com.ralmedex.mg.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.function.FunctionEventModel;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.TikTokUIModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.text.StringDecoder;
import app.common.core.adapter.ModelAdapter;
import app.common.core.base.BaseActivity;
import app.clean.PrefsUtils;
import app.pair.TaggedPair;
import app.clean2.SizeFormatter;
import app.clean2.StorageScanner;
import app.common.core.utils.ui.view.DimensionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.util.Pair;

public class KSActivity extends BaseActivity {

    @BindView(R.id.ui_total)
    public TextView mTotalSize;

    @BindView(R.id.ui_unit)
    public TextView mTotalUnit;
    @BindView(R.id.ui_file)
    public TextView mUIFile;
    @BindView(R.id.btn_clear)
    public Button mClearButton;
    @BindView(R.id.ui_data_list)
    public LRecyclerView mRecyclerView;

    public ModelAdapter adapter;
    public ArrayList<TikTokUIModel> models = new ArrayList<>();
    public String[] labels;
    /**
     * One slot per row label; initView creates exactly three labels and the scan callback writes
     * all three slots, so labels and sizes must stay the same length.
     */
    public long sizes[] = new long[3];
    /**
     * Tag that marks the scan-complete message; handleMessage ignores any message with a different
     * what value.
     */
    public int messageWhat = 1103;
    /**
     * The no-argument Handler uses the Looper of the thread that creates the activity, so
     * updateResult runs on the UI thread whichever thread posts the message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                updateResult(msg);
            }
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, KSActivity.class);
        // The flag lets launch accept a non-activity Context, such as an application context,
        // which startActivity would otherwise reject.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Appends one row per label, each with a decoded placeholder size and status 0; it never
     * clears models, so a second call would double the rows.
     */
    public final void buildModels() {
        for (int i = 0; i < labels.length; i++) {
            TikTokUIModel model = new TikTokUIModel();
            model.setText(labels[i]);
            model.setMb(StringDecoder.decode(""));
            model.setStatus(0);
            models.add(model);
        }
    }


    /**
     * 启动清理动画界面
     */
    public final void openAnimation() {
        Intent intent = new Intent(this, KsAnimationActivity.class);
        startActivity(intent);
        // finish removes this screen, so back from the next screen does not return to the scan
        // results.
        finish();
    }

    public final void openFinish() {
        Intent intent = new Intent(this, TikTokFinishActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * msg.obj must be the formatted total, and splitting it on the decoded separator must give at
     * least two parts, number then unit, or reading index 1 throws ArrayIndexOutOfBoundsException.
     */
    public final void updateResult(Message msg) {
        String totalSizeText = (String) msg.obj;

        // 重新定义header，显示最终清理状态，
        mTotalSize.setText(totalSizeText.split(StringDecoder.decode(""))[0]);
        mTotalUnit.setText(totalSizeText.split(StringDecoder.decode(""))[1]);
        mUIFile.setVisibility(View.INVISIBLE);
        // The button is revealed and loading hidden only when rows exist; after a completed scan
        // that means the three rebuilt rows.
        if(models!=null && models.size()>0){
            mClearButton.setVisibility(View.VISIBLE);
            hideLoading();
            mRecyclerView.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.btn_clear)
    public void clearClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));

        // The shown total is compared with two decoded strings: a match opens the finish screen
        // directly, and any other value opens the cleaning animation.
        String dataStr = mTotalSize.getText().toString();
        if (StringDecoder.decode("").equals(dataStr) || StringDecoder.decode("").equals(dataStr)) {
            openFinish();
        } else {
            openAnimation();
        }
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.quick_title_one));
        // Reassigns the field the view binding already set, using the same view id.
        mRecyclerView = findViewById(R.id.ui_data_list);
        // RecyclerView的基本组件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        adapter = new ModelAdapter(this);
        labels = new String[]{getResources().getString(R.string.vedio_one), getResources().getString(R.string.vedio_two), getResources().getString(R.string.vedio_three)};
        buildModels();
        adapter.setData(models);
        mRecyclerView.setAdapter(adapter);
        mUIFile.setVisibility(View.VISIBLE);
        StorageScanner.scanStorage(new StorageScanner.ScanCallback() {
            @Override
            public void onScanComplete(long... total) {
                // The placeholder rows are removed first, so the list ends with exactly three rows
                // rather than six.
                models.clear();
                Random random = new Random();
                // Slots 1 to 3 of total are read and slot 0 is unused, so the callback must pass
                // at least four values. A zero is replaced by a random value from 0 to 49999; for
                // example, total[2] == 0 gives sizes[1] in that range.
                sizes[0] = total[1] == 0 ? random.nextInt(50000) : total[1];
                sizes[1] = total[2] == 0 ? random.nextInt(50000) : total[2];
                sizes[2] = total[3] == 0 ? random.nextInt(50000) : total[3];
                for (int i = 0; i < labels.length; i++) {
                    TikTokUIModel model = new TikTokUIModel();
                    model.setText(labels[i]);
                    model.setMb(SizeFormatter.formatSize(sizes[i]).replace(StringDecoder.decode(""), " "));
                    model.setStatus(1);
                    models.add(model);
                }

                String totalSizeStr = SizeFormatter.formatSize(sizes[0] + sizes[1] + sizes[2]);
                // Reports 1 when the three-slot sum is positive and 0 otherwise; a random fill can
                // itself be 0, so both outcomes stay possible.
                FunctionEventModel.track(KSActivity.this, (sizes[0] + sizes[1] + sizes[2]) > 0 ? 1 : 0);
                //把清理的值保存到SP中
                long totalSize = sizes[0] + sizes[1] + sizes[2];
                // The raw byte total, not the formatted string, is stored under a decoded key.
                PrefsUtils.putPreference(KSActivity.this, StringDecoder.decode(""), totalSize);
                Message msg = new Message();
                msg.what = messageWhat;
                msg.obj = totalSizeStr;
                // The callback only posts the formatted total; the handler applies it to the views
                // later.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ks_optimize;
    }

    @Override
    public void onBackPressed() {
        // A visible clear button marks that the result is shown; before that, back opens
        // showExitDialog instead of leaving.
        if (DimensionUtils.isViewVisible(mClearButton)) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, because registration is
     * tied to those callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair pair) {
        if (pair.getCode() == 1016) {
            // 因为有可能还没有执行到updateResult， 被接收的信息便发送过来了，但是这个时候界面已经有结果了，
            // 这个时候可能会被覆盖掉，所以做一个判定， 如果有结果了，就不走接下来的逻辑了。
            if (StorageScanner.scanFinished) {
                // Once the scan has finished, late progress events are dropped so they cannot
                // overwrite the final total.
                return;
            }
            // The pair value must hold a File as first and a Long size as second; other types fail
            // the casts below.
            Pair result = pair.getValue();
            String[] data = SizeFormatter.formatSize((Long) result.second).split(StringDecoder.decode(""));
            mTotalSize.setText(data[0]);
            mTotalUnit.setText(data[1]);
            File file = (File) result.first;
            mUIFile.setText(StringDecoder.decode("") + file.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 扫描完成后不清空：动画页要删除这些文件
        if (!StorageScanner.scanFinished) StorageScanner.resetState();
        // Unregistering on every stop balances the register in onStart; EventBus throws if a
        // subscriber that is already registered registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onToolbarBack() {
        // The toolbar back arrow follows the same rule as the system back key.
        if (DimensionUtils.isViewVisible(mClearButton)) {
            super.onToolbarBack();
        } else {
            showExitDialog();
        }
    }
}
