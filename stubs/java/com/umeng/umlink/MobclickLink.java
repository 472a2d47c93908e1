// Stand-in for UMeng U-Link's MobclickLink: UMeng's link service can't be had here. A deep link's path
// and query parameters are parsed from the Uri given and handed to onLink; there are no install
// parameters, so getInstallParams answers onInstall with an empty map and an empty Uri. Answers come on
// the main thread.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class MobclickLink {
    private MobclickLink() {
    }

    public static void getInstallParams(Context context, final UMLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
    }

    public static void handleUMLinkURI(Context context, final Uri uri, final UMLinkListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uri == null || uri.isOpaque()) {
                listener.onError("no link to handle: " + uri);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            listener.onLink(uri.getPath() == null ? "" : uri.getPath(), params);
        });
    }
}
