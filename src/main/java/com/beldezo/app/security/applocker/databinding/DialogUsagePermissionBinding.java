/*
 * Finds the usage-permission dialog's grant and cancel buttons once, in the constructor, and
 * exposes them as public final fields for the dialog to wire up. No data is bound: super gets 0
 * observed fields and every override returns false or does nothing, so setVariable and
 * executeBindings change no view.
 */
package com.beldezo.app.security.applocker.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmedex.mg.R;

/** Binding of {@code layout/dialog_usage_permission}, written as the data-binding compiler would. */
public class DialogUsagePermissionBinding extends ViewDataBinding {

    public final Button grantBtn;
    public final Button cancelBtn;

    public DialogUsagePermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        grantBtn = root.findViewById(R.id.grantBtn);
        cancelBtn = root.findViewById(R.id.cancelBtn);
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
