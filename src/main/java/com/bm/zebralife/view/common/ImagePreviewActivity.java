/*
 * Shows a list of image URLs full screen, one per page, with a current-of-total counter, and
 * closes when any image is tapped. init reads the URLs and the starting index from the intent,
 * builds one ImageView per URL up front, and hands them to a pager adapter that only adds and
 * removes those ready-made views. A page-change listener keeps the current number in step with the
 * visible page. No presenter is created.
 */
package com.bm.zebralife.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.common.ImagePreviewActivityView;
import com.bm.zebralife.presenter.common.ImagePreviewActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity<ImagePreviewActivityView, ImagePreviewActivityPresenter> {
    @Bind(R.id.vp_imagepreview)
    ViewPager vpImagepreview;
    @Bind(R.id.tx_imagepreview_changtxt)
    TextView txImagepreviewChangtxt;
    @Bind(R.id.tx_imagepreview_allcount)
    TextView txImagepreviewAllcount;
    private List<ImageView> imageViews = new ArrayList<ImageView>();//ViewPager的数据源
    private List<String> imageUrls = new ArrayList<String>();//图片路径
    private int sonposition;//当前图片位置

    /**
     * 普通跳转
     *
     * @param context
     * @param position  当前图片位置
     * @param imageUrls 图片集合
     * @return
     */
    public static Intent getLunchIntent(Context context, int position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // These keys match the ones read in init; the position is zero-based.
        intent.putExtra("view_position", position);
        intent.putStringArrayListExtra("image_list", imageUrls);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("image_list");
        sonposition = intent.getIntExtra("view_position", 0);
        // The counter is one-based, so a start position of 2 shows 3.
        txImagepreviewChangtxt.setText((sonposition + 1)+"");
        txImagepreviewAllcount.setText(imageUrls.size()+"");

        // Every URL gets its ImageView and is passed to GlideUtils here, before the pager exists,
        // rather than page by page.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            GlideUtils.getInstance().load(ImagePreviewActivity.this, imageUrls.get(i), imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


            imageView.setOnClickListener(new View.OnClickListener() {//条目被点击时，退出
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageViews.add(imageView);
        }


        // setCurrentItem below needs this adapter in place to select the start page.
        vpImagepreview.setAdapter(new ImagePreviewAdapter());//给viewpager设置adapter
        vpImagepreview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//给vp设置监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                txImagepreviewChangtxt.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves to the requested image; the counter was already set from the same index above.
        vpImagepreview.setCurrentItem(sonposition);//当前条目

    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_imagepreview;
    }

    @Override
    protected ImagePreviewActivityPresenter createPresenter() {
        return null;
    }


    /**
     * Serves the ImageViews built in init instead of creating views per page; the count comes from
     * imageUrls, which has one entry per ImageView.
     */
    class ImagePreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }


        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(imageViews.get(position), 0);
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            return imageViews.get(position);

        }

        /**
         * Only detaches the view from the pager; the ImageView stays in the list and is added
         * again if its page comes back into range.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
