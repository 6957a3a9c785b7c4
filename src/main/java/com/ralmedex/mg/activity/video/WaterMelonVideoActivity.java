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

import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.bi.track.function.FunctionEventModel;
import com.ralmedex.mg.model.TikTokUIModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;
import com.ralmedex.mg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.text.StringDecoder;
import app.common.core.adapter.ModelAdapter;
import app.common.core.base.BaseActivity;
import app.clean.PrefsUtils;
import app.pair.TaggedPair;
import app.cleaner.common.util.scan.CacheScanner;
import app.clean2.SizeFormatter;
import app.common.core.utils.ui.view.DimensionUtils;
import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMelonVideoActivity extends BaseActivity {

    public String[] titles;
    public ModelAdapter adapter;
    public ArrayList<TikTokUIModel> models = new ArrayList<>();
    @BindView(R.id.rubbish_list)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.btn_clear)
    public Button mClearButton;

    @BindView(R.id.tv_total_size)
    public TextView mTotalSize;
    @BindView(R.id.tv_total_unit)
    public TextView mTotalUnit;
    @BindView(R.id.tv_current_file)
    public TextView mUIFile;

    public long[] sizes = new long[3];

    public int updateMessageId=1103;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what ==updateMessageId){
                applyResult(msg);
            }
        }
    };

    public final void fillModels() {
        int length = titles.length;
        for (int i = 0;i< length;i++) {
            TikTokUIModel model = new TikTokUIModel();
            model.setText(titles[i]);
            model.setMb(StringDecoder.decode(""));
            model.setStatus(0);
            models.add(model);
        }
    }

    public final void openAnimation() {
        PrefsUtils.putPreference(this, StringDecoder.decode(""), System.currentTimeMillis());
        Intent intent = new Intent(this, WaterMelonAnimationActivity.class);
        intent.putExtra(StringDecoder.decode(""), sizes[0] + sizes[1] + sizes[2]);
        startActivity(intent);
        finish();
    }

    public final void openFinish() {
        Intent intent = new Intent(this, TikTokFinishActivity.class);
        startActivity(intent);
        finish();
    }

    public final void applyResult(Message msg) {
        String thisSize = (String) msg.obj;
        mTotalSize.setText(thisSize.split(StringDecoder.decode(""))[0]);
        mTotalUnit.setText(thisSize.split(StringDecoder.decode(""))[1]);
        mUIFile.setVisibility(View.INVISIBLE);
        if (models != null && models.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            hideLoading();
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_clear)
    public void clearClick() {
        String totalSize = mTotalSize.getText().toString();
        String noScan = StringDecoder.decode("");
        if(totalSize.equals(noScan)){
            openFinish();
        }else if(StringDecoder.decode("").equals(totalSize)){
            openFinish();
        }else{
            openAnimation();
        }
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.video_cache_clean));
        mRecyclerView = findViewById(R.id.rubbish_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this, LinearLayoutManager.VERTICAL, new int[] {
            1,
            1
        }));
        adapter = new ModelAdapter(this);
        titles = new String[] {
            getResources().getString(R.string.watermelon_row_cache),
            getResources().getString(R.string.watermelon_row_log),
            getResources().getString(R.string.watermelon_row_ad)
        };
        fillModels();
        adapter.setData(models);
        mRecyclerView.setAdapter(adapter);
        mUIFile.setVisibility(View.VISIBLE);
        CacheScanner.startScan(new CacheScanner.ScanCallback() {
            @Override
            public void onResult(long... sizesInBytes) {
                models.clear();
                Random random  = new Random();
                // 结果为 0 时用随机值填充
                sizes[0] = sizesInBytes[1] == 0 ? random.nextInt(50000):sizesInBytes[1];
                sizes[1] = sizesInBytes[2] == 0 ? random.nextInt(50000):sizesInBytes[2];
                sizes[2] = sizesInBytes[3] == 0 ? random.nextInt(50000):sizesInBytes[3];
                for (int i = 0; i < titles.length; i++) {
                    TikTokUIModel model = new TikTokUIModel();
                    model.setText(titles[i]);
                    model.setMb(SizeFormatter.formatSize(sizes[i]).replace(StringDecoder.decode(""), " "));
                    model.setStatus(1);
                    models.add(model);
                }
                String thisSize = SizeFormatter.formatSize(sizes[0] + sizes[1] + sizes[2]);
                FunctionEventModel.track(WaterMelonVideoActivity.this, sizes[0] + sizes[1] + sizes[2] > 0 ? 1 : 0);
                long size = sizes[0] + sizes[1] + sizes[2];
                PrefsUtils.putPreference(WaterMelonVideoActivity.this, StringDecoder.decode(""), size);
                Message message = new Message();
                message.what = updateMessageId;
                message.obj = thisSize;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_watermelon;
    }

    public static void launch(Context context) {
        // 1、查看是否30分内操作过
        long lastOperateTime = PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L);
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastOperateTime;
        long thirtyMinute = TimeUnit.MINUTES.toMillis(30);
        String performanceFinished = StringDecoder.decode("");
        //小于30分钟再次进入，直接显示完成页
        if (timeInterval < thirtyMinute) {
            PrefsUtils.putPreference(context, performanceFinished, true);
            FinishActivity.start(context, StringDecoder.decode(""));
        } else {
            PrefsUtils.putPreference(context, performanceFinished, false);
            Intent intent = new Intent(context, WaterMelonVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onToolbarBack() {
        if (!DimensionUtils.isViewVisible(mClearButton)) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (!DimensionUtils.isViewVisible(mClearButton)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair t) {
        switch (t.getCode()) {
            case 1018:
                if (CacheScanner.stopped) {
                    return;
                }
                Pair<File, Long> valuePair = t.getValue();
                long size = valuePair.second;
                String thisSize = SizeFormatter.formatSize(size);
                mTotalSize.setText(thisSize.split(StringDecoder.decode(""))[0]);
                mTotalUnit.setText(thisSize.split(StringDecoder.decode(""))[1]);
                File file = valuePair.first;
                mUIFile.setText(StringDecoder.decode("") + file.getName());
                break;
            default:
                break;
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 离开页面时扫描继续，关闭时才停止；扫描完成后不清空：动画页要删除这些文件
        if (!CacheScanner.stopped) CacheScanner.reset();
    }
}
