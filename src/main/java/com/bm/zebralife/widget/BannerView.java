/*
 * Stacks a full-size ViewPager with a dot row over its bottom edge. setAds copies the ads,
 * rebuilds the dots and puts in a new adapter. The pager's page-change listener then keeps the
 * focused dot on the page shown. Pictures are loaded through GlideUtils as each page is built.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable picture banner: one page per ad picture, with a row of dots at the bottom that marks
 * the page shown.
 */
public class BannerView extends RelativeLayout {

    /**
     * Created in init and kept for the life of the view.
     */
    private ViewPager mViewPager;
    private LinearLayout mDotContainer;
    /**
     * Always a private copy, replaced as a whole in setAds, so the caller's list is never read
     * after that.
     */
    private List<BannerBean> mAds = new ArrayList<>();
    /**
     * One dot per ad when there are two or more; otherwise empty.
     */
    private List<ImageView> mDots = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        // Views need an id of their own for their state to be saved and restored, and the pager is
        // created in code without one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotContainer = new LinearLayout(context);
        mDotContainer.setOrientation(LinearLayout.HORIZONTAL);
        mDotContainer.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added after the pager and aligned to the bottom, so the dots are drawn over the lower
        // part of the picture, 8dp above the edge.
        dotParams.addRule(ALIGN_PARENT_BOTTOM);
        dotParams.bottomMargin = SetViewShow.dp2px(context, 8);
        addView(mDotContainer, dotParams);

        // Keeps the dots in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows the given ads from the first one; an empty list leaves the banner blank.
     */
    public void setAds(List<BannerBean> ads) {
        // Copying means later changes to the caller's list do not reach the pager. Null is treated
        // as an empty list.
        mAds = ads == null ? new ArrayList<BannerBean>() : new ArrayList<>(ads);

        // The old dots go before the new count is known, so no stale dots remain from a longer
        // list.
        mDotContainer.removeAllViews();
        mDots.clear();
        // A single picture needs no page marker.
        if (mAds.size() > 1) {
            // Dots are 6dp with 3dp on each side, so neighbouring dots sit 6dp apart.
            int dotSize = SetViewShow.dp2px(getContext(), 6);
            int dotMargin = SetViewShow.dp2px(getContext(), 3);
            for (int i = 0; i < mAds.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                params.leftMargin = dotMargin;
                params.rightMargin = dotMargin;
                mDotContainer.addView(dot, params);
                mDots.add(dot);
            }
        }

        // A new adapter each time rebuilds every page from the new list rather than patching the
        // old pages.
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(0);
        // Marks the first dot directly instead of waiting for the page-change listener.
        selectDot(0);
    }

    /**
     * Focuses only the dot at the given position. For example, with 3 ads and position 1, the dots
     * show normal, focused, normal. With no dots, nothing happens.
     */
    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
        }
    }

    /**
     * One picture page per ad, built when the pager asks for it.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are made fresh each time the pager asks and are never reused after
            // destroyItem.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loads the ad's image field into the new page.
            GlideUtils.getInstance().loadImage(getContext(), mAds.get(position).image, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager's key object is the page view, so the view can be removed directly.
            container.removeView((View) object);
        }
    }
}
