// Stand-in for the TB ad aggregation SDK's RequestPermission: the real SDK asks for the device
// permissions its ad networks want; the stand-in ads need none, so it asks for nothing.
package com.tb.mob.utils;

import android.app.Activity;

public class RequestPermission {
    public static void RequestPermissionIfNecessary(Activity activity) {
    }
}
