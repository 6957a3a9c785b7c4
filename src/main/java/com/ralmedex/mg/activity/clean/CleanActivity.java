/*
 * Shows the junk scan screen. initView builds a list with a header for the total, fills it with
 * four zero-sized placeholder groups, and starts a storage scan. While the scan runs, size events
 * from the event bus update the header. When the scan finishes, the callback copies its groups
 * into the list and passes the formatted total to a Handler, which updates the header and the
 * adapter. Another event recounts the total from the adapter's data, and the clean button records
 * the size and time, asks the scanner to clean the adapter's data, and moves on to the animation
 * screen.
 */
package com.ralmedex.mg.activity.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.text.StringDecoder;
import app.common.core.adapter.RubbishAdapter;
import app.common.core.base.BaseActivity;
import app.clean.PrefsUtils;
import app.clean2.RubbishScanner;
import app.clean2.SizeFormatter;
import app.clean2.TaskExecutor;
import app.pair.TaggedPair;

import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.model.RubbishFileModel;
import com.ralmedex.mg.model.RubbishUiModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;
import com.ralmedex.mg.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 垃圾清理扫描界面
 */

public class CleanActivity extends BaseActivity {
    /**
     * Message code that marks the scan-finished update handled by updateHandler.
     */
    private final static int updateMessageWhat = 10102;
    private static int getUpdateMessageWhat() {
        return updateMessageWhat;
    }

    /**
     * Static, so every instance shares it. initView sets it to false when a scan starts and the
     * scan callback sets it to true, and while it is true onEvent ignores event 1010, so progress
     * sizes cannot replace the final total.
     */
    private static boolean ready = true;
    private static boolean setReady(boolean ready) {
        CleanActivity.ready = ready;
        return CleanActivity.ready;
    }

    /**
     * Skips a new scan and opens the finish screen when the stored time is under 30 minutes old.
     * For example, a time from 10 minutes ago gives 600000 ms, which is below 1800000 ms, so this
     * activity is not started. A missing preference reads as 0, so the difference is large and the
     * scan screen opens.
     */
    public static void launchIfNotRecent(Context context) {
        long lastTime = PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L);
        if (System.currentTimeMillis() - lastTime < TimeUnit.MINUTES.toMillis(30L)) {
            FinishActivity.start(context, StringDecoder.decode(""));
            return;
        }

        Intent intent = new Intent(context, CleanActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.rubbish_list)
    protected LRecyclerView mRecyclerView;
    private String[] rubbishTitles;
    private RubbishAdapter adapter;
    private final ArrayList<RubbishUiModel> rubbishList = new ArrayList<>();
    private static ArrayList getRubbishList(CleanActivity activity) {
        return activity.rubbishList;
    }
    private static RubbishAdapter getAdapter(CleanActivity activity) {
        return activity.adapter;
    }

    private TextView sizeText, unitText;
    /**
     * Total currently pending for cleaning. It is set by the scan callback and by updateTotalSize,
     * and saveCleanTime adds it to the stored total.
     */
    private long pendingSize = 0;

    /**
     * Type 1 groups add their whole size, and type 2 groups add only the files whose status is
     * set, while other types add nothing. For example, a type 1 group of 500 plus a type 2 group
     * with set files of 100 and 50 gives 650.
     */
    private void updateTotalSize(ArrayList<RubbishUiModel> rubbishes) {
        long cacheSize = 0L;

        for (RubbishUiModel model : rubbishes) {
            if (model.getType() == 1) {
                cacheSize += model.getMb();
            }
            if (model.getType() == 2) {
                ArrayList<RubbishFileModel> list = model.getList();

                // A null or empty file list is skipped, so the iterator is only taken from a list
                // that exists.
                if (model.getList() != null && model.getList().size() > 0) {
                    Iterator it = list.iterator();

                    while (it.hasNext()) {
                        RubbishFileModel file = (RubbishFileModel) it.next();
                        if (file.isStatus()) {
                            cacheSize += file.getSize();
                        }
                    }
                }
            }
            model.getType();
        }
        pendingSize = cacheSize;

        String format = SizeFormatter.formatSize(cacheSize);
        // Expects formatSize to give text that splits into a number part and a unit part, which go
        // to the two header views.
        sizeText.setText(format.split(StringDecoder.decode(""))[0]);
        unitText.setText(format.split(StringDecoder.decode(""))[1]);
    }

    /**
     * Adds one placeholder per title, each with size 0 and status off, so the four groups show
     * before the scan reports.
     */
    private void initRubbishList() {
        rubbishTitles = new String[]{getResources().getString(R.string.rubbish_group_cache), getResources().getString(R.string.rubbish_group_residual), getResources().getString(R.string.rubbish_group_hidden), getResources().getString(R.string.rubbish_group_temp)};

        rubbishList.clear();
        for (int i = 0; i < rubbishTitles.length; i++) {
            RubbishUiModel rubbishUiModel = new RubbishUiModel();
            rubbishUiModel.setText(rubbishTitles[i]);
            rubbishUiModel.setMb(0L);
            rubbishUiModel.setStatus(false);
            rubbishList.add(rubbishUiModel);
        }

        adapter.setData(rubbishList);
    }

    /**
     * Adds pendingSize to the stored running total, stores the current time, and posts events 1011
     * and 1014. Any exception is swallowed, so clearClick still goes on to clean.
     */
    private void saveCleanTime() {
        try {
            long allCacheSize = pendingSize;
            long cleanSize = PrefsUtils.getPreference(CleanActivity.this, StringDecoder.decode(""), 0L)
                    + allCacheSize;

            PrefsUtils.putPreference(CleanActivity.this, StringDecoder.decode(""), cleanSize);
            PrefsUtils.putPreference(CleanActivity.this, StringDecoder.decode(""), System.currentTimeMillis());

            EventBus.getDefault().post(new TaggedPair(1011, null));
            EventBus.getDefault().post(new TaggedPair(1014, null));
        } catch (Exception ignore) {
        }
    }

    @OnClick(R.id.clean_button)
    public void clearClick() {
        saveCleanTime();

        // After a scan completes, the adapter's data holds the scan's groups, and cleanFiles
        // receives that list.
        if (adapter != null && adapter.getData() != null) {
            RubbishScanner.cleanFiles(adapter.getData());
        }

        CleanAnimationActivity.launch(this);
        // Finishing removes the scan screen from the back stack, so leaving the animation screen
        // does not return here.
        finish();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent only receives events between
        // those two calls.
        EventBus.getDefault().register(this);

        initToolbar();
        setToolbarTitle(getString(R.string.junk_clean_title));

        // Replaces the bound field with a direct lookup of the same id.
        mRecyclerView = findViewById(R.id.rubbish_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        //初始化Item分割线
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this, RecyclerView.VERTICAL, new int[]{1, 1}));
        adapter = new RubbishAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        final View headerView = LayoutInflater.from(this).inflate(R.layout.header_clean_total, null);
        sizeText = headerView.findViewById(R.id.tv_total_size);
        unitText = headerView.findViewById(R.id.tv_total_unit);
        // sizeText and unitText belong to this header, so every total update writes into the list
        // header.
        mRecyclerView.addHeaderView(headerView);

        initRubbishList();

        // Marks a scan as running, which lets onEvent apply size events from the scanner.
        ready = false;

        RubbishScanner.scanStorage(this, new RubbishScanner.ScanCallback() {
            @Override
            public void onScanComplete(ArrayList<RubbishUiModel> result) {
                setReady(true);

                getRubbishList(CleanActivity.this).clear();
                // A null or empty result leaves the list cleared and sends no message, so the
                // header keeps the last size it showed.
                if (result != null && result.size() > 0) {
                    getRubbishList(CleanActivity.this).addAll(result);

                    // Reads the first four groups, matching the four titles, and sums their sizes.
                    // For example, 100, 200, 0 and 50 give 350.
                    pendingSize = result.get(0).getMb() + result.get(1).getMb() + result.get(2).getMb() + result.get(3).getMb();
                    String format = SizeFormatter.formatSize(
                        pendingSize
                    );

                    // The header and adapter updates are done through updateHandler rather than in
                    // the callback itself.
                    Message message = new Message();
                    message.what = CleanActivity.getUpdateMessageWhat();
                    message.obj = format;
                    updateHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == CleanActivity.getUpdateMessageWhat()) {
                if (CleanActivity.this == null) {
                    return;
                }

                String formattedSize = (String) message.obj;
                sizeText.setText(formattedSize.split(StringDecoder.decode(""))[0]);
                unitText.setText(formattedSize.split(StringDecoder.decode(""))[1]);

                // Points the adapter back at rubbishList, which now holds the scan result, and
                // then refreshes the list view.
                CleanActivity.getAdapter(CleanActivity.this).setData(CleanActivity.getRubbishList(CleanActivity.this));
                mRecyclerView.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TaskExecutor.cancelAll();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair event) {
        // Event 1017 triggers a recount of the total from the adapter's current groups.
        if (event.getCode() == 1017) {
            if (adapter != null && adapter.getData() != null) {
                updateTotalSize(adapter.getData());
            }
        }

        if (event.getCode() == 1010) {
            // Once the scan has finished, progress sizes are ignored so that the scan's final
            // total stays on screen.
            if (ready) {
                return;
            }

            // The pair's second value carries the running size, cast to long before it is
            // formatted.
            String format = SizeFormatter.formatSize((long) event.getValue().second);
            sizeText.setText(format.split(StringDecoder.decode(""))[0]);
            unitText.setText(format.split(StringDecoder.decode(""))[1]);
        }
    }
}
