// Stand-in for MagicIndicator's CommonNavigator (written from the app's calls): the adapter's titles in
// a horizontally scrolling row, with the adapter's indicator drawn over them. Pager scroll events move
// the indicator and the titles' selection, and keep the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private int leftPadding;
    private int rightPadding;
    private HorizontalScrollView scrollView;
    private LinearLayout titleRow;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> bounds = new ArrayList<>();
    private int current;
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The adapter is read only when build runs, on setAdapter while attached or on attach, and
        // it has no data-set observer. MagicIndicator's navigator instead rebuilds when the
        // adapter's notifyDataSetChanged is called.
        this.adapter = adapter;
        if (attached) build();
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void build() {
        removeAllViews();
        titles.clear();
        bounds.clear();
        indicator = null;
        if (adapter == null) return;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout layers = new FrameLayout(getContext());
        titleRow = new LinearLayout(getContext());
        titleRow.setPadding(leftPadding, 0, rightPadding, 0);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                // Each title keeps its own width here. MagicIndicator's navigator can also share
                // the row's width equally among titles (adjust mode), which this stub lacks.
                titleRow.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        layers.addView(titleRow, new FrameLayout.LayoutParams(-2, -1));
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) layers.addView((View) indicator, new FrameLayout.LayoutParams(-1, -1));
        scrollView.addView(layers, new FrameLayout.LayoutParams(-2, -1));
        addView(scrollView, new LayoutParams(-1, -1));
        current = Math.max(0, Math.min(current, count - 1));
        select(current);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleRow == null) return;
        bounds.clear();
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            View child = titleRow.getChildAt(i);
            bounds.add(new Rect(titleRow.getLeft() + child.getLeft(), child.getTop(),
                    titleRow.getLeft() + child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(bounds);
            indicator.onPageScrolled(current, 0f, 0);
        }
        keepInView(current, 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        if (position >= 0 && position + 1 < count && positionOffset > 0f) {
            // leftToRight is always true here, and enter or leave goes out only while the offset
            // is above zero. MagicIndicator's navigator works out the swipe's direction itself.
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        keepInView(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) indicator.onPageSelected(position);
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    private void select(int position) {
        current = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) titles.get(i).onSelected(i, count); else titles.get(i).onDeselected(i, count);
        }
    }

    /** Scrolls the row so that the point between title position and the next one sits in the middle. */
    private void keepInView(int position, float offset) {
        if (scrollView == null || bounds.isEmpty() || position < 0 || position >= bounds.size()) return;
        Rect from = bounds.get(position);
        Rect to = bounds.get(Math.min(position + 1, bounds.size() - 1));
        float center = from.exactCenterX() + (to.exactCenterX() - from.exactCenterX()) * offset;
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
