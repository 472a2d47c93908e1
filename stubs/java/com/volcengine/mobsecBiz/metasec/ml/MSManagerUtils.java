// Stand-in for Volcengine MSSDK's MSManagerUtils: Volcengine's service can't be had here. init makes the
// manager of an app id; initToken gives it a device token made from the app id, license and channel and
// hands it to the config's observers on the main thread; get returns the manager (null before init).
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MSManagerUtils {
    private static final Map<String, MSManager> MANAGERS = new HashMap<>();

    private MSManagerUtils() {
    }

    public static synchronized void init(Context context, MSConfig config) {
        MSManager manager = new MSManager();
        manager.config = config;
        MANAGERS.put(config.appId, manager);
    }

    public static synchronized void initToken(String appId) {
        final MSManager manager = MANAGERS.get(appId);
        if (manager == null) return;
        MSConfig config = manager.config;
        String seed = config.appId + "|" + config.license + "|" + config.channel;
        manager.token = "volc_" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MSConfig.DataObserver observer : config.observers) observer.onDataArrived(manager.token);
        });
    }

    public static synchronized MSManager get(String appId) {
        return MANAGERS.get(appId);
    }
}
