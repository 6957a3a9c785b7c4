package app.common.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralmedex.mg.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtons;

/**
 * Base of the app's screens: the screen's layout inside the page scaffold (with its loading
 * spinner), Butterknife bindings, the toolbar and its back and action hooks, and the dialog that
 * asks before leaving a running job.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AVLoadingIndicatorView loadingIndicator;
    protected DialogFragment dialog;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base);
        FrameLayout baseRoot = findViewById(R.id.base_root);
        getLayoutInflater().inflate(getLayoutId(), baseRoot);
        loadingIndicator = findViewById(R.id.loading_indicator);
        ButterKnife.bind(this);
        initView();
    }

    /** Makes the layout's toolbar the action bar; its back arrow calls {@link #onToolbarBack()}. */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onToolbarBack());
        View action = findViewById(R.id.toolbar_action);
        if (action != null) {
            action.setOnClickListener(v -> onActionClick());
        }
    }

    /** {@link #initToolbar()} with the given icon in place of the back arrow. */
    public void initToolbarWithIcon(int iconRes) {
        initToolbar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconRes);
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /** Text of the toolbar's action, whose tap calls {@link #onActionClick()}. */
    public void setToolbarSubtitle(String subtitle) {
        TextView action = findViewById(R.id.toolbar_action);
        if (action != null) {
            action.setText(subtitle);
            action.setVisibility(View.VISIBLE);
        }
    }

    public void onToolbarBack() {
        onBackPressed();
    }

    public void onActionClick() {
    }

    public void showLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.show();
        }
    }

    public void hideLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
            loadingIndicator.hide();
        }
    }

    /** Opens the given screen in place of this one. */
    public void startActivityOf(Class<?> target) {
        startActivity(new Intent(this, target));
        finish();
    }

    /** Asks whether to stop the running job; stopping closes the screen. */
    public void showExitDialog() {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog = DialogBuilder.create(getString(R.string.exit_progress_title))
                .setMessage(MessageBuilder.create().append(getString(R.string.exit_progress_message)))
                .setButtons(DialogButtons.BOTH)
                .setPositiveText(getString(R.string.exit_progress_stop))
                .setNegativeText(getString(R.string.exit_progress_continue))
                .setListener(action -> {
                    if (action == DialogAction.POSITIVE) {
                        releaseResources();
                        finish();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "exitProgressDialog");
    }

    public void releaseResources() {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = null;
    }
}
