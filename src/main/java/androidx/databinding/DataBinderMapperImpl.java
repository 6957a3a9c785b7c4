/*
 * Builds the generated binding object for a layout resource id, handed the inflated root view of
 * that layout. Only three layouts are recognised, each mapped to its own binding class. The
 * multi-view form, the tag lookup and the BR id naming answer null or 0 for every input, so none
 * of them ever produces a binding or name here.
 */
package androidx.databinding;

import android.view.View;

import com.beldezo.app.security.applocker.databinding.ActivityLockerPermissionBinding;
import com.beldezo.app.security.applocker.databinding.DialogUsagePermissionBinding;
import com.ralmedex.mg.R;

import module.locker.app.shared.core.databinding.ActivityQuestionBinding;

/**
 * The app's layout-to-binding table that {@link DataBindingUtil} loads, written as the data-binding
 * compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_locker_permission) {
            return new ActivityLockerPermissionBinding(component, view);
        }
        if (layoutId == R.layout.dialog_usage_permission) {
            return new DialogUsagePermissionBinding(component, view);
        }
        if (layoutId == R.layout.activity_question) {
            return new ActivityQuestionBinding(component, view);
        }
        // Null tells the caller that this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose root spans several views never get a binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
