/*
 * Hosts a TabStrip, a LinearLayout holding one inflated tab view per adapter page. setViewPager
 * builds those tabs and registers the internal pagerListener on the pager. As the pager scrolls,
 * that listener tells the strip which tab is current and how far it has moved toward the next one,
 * scrolls the row to follow, and forwards every event to the caller's listener. The strip draws
 * the indicator after its children, its edges blended between the current tab and the next.
 */
package com.alrovio.mobile.android.hmovie.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of a ViewPager. A tap on a tab selects its page, and a
 * bar in the indicator colour under the selected tab follows the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * This is the listener registered on the pager; the caller's listener is reached only through
     * it, so setOnPageChangeListener works before or after setViewPager.
     */
    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.moveIndicator(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // The scroll target is the tab's left edge, plus the scrolled fraction of its
                // width, minus one tab width. Example: a tab at left 300 with width 100 and offset
                // 0.5 gives 300 + 50 − 100 = 250. HorizontalScrollView clamps negative targets,
                // such as those for the first tab, to 0.
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - tab.getWidth(), 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override public void onPageSelected(int position) {
            // A selection resets the offset to 0, so the bar sits entirely under the newly
            // selected tab.
            tabStrip.moveIndicator(position, 0f);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to at least this view's width, which evenly
        // distributed tabs need so they can share the whole width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Each tab is inflated from layoutResId; its title goes into the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // The array is kept by reference. dispatchDraw picks a colour by the selected index modulo
        // its length, so a single colour serves every tab.
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter and the custom tab view must be set
     * first.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(pagerListener);
        // Earlier tabs are removed, so the row always reflects the adapter's count and titles at
        // the time of the call.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // setCustomTabView must have been called first. Inflating with the strip as parent,
            // but without attaching, gives the tab LinearLayout params, which the distributeEvenly
            // branch then casts.
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 gives every tab an equal share of the strip. The params
                // are changed after addView and take effect at the next layout pass.
                params.width = 0;
                params.weight = 1;
            }
        }
        // Marks the pager's current page at once, so the bar appears before any scroll happens.
        tabStrip.moveIndicator(pager.getCurrentItem(), 0f);
    }

    /** The row of tabs; draws the indicator bar over the bottom of the selected tab. */
    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final int thickness;
        int[] colors = {0xFF33B5E5};
        private int selected;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            // 3 dp converted to pixels and truncated; for example, density 2.0 gives 6 px.
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void moveIndicator(int position, float positionOffset) {
            selected = position;
            offset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                // Setting the selected state lets tab layouts use selected-state colours or
                // drawables for the current tab.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(selected);
            // Nothing is drawn before any tab exists, or when selected points past the last tab.
            if (tab == null) return;
            float left = tab.getLeft(), right = tab.getRight();
            View next = getChildAt(selected + 1);
            if (offset > 0f && next != null) {
                // The bar's edges move linearly toward the next tab's edges. With a tab at 0–100,
                // the next at 100–250 and offset 0.4, left becomes 40 and right becomes 100 + 0.4
                // × 150 = 160.
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(colors[selected % colors.length]);
            // The bar fills the bottom thickness pixels of the strip's height.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
