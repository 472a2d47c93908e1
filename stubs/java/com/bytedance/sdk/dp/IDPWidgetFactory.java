// Stand-in for the DP content SDK's IDPWidgetFactory: builds the short-video feed (draw) widget.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
