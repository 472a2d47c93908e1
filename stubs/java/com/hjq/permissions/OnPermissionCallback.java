// Stand-in for XXPermissions' OnPermissionCallback: the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every one asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether Android will no longer ask for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
