/*
 * Full-screen preview that reads a path and a type string from its launch intent and shows the
 * path either in an ImageView through Glide or in a JzvdStd player with a Glide-loaded poster. The
 * stored mediaType drives every later branch: back presses, pause, resume and destroy touch the
 * shared static Jzvd player state only when the type matches the player type. An unrecognised or
 * missing type makes initView throw. start() packs the two extras under the same keys that
 * initView reads back.
 */
package com.ralmedex.mg.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ralmedex.mg.R;

import java.io.File;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

/**
 * 展示大图或小视频。
 */
public class ViewPreviewActivity extends BaseActivity {
    /**
     * Extra keys shared by start() and initView(); both sides must use these constants or the
     * lookups return null.
     */
    public static final String EXTRA_PATH = StringDecoder.decode("");
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    @BindView(R.id.player)
    public JzvdStd videoView;
    @BindView(R.id.photo)
    public ImageView image;
    public String mediaType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as the application
     * context.
     */
    public static void start(Context context, String path, String type) {
        final Intent starter = new Intent(context, ViewPreviewActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(EXTRA_PATH, path);
        starter.putExtra(EXTRA_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        initToolbar();
        String path = getIntent().getStringExtra(EXTRA_PATH);
        mediaType = getIntent().getStringExtra(EXTRA_TYPE);
        // Either of two type values selects the still-image branch; the early return keeps the
        // player hidden and skips the throw below.
        if (isMediaType(StringDecoder.decode("")) || isMediaType(StringDecoder.decode(""))) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.modal_overlay)))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_photo_size_select_actual))
                    .into(image);
            return;
        }

        if (isMediaType(StringDecoder.decode(""))) {
            videoView.setVisibility(View.VISIBLE);
            File file = path != null ? new File(path) : null;
            JZDataSource dataSource = new JZDataSource(Uri.fromFile(file));
            // The toolbar title comes from the file name only when a path was supplied.
            if (file != null) {
                setToolbarTitle(file.getName());
            }
            videoView.setUp(dataSource, Jzvd.SCREEN_NORMAL);

            // CENTER_INSIDE keeps the whole poster frame visible inside the player; the poster is
            // loaded by Glide from the same path as the video.
            videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.modal_overlay)))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_photo_size_select_actual))
                    .into(videoView.posterImageView);
            return;
        }

        // Reached for any other type, including a null extra, because isMediaType then compares
        // against null and returns false for every branch.
        throw new IllegalArgumentException(StringDecoder.decode("") + mediaType);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the player consumed the press, so the activity stays
        // open.
        if (isMediaType(StringDecoder.decode("")) && Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isMediaType(StringDecoder.decode(""))) {
            // Pause and resume are forwarded to Jzvd only for the player type, because the player
            // is never set up for images.
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMediaType(StringDecoder.decode(""))) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    public void onDestroy() {
        if (isMediaType(StringDecoder.decode(""))) {
            // Releases all videos before super.onDestroy so the static player state does not
            // outlive this screen.
            Jzvd.releaseAllVideos();
        }
        super.onDestroy();
    }

    /**
     * The argument is the receiver of equals, so a null stored type simply yields false; the
     * argument itself must not be null.
     */
    public final boolean isMediaType(String mediaType) {
        return mediaType.equals(this.mediaType);
    }
}
