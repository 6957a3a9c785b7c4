/*
 * An IMCleanFragment subclass that uses the CacheFileScanner singleton as its data source and
 * labels its files with the im_file_type_files string. Delete and save pass through the same gate:
 * when PermissionHelper reports a missing permission, it only requests that permission. Otherwise
 * it shows loading and starts the inherited async work. performDelete and prepareSave only record
 * a click event.
 */
package com.ralmedex.mg.fragment;

import com.ralmedex.mg.R;
import com.ralmedex.mg.base.IMCleanFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;

import app.text.StringDecoder;
import m.j.a.scan.CacheFileScanner;
import app.cleaner.core.tools.permission.check.PermissionHelper;

public class QQCleanFragment extends IMCleanFragment {

    /**
     * A public no-argument constructor lets the system recreate the fragment. It passes a null
     * category and filter type 0.
     */
    public QQCleanFragment() {
        this(null, 0);
    }

    public QQCleanFragment(String category, int filterType) {
        super(category, filterType);
    }

    @Override
    public void loadDataSource() {
        dataSource = CacheFileScanner.getInstance();
    }

    @Override
    public String getFileTypeName() {
        return this.getString(R.string.im_file_type_files);
    }

    @Override
    public void onDeleteDone() {
        // When the permission is missing nothing is deleted, and the user has to start the delete
        // again after granting it.
        if (PermissionHelper.needsPermission(requireContext())) {
            PermissionHelper.requestPermission(requireContext());
        } else {
            showLoading();
            deleteAsync();
        }
    }

    @Override
    public void performDelete() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                StringDecoder.decode(""));
    }

    @Override
    public void performSave(String destDir) {
        // The same permission gate as onDeleteDone. destDir reaches saveAsync only when no
        // permission is missing.
        if (PermissionHelper.needsPermission(requireContext())) {
            PermissionHelper.requestPermission(requireContext());
        } else {
            showLoading();
            saveAsync(destDir);
        }
    }

    @Override
    public void prepareSave() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                StringDecoder.decode(""));
    }
}
