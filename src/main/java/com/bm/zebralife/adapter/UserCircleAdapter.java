/*
 * Binds each CircleDetailBean post to a list row: author avatar, name, ranking, sex icon, age,
 * time, title, optional tag, content, like state and count, and a nested grid of its images.
 * Clicks are not handled here. Each one goes to the OnCircleOperation given to the constructor,
 * tagged either with an id from the bean or with the row position. The image grid gets a fresh
 * CircleImageAdapter on every bind, filled from the bean's urls.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.circle.CircleDetailBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.NoScrollingGridView;

/**
 * 用户个人动态的适配器
 */

public class UserCircleAdapter extends QuickAdapter<CircleDetailBean>{


    /**
     * Receives every click in a row; the listeners created in convert call it directly.
     */
    private OnCircleOperation mOnCircleOperation;

    public UserCircleAdapter(Context context, int layoutResId, OnCircleOperation mOnCircleOperation) {
        super(context, layoutResId);
        this.mOnCircleOperation = mOnCircleOperation;
    }

    /**
     * Runs once per bound row; position and the bean are final so the click listeners built here
     * capture the row they were created for.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final CircleDetailBean circleDetailBean, final int position) {
        ImageView iv_user_image = (ImageView) helper.getView().findViewById(R.id.iv_user_image);
        GlideUtils.getInstance().loadUserRoundImage( context,circleDetailBean.head,iv_user_image);
        helper.setOnClickListener(R.id.iv_user_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCircleOperation.onUserClick(circleDetailBean.memberId,circleDetailBean.nickname);
            }
        });
        helper.setText(R.id.tv_user_name,circleDetailBean.nickname);
        // Prefixes the ranking with a fixed label meaning talent-list rank, so a ranking of 3
        // shows 达人榜排名：3.
        helper.setText(R.id.tv_ranking, "达人榜排名：" + circleDetailBean.ranking);

        // sex 0 picks the man icon; any other value, not just 1, picks the woman icon.
        if (circleDetailBean.sex ==0){
            helper.setImageResource(R.id.iv_sex_icon, R.mipmap.icon_man);
        }else {
            helper.setImageResource(R.id.iv_sex_icon, R.mipmap.icon_woman);
        }

        // Concatenating with an empty string turns the numeric age into text before it reaches
        // setText.
        helper.setText(R.id.tv_age, ""+circleDetailBean.age);
        helper.setText(R.id.tv_publish_time,circleDetailBean.createTime);
        helper.setText(R.id.tv_circle_title,circleDetailBean.title);

        // Both branches set visibility, so a post with an empty or null tag hides the tag view
        // whatever state that view had before.
        if (TextUtils.isEmpty(circleDetailBean.hobbyTagName)){
            helper.setVisible(R.id.tv_circle_type, false);
        }else {
            helper.setVisible(R.id.tv_circle_type, true);
            helper.setText(R.id.tv_circle_type, circleDetailBean.hobbyTagName);
        }

        helper.setText(R.id.tv_circle_content,circleDetailBean.content);

        // Only isLike equal to 1 shows the liked icon; every other value shows the not-liked icon.
        if (circleDetailBean.isLike == 1){
            helper.setImageResource(R.id.iv_add_like, R.mipmap.user_activity_item_circles_liked);
        }else{
            helper.setImageResource(R.id.iv_add_like, R.mipmap.user_activity_item_circles_no_like);
        }


        helper.setText(R.id.tv_liked_num, ""+circleDetailBean.likeNum);
        helper.setOnClickListener(R.id.ll_add_good, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like passes the post id, while share and image clicks pass the row position, so
                // the receiver has to look those up in its own list.
                mOnCircleOperation.onAddGoodClick(circleDetailBean.id);
            }
        });
        helper.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCircleOperation.onShareClick(position);
            }
        });
        NoScrollingGridView nsgv = (NoScrollingGridView)helper.getView().findViewById(R.id.nsgv_images);
        nsgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports two indexes: position is the post's place in this list and i is the
                // tapped image's index within the grid.
                mOnCircleOperation.onImageClick(position,i);
            }
        });
        // A new inner adapter is built on every bind, so images from a previously bound post are
        // not carried into this grid.
        CircleImageAdapter circleImageAdapter = new CircleImageAdapter(context,R.layout.main_fragment_3_circle_image_item);
        nsgv.setAdapter(circleImageAdapter);
        circleImageAdapter.addAll(circleDetailBean.urls);
    }

    public interface OnCircleOperation{
        /**
         * Memberid and name come from the tapped post's memberId and nickname.
         */
        void onUserClick(int Memberid, String name);

        void onAddGoodClick(int circleid);

        void onImageClick(int circlePosition, int imagePosition);

        void onShareClick(int CirclePosition);
    }

}
