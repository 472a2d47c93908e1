// Stand-in for the DJX short-drama SDK's IDJXWidget: a widget whose page is a Fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();
}
