/*
 * Builds the tool list screen. loadTools rebuilds chestItems as three sections: a
 * deep-optimization group, an ad slot and a recommended-tools group. setupRecyclerView binds these
 * to a ToolChestAdapter and adds a clickable header. The fragment registers on EventBus in
 * initViews and unregisters in onDestroy, and events drive both refreshes and launches. Tool taps
 * arrive as TaggedPair events carrying a ClickType; most record a click event and start the
 * matching activity, while a few first reset a stored preference and refresh the adapter.
 */
package com.ralmedex.mg.fragment

import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmedex.mg.R
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity
import com.ralmedex.mg.activity.clean.CleanActivity
import com.ralmedex.mg.activity.cool.CPUCoolActivity
import com.ralmedex.mg.activity.manager.AppManagerActivity
import com.ralmedex.mg.activity.notification.NotificationActivity
import com.ralmedex.mg.activity.video.KSActivity
import com.ralmedex.mg.activity.video.TikTokActivity
import com.ralmedex.mg.activity.video.WaterMelonVideoActivity
import com.ralmedex.mg.activity.zh.WXScanActivity
import com.ralmedex.mg.base.BaseFragment
import com.ralmedex.mg.bi.track.page.PageClickType
import com.ralmedex.mg.bi.track.page.PageTrackUtils
import com.ralmedex.mg.model.ToolChestUIModel
import com.ralmedex.mg.model.ToolUIModel
import com.ralmedex.mg.widgets.recycleview.LRecyclerView
import com.beldezo.app.security.applocker.ui.main.LockerMainActivity
import java.util.LinkedList
import app.text.StringDecoder
import lib.clean.core.adapter.ToolChestAdapter
import app.clean.PrefsUtils
import app.pair.TaggedPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolChestFragment : BaseFragment() {

    companion object

    /**
     * Rebuilt in place by loadTools; after each load, index 1 holds the ad section, which onResume
     * refreshes.
     */
    private val chestItems = mutableListOf<ToolChestUIModel>()
    private var adapter: ToolChestAdapter? = null

    /**
     * Looked up from rootView on first access rather than when the fragment is constructed.
     */
    val recyclerView: LRecyclerView by lazy {
        rootView.findViewById(R.id.recyclerView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_tool_chest

    override fun initViews() {
        EventBus.getDefault().register(this)
        // Items are loaded before the adapter is created, so it starts with all three sections.
        loadTools()
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ToolChestAdapter(chestItems).also {
            recyclerView.adapter = it
        }

        // Inflated with a null parent, so layout params are set by hand; tapping the header runs
        // the same deepClean as the DEEP_CLEAN tool.
        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.tool_chest_header, null, false).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                setOnClickListener { deepClean() }
            }
        recyclerView.addHeaderView(header)
    }

    fun loadTools() {
        // Clearing first keeps repeated calls from stacking duplicate sections.
        chestItems.clear()

        val mainTools = LinkedList<ToolUIModel>().apply {
            add(ToolUIModel(getString(R.string.tool_wechat_clean), StringDecoder.decode(""), R.mipmap.ic_tool_wechat_clean, ToolUIModel.ClickType.WE_CHAT))
        }

        val additionalTools = LinkedList<ToolUIModel>().apply {
            add(ToolUIModel(getString(R.string.tool_notification_clean), StringDecoder.decode(""), R.mipmap.ic_feature_notify, ToolUIModel.ClickType.NOTIFY))
            // The app-manager entry uses ClickType.SHARED_WIFI, and onToolItemClick maps that type
            // to AppManagerActivity.
            add(ToolUIModel(getString(R.string.tool_app_manager), StringDecoder.decode(""), R.mipmap.ic_tool_app_manager, ToolUIModel.ClickType.SHARED_WIFI))
            add(ToolUIModel(getString(R.string.battery_saver), StringDecoder.decode(""), R.mipmap.ic_tool_battery, ToolUIModel.ClickType.BATTERY))
        }

        chestItems.add(ToolChestUIModel(StringDecoder.decode(""), ToolChestUIModel.DEEP_OPTIMIZATION, mainTools))
        // This ad section carries no tool list.
        chestItems.add(ToolChestUIModel(StringDecoder.decode(""), ToolChestUIModel.AD))
        chestItems.add(ToolChestUIModel(StringDecoder.decode(""), ToolChestUIModel.RECOMMEND_TOOL, additionalTools))
    }

    fun deepClean() {
        // Writes 0 to a stored preference before reloading. It then updates the adapter with
        // argument 0 and opens the clean screen through launchIfNotRecent.
        PrefsUtils.putPreference(requireContext(), StringDecoder.decode(""), 0L)
        loadTools()
        adapter!!.updateItems(chestItems, 0)
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
        CleanActivity.launchIfNotRecent(requireContext())
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedPair<*, *>) {
        // Handles only code 1020: it stores the current time under a decoded key, reloads the
        // sections and updates the adapter with argument 2.
        if (event.code == 1020) {
            PrefsUtils.putPreference(requireContext(), StringDecoder.decode(""), System.currentTimeMillis())
            loadTools()
            adapter!!.updateItems(chestItems, 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onToolItemClick(event: TaggedPair<ToolUIModel.ClickType, Int>) {
        // EventBus matches on the erased TaggedPair class, so both subscribers receive every
        // TaggedPair posted; this code check separates tool clicks from the 1020 event.
        if (event.code != ToolChestAdapter.EVENT_TOOL_CLICK) return

        // A null first value ends handling silently.
        val clickType = event.value.first ?: return
        when (clickType) {
            ToolUIModel.ClickType.DEEP_CLEAN -> deepClean()
            ToolUIModel.ClickType.TIK_TOK -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                TikTokActivity.start(requireContext())
            }
            ToolUIModel.ClickType.WATER_MELON -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                WaterMelonVideoActivity.launch(requireContext())
            }
            ToolUIModel.ClickType.KS -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                KSActivity.launch(requireContext())
            }
            ToolUIModel.ClickType.WE_CHAT -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                WXScanActivity.startWithSource(requireContext(), "")
            }
            ToolUIModel.ClickType.NOTIFY -> {
                // Notification cleaning resets a stored preference to 0 and refreshes the list
                // before its screen opens.
                PrefsUtils.putPreference(requireContext(), StringDecoder.decode(""), 0L)
                loadTools()
                adapter!!.updateItems(chestItems, 2)
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                NotificationActivity.start(requireContext())
            }
            ToolUIModel.ClickType.PHONE_COOL -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                CPUCoolActivity.start(requireContext())
            }
            ToolUIModel.ClickType.SHARED_WIFI -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                AppManagerActivity.start(requireActivity())
            }
            ToolUIModel.ClickType.BATTERY -> {
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.eventName, StringDecoder.decode(""))
                BatteryOptimizationActivity.start(requireContext())
            }
            // The locker entry is the only launch here with no click tracking.
            ToolUIModel.ClickType.LOCKER -> startActivity(LockerMainActivity.newIntent(requireContext()))
            else -> throw IllegalArgumentException(StringDecoder.decode("") + clickType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Position 1 is the ad section; the size check and the try/catch guard against a refresh
        // before the list or adapter is ready.
        if (adapter != null && chestItems.size > 1) {
            try {
                adapter!!.notifyItemChanged(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
