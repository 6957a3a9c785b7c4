/*
 * IMCleanFragment subclass whose data source is the DataFileScanner singleton and whose file type
 * label is the picture string. The save and delete hooks log a click event. The actual saveAsync
 * or deleteAsync runs behind showLoading only when PermissionHelper reports that no permission is
 * needed. Otherwise it just requests permission, and the user has to start the action again.
 */
package com.ralmedex.mg.fragment;

import com.ralmedex.mg.R;
import com.ralmedex.mg.base.IMCleanFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;

import app.text.StringDecoder;
import m.j.a.scan.DataFileScanner;
import app.cleaner.core.tools.permission.check.PermissionHelper;

public class WXCleanFragment extends IMCleanFragment {

    /**
     * Delegates with a null category and filter type 0.
     */
    public WXCleanFragment() {
        this(null, 0);
    }

    public WXCleanFragment(String category, int filterType) {
        super(category, filterType);
    }

    @Override
    public void prepareSave() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

    @Override
    public void performDelete() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

    @Override
    public void performSave(String path) {
        // The check runs on every save, so a permission revoked after an earlier save triggers a
        // new request here.
        boolean needsPermission = PermissionHelper.needsPermission(requireContext());
        if (needsPermission) {
            PermissionHelper.requestPermission(requireContext());
        } else {
            showLoading();
            saveAsync(path);
        }
    }

    @Override
    public void onDeleteDone() {
        boolean needsPermission = PermissionHelper.needsPermission(requireContext());
        if (needsPermission) {
            PermissionHelper.requestPermission(requireContext());
        } else {
            // 删除
            showLoading();
            deleteAsync();
        }
    }

    @Override
    public void loadDataSource() {
        // Assigns the same singleton instance each time it is called.
        dataSource = DataFileScanner.getInstance();
    }

    @Override
    public String getFileTypeName() {
        return getString(R.string.picture);
    }
}
