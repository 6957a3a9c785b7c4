/*
 * Builds a settings screen: after the layout is bound it sets up the toolbar, fills the version
 * label and reports a page-browse event. It reports that event again whenever an existing instance
 * receives a new intent. Three rows open a web page in WebViewActivity with a URL from DialogUrls
 * and a decoded title, while the feedback row reports a click and shows a short toast. Clicks
 * reach onClick through the generated binding class, which routes all four rows to it.
 */
package com.ralmedex.mg.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.WebViewActivity;
import com.ralmedex.mg.bi.track.EventType;
import com.ralmedex.mg.bi.track.model.PageBrowseEventModel;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;

import app.analytics.config.web.DialogUrls;
import app.analytics.core.event.EventPayload;
import app.analytics.core.event.EventSender;
import app.text.StringDecoder;
import app.common.core.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_version)
    public TextView version;

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.setting));
        // The label text is String.format applied to a decoded format string and a decoded
        // argument, both taken from StringDecoder.
        version.setText(String.format(StringDecoder.decode(""),StringDecoder.decode("")));
        trackPageBrowse();

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * All four row ids share this handler and the switch picks the action by view id; an id
     * outside the four falls through and does nothing. The first three cases differ only in the
     * URL getter and title passed to WebViewActivity.start.
     */
    @OnClick({R.id.setting_one, R.id.setting_two, R.id.setting_three, R.id.setting_feed_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_one:
                WebViewActivity.start(this, DialogUrls.serviceUrl(this), StringDecoder.decode(""));
                break;
            case R.id.setting_two:
                WebViewActivity.start(this, DialogUrls.agreementUrl(this), StringDecoder.decode(""));
                break;
            case R.id.setting_three:
                WebViewActivity.start(this, DialogUrls.policyUrl(this), StringDecoder.decode(""));
                break;
            case R.id.setting_feed_back:
                // Only the feedback row is reported as a click; the three web-page rows send no
                // tracking event.
                trackAppClick();
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // This is reached when the running instance is reused instead of recreated, so initView
        // does not run again and the browse event has to be sent from here.
        super.onNewIntent(intent);
        trackPageBrowse();
    }

    /**
     * 页面浏览上报
     */
    public final void trackPageBrowse() {
        // Wraps a model carrying this class's fully qualified name in a payload named after the
        // PAGE_BROWSE event type, then hands the payload to EventSender.
        EventPayload<PageBrowseEventModel> eventPayload = new EventPayload<>();
        PageBrowseEventModel pageBrowseEventModel = new PageBrowseEventModel();
        pageBrowseEventModel.setPageBrowseName(SettingActivity.class.getName());
        eventPayload.setName(EventType.PAGE_BROWSE.getEventName());
        eventPayload.setData(pageBrowseEventModel);
        EventSender.send(eventPayload);
    }

    /**
     * app按钮点击上报
     */
    public final void trackAppClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

}
