/*
 * Draws a horizontal pill-shaped progress bar inside the padding. A light round rect covers the
 * full width, and over it a round rect in the progress color has its right edge at progress /
 * maxProgress of that width. Each setter stores its value and calls invalidate, so the next onDraw
 * reads the latest state. setProgress clamps into 0..maxProgress using the max in effect at the
 * time of the call.
 */
package com.example.advertisinglibrary.widget.colorfulprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * 圆角横向进度条：灰色底，已完成部分用 progressColorRes 的颜色填充。
 * style 为 "normal" 时是纯色填充。
 */
public class ColorfulProgressbar extends View {

    public static final String STYLE_NORMAL = "normal";

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private String style = STYLE_NORMAL;
    private int progressColorRes;
    private long maxProgress = 100;
    private long progress;

    public ColorfulProgressbar(Context context) {
        this(context, null);
    }

    public ColorfulProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#EA582A"));
    }

    /**
     * 设置进度条高度（像素）
     */
    public void setHeight(int height) {
        // Layout params exist once the view has a parent, and setting the height there asks for a
        // new layout; before that there are none, so only the minimum height is raised.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setMinimumHeight(height);
        }
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
        invalidate();
    }

    public int getProgressColorRes() {
        return progressColorRes;
    }

    public void setProgressColorRes(int progressColorRes) {
        this.progressColorRes = progressColorRes;
        progressPaint.setColor(ContextCompat.getColor(getContext(), progressColorRes));
        invalidate();
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        // Clamped against the current maxProgress, so the max has to be set first: with max 100,
        // setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height as corner radius gives fully rounded ends.
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // The maxProgress guard avoids dividing by zero; at zero progress only the background is
        // drawn.
        if (maxProgress > 0 && progress > 0) {
            // Only the right edge of the same rect moves, and the math is done in float: width 200
            // with progress 25 of 100 gives right = left + 50.
            rect.right = left + width * progress / maxProgress;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
