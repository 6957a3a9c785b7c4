/*
 * Collects user feedback and hands it to another app through a chooser intent. The user picks one
 * of five category buttons, types content of up to 500 characters with a live count, and may add a
 * link. Picking a category stores the button's label in sortType and restyles all five buttons so
 * only the picked one is highlighted. The toolbar action calls sendFeedback, which falls back to
 * the feedback_sort_other string when no category was picked. It then builds the intent from the
 * recipient, the category and the formatted content and link, and shows a toast if starting it
 * throws.
 */
package com.ralmedex.mg.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;

import java.text.MessageFormat;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import app.device.Throttle;
import androidx.core.content.ContextCompat;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.sub_channel)
    public TextView subChannel;
    @BindView(R.id.feed_content)
    public EditText feedContent;
    @BindView(R.id.content_count)
    public TextView contentCount;
    @BindView(R.id.feed_link)
    public EditText feedLink;
    @BindView(R.id.sort_clean)
    public Button sortClean;
    @BindView(R.id.sort_delete)
    public Button sortDelete;
    @BindView(R.id.sort_stuck)
    public Button sortStuck;
    @BindView(R.id.sort_other)
    public Button sortOther;
    @BindView(R.id.sort_suggest)
    public Button sortSuggest;

    @BindView(R.id.fads_layout)
    public RelativeLayout fadsLayout;

    /**
     * Null until a category button is tapped; afterwards it holds that button's visible text, not
     * an id.
     */
    public String sortType;

    /**
     * Changed only in the sort_other branch: incremented while clickThrottle.isWithinInterval() is
     * true and reset to 0 otherwise.
     */
    public int clickCount = 0;
    /**
     * Throttle built with 3000L and consulted only when the sort_other button is tapped.
     */
    public final Throttle clickThrottle = new Throttle(3000L);


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.mine_feedback));
        setToolbarSubtitle(getString(R.string.feedback_send));
        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text on every change rather than adding deltas, so after
                // typing 12 characters and deleting 2 the label formats 10.
                contentCount.setText(MessageFormat.format(StringDecoder.decode(""), feedContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // LengthFilter caps content at 500 characters and cuts longer pasted text to fit, so the
        // counter never exceeds 500.
        feedContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    /**
     * The toolbar action for this screen sends the feedback.
     */
    @Override
    public void onActionClick() {
        sendFeedback();
    }

    /**
     * Each branch sets the highlight background and white text on the tapped button and the plain
     * background with black text on the other four. Tapping the same button again gives the same
     * state.
     */
    @OnClick(  {R.id.sort_suggest,  R.id.sort_stuck,  R.id.sort_delete,  R.id.sort_clean,  R.id.sort_other} )
    public void onSortItemClick(View view) {
        switch (view.getId()) {
            case R.id.sort_clean:
                sortType = sortClean.getText().toString();
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_highlight_bg));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortClean.setTextColor(getResources().getColor(R.color.white));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.sort_delete:
                sortType = sortDelete.getText().toString();
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_highlight_bg));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.white));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));
                break;

            case R.id.sort_stuck:
                sortType = sortStuck.getText().toString();
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_highlight_bg));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.white));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.sort_suggest:
                sortType = sortSuggest.getText().toString();
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_highlight_bg));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.sort_other:
                sortType = sortOther.getText().toString();

                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_highlight_bg));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.feedback_sort_bg));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.white));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));


                // Only the sort_other tap updates clickCount; the other categories never touch it.
                if (clickThrottle.isWithinInterval()) {
                    clickCount = clickCount + 1;
                } else {
                    clickCount = 0;
                }
                break;
            default:
                break;
        }
    }

    public final void sendFeedback() {
        // With no category picked, the category sent is the feedback_sort_other string.
        if (TextUtils.isEmpty(sortType)) {
            sortType = getString(R.string.feedback_sort_other);
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("")));
            // The recipient is a one-element array holding the feedback_email string resource.
            intent.putExtra(StringDecoder.decode(""), new String[]{getString(R.string.feedback_email)});
            intent.putExtra(StringDecoder.decode(""), sortType);
            // Combines content and link into one text through MessageFormat, with content as
            // argument 0 and link as argument 1; an empty link still fills its slot with an empty
            // string.
            intent.putExtra(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), feedContent.getText().toString(), feedLink.getText().toString()));
            // A chooser lets the user pick the receiving app on every send.
            startActivity(Intent.createChooser(intent, getString(R.string.feedback_sendto)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.fail_feedback_tip, Toast.LENGTH_LONG).show();
        }
    }

}
