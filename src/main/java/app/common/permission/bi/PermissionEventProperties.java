package app.common.permission.bi;

import com.google.gson.annotations.SerializedName;

/** Properties of a permission event: the permission's display name. */
public class PermissionEventProperties {
    @SerializedName("permission")
    private String permission;

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
