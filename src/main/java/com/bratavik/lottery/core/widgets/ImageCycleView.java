/*
 * Overlays a ViewPager of ad images with a row of dot views along its bottom edge.
 * setImageResources copies the ads, builds one dot per ad, installs a fresh adapter and marks dot
 * 0. A main-looper handler then posts showNext, which moves one page forward, wrapping to the
 * first, and posts itself again. Posting happens only between startCycle and stopCycle, and a user
 * drag cancels the pending post until the pager settles. Every page change, swiped or automatic,
 * recolours the dots through the page-change listener.
 */
package com.bratavik.lottery.core.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.lottery.core.R;
import com.bratavik.lottery.core.helpers.ImageDisplay;
import com.bratavik.lottery.core.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告：每页显示一个广告的图片（页面视图的 tag 为该 AdInfo），按间隔自动翻页，下方的圆点指示当前页
 */
public class ImageCycleView extends FrameLayout {

    public interface OnImageClickListener {
        void onImageClick(int pos, View imageView);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance so removeCallbacks can find and cancel the pending post; a
     * fresh lambda on each post could never be removed.
     */
    private final Runnable cycleTask = this::showNext;
    /**
     * The adapter reads this copy, so later changes to the caller's list reach the pager only
     * through another setImageResources call.
     */
    private final List<AdInfo> ads = new ArrayList<>();
    private OnImageClickListener listener;
    private int interval;
    private boolean scrolling;
    private boolean cycling;

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(R.id.core_image_cycle_pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling counts as scrolling too, so isScrolling stays true until the page has
                // come to rest.
                scrolling = state != ViewPager.SCROLL_STATE_IDLE;
                // A drag restarts the wait, so the next page comes a full interval after it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(cycleTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Idle also follows the smooth scroll that showNext starts, so the wait
                    // restarts once the page settles: with an interval of 3000 the next flip comes
                    // 3000 ms after the scroll ends, not after showNext ran.
                    schedule();
                }
            }
        });
    }

    public void setImageResources(List<AdInfo> ads, OnImageClickListener listener, int interval) {
        setImageResources(ads, listener, interval, Gravity.CENTER);
    }

    /**
     * @param interval 翻页间隔（毫秒）
     * @param gravity  圆点指示器的水平位置
     */
    public void setImageResources(List<AdInfo> ads, OnImageClickListener listener, int interval, int gravity) {
        this.ads.clear();
        this.ads.addAll(ads);
        this.listener = listener;
        this.interval = interval;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        indicator.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.core_banner_dot_size);
        for (int i = 0; i < ads.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(new View(getContext()), params);
        }
        // A new adapter makes the pager rebuild every page from the new list, and the next line
        // puts the dots back on the first page.
        pager.setAdapter(new CycleAdapter());
        updateIndicator(0);
        // Drops any post made for the old list; it reposts only if cycling is on and the new list
        // has at least two ads.
        schedule();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void startCycle() {
        cycling = true;
        schedule();
    }

    public void stopCycle() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    private void schedule() {
        handler.removeCallbacks(cycleTask);
        // At least two ads are needed: one page has nowhere to go, and zero would make the modulo
        // in showNext divide by zero.
        if (cycling && ads.size() > 1 && interval > 0) {
            handler.postDelayed(cycleTask, interval);
        }
    }

    private void showNext() {
        // Wraps to the start: with three ads, page 2 goes to (2 + 1) % 3 = 0.
        pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size());
        schedule();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.core_banner_dot_selected : R.color.core_banner_dot));
        }
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AdInfo ad = ads.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(ad);
            ImageDisplay.display(imageView, ad.getImageUrl(), R.drawable.core_banner_default);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
