/*
 * Finds the locker-permission screen's views once, in the constructor, and keeps them in public
 * final fields: the two protection buttons, the risk-warning text and a nested holder for the
 * toolbar. Nothing is bound from data. super gets 0 observed fields, and the ViewDataBinding
 * overrides accept no variable, report no pending work and ignore field changes, so the screen's
 * code sets texts and listeners itself.
 */
package com.beldezo.app.security.applocker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmedex.mg.R;

/** Binding of {@code layout/activity_locker_permission}, written as the data-binding compiler would. */
public class ActivityLockerPermissionBinding extends ViewDataBinding {

    public final Button generalProtectionButton;
    public final Button deepProtectionButton;
    public final TextView tvRiskWarning;
    public final ToolbarLayout toolbarLayout;

    public ActivityLockerPermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        generalProtectionButton = root.findViewById(R.id.generalProtectionButton);
        deepProtectionButton = root.findViewById(R.id.deepProtectionButton);
        tvRiskWarning = root.findViewById(R.id.tvRiskWarning);
        // ToolbarLayout searches inside the toolbar view rather than the whole root, so root must
        // hold a view with the toolbarLayout id or the nested lookups throw NullPointerException.
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbarLayout));
    }

    /** The toolbar: title and back button. */
    public static class ToolbarLayout {
        public final TextView titleText;
        public final ImageView left1Btn;

        public ToolbarLayout(View root) {
            titleText = root.findViewById(R.id.titleText);
            left1Btn = root.findViewById(R.id.left1Btn);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
