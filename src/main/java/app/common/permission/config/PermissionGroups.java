/*
 * Holds arrays of Manifest.permission names, one array per permission group, so a group can be
 * handled as one list. PermissionUtils matches single permissions against GROUP_STORAGE to pick
 * the storage display name.
 */
package app.common.permission.config;

import android.Manifest;

/** The runtime permissions each permission-group token stands for. */
public final class PermissionGroups {

    /**
     * Private so the class only serves its constants and is never instantiated.
     */
    private PermissionGroups() {
    }

    public static final String[] GROUP_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] GROUP_SENSORS = {Manifest.permission.BODY_SENSORS};
    /**
     * Either entry here makes PermissionUtils.nameOf return the storage name instead of the
     * generic one.
     */
    public static final String[] GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] GROUP_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] GROUP_MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    /**
     * GET_ACCOUNTS sits with the contacts permissions, so handling this group covers account
     * access too.
     */
    public static final String[] GROUP_CONTACTS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    public static final String[] GROUP_CALENDAR = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] GROUP_CALL_LOG = {
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG};
    public static final String[] GROUP_PHONE = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
    public static final String[] GROUP_SMS = {
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    public static final String[] GROUP_RECOGNITION = {Manifest.permission.ACTIVITY_RECOGNITION};
}
