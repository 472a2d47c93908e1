// Stand-in for the TB ad aggregation SDK's TbVideoManager: the short-video stream with ads put into a
// container of the activity; the stand-in puts a placeholder there. IReplaceListener has only the
// failure call the app makes, so success reports nothing.
package com.tb.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tb.mob.config.TbVideoConfig;

public final class TbVideoManager {
    private TbVideoManager() {
    }

    public interface IReplaceListener {
        void onFail(String message);
    }

    public static void replaceFrameLayout4Video(Activity activity, TbVideoConfig config, IReplaceListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewGroup container = activity.findViewById(config.containerIdRes);
            if (container == null) {
                listener.onFail("container " + config.containerIdRes + " not found");
                return;
            }
            container.removeAllViews();
            container.addView(TbManager.placeholder(activity, "短视频信息流 (AD)"), -1, -1);
        });
    }
}
