/*
 * Binds each TalentShowBean to a row of a RecyclerAdapter list. The cover is sized to the bean's
 * own aspect ratio at the given width. Cover and avatar load through GlideUtils, and the title,
 * nickname, like icon and like count are filled in. Taps on the cover, title, avatar and like area
 * go to the OnTalentShowOperation given to the constructor, each carrying the ids of the row's
 * bean. Call setSelfTalentShow before rows bind, because convert reads the flag only at bind time
 * to decide whether the review-status label is updated.
 */
package com.bm.zebralife.adapter.talentshow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;

public class TalentShowAdapter extends RecyclerAdapter<TalentShowBean> {

    /**
     * Gets every click from every row; the listeners call it directly, so it must not be null when
     * a row is tapped.
     */
    private OnTalentShowOperation mOnTalentShowOperation;

    /**
     * When true, convert also sets the review-status label; the default false leaves that label
     * untouched.
     */
    private boolean isSelfTalentShow = false;

    private Context mContext;
    /**
     * Base width passed to SetViewShow for each cover, whose height then follows that cover's
     * ratio.
     */
    private int mScreenWidth;

    public void setSelfTalentShow(boolean selfTalentShow)
    {
        isSelfTalentShow = selfTalentShow;
    }

    public TalentShowAdapter(Context context, int layoutId, OnTalentShowOperation onTalentShowOperation, int screenWidth) {
        super(context, layoutId);
        this.mOnTalentShowOperation = onTalentShowOperation;
        this.mContext = context;
        this.mScreenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TalentShowBean item, int position) {

        // TextUtils.isEmpty treats null and "" alike, so the play icon shows only when a video
        // value is present.
        helper.setVisible(R.id.iv_play_video,!TextUtils.isEmpty(item.video));

        ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_circle_img);

        // Multiplying by 1.0 forces floating-point division; for a 400-high, 800-wide image the
        // ratio is 0.5 rather than integer 0.
        SetViewShow.setViewHeightAccordingRatio(mScreenWidth, item.imgHeight/(item.imgWidth*1.0), imageView);
        GlideUtils.getInstance().loadImage(mContext, item.img, imageView);

        helper.setText(R.id.tv_circle_title, item.title);
        helper.setText(R.id.tv_user_name, item.nickname);
        ImageView headImageView = (ImageView) helper.getView().findViewById(R.id.iv_user_image);

        GlideUtils.getInstance().loadUserRoundImage(context, item.head, headImageView);

        // The bean is final so each anonymous listener keeps its own row's item; cover and title
        // both open the detail with the image size.
        helper.setOnClickListener(R.id.iv_circle_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTalentShowOperation.onGoDetailClick(item.id,item.imgWidth,item.imgHeight);
            }
        });

        helper.setOnClickListener(R.id.tv_circle_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTalentShowOperation.onGoDetailClick(item.id,item.imgWidth,item.imgHeight);
            }
        });

        helper.setOnClickListener(R.id.iv_user_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTalentShowOperation.onUserClick(item.memberId,item.nickname);
            }
        });

        // Only the id is reported; the like icon and count change only when convert runs again
        // with updated data.
        helper.setOnClickListener(R.id.ll_add_good, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTalentShowOperation.onAddGoodClick(item.id);
            }
        });

        if (isSelfTalentShow)
        {//如果是自己的秀，就显示是否审核
            // The label is visible only for status 0; any other status hides it.
            helper.setVisible(R.id.tv_status,(item.status==0));
        }

        // Only isFavor 1 shows the liked icon; every other value shows the not-liked icon.
        if (item.isFavor==1)
        {
            helper.setImageResource(R.id.iv_add_like, R.mipmap.user_activity_item_circles_liked);
        }
        else
        {
            helper.setImageResource(R.id.iv_add_like, R.mipmap.user_activity_item_circles_no_like);
        }
        // Concatenating with "" turns the int count into text.
        helper.setText(R.id.tv_liked_num,item.favorNum+"");
    }

    /**
     * Implemented by the screen that owns the list, so it can act on taps for user, like and
     * detail.
     */
    public interface OnTalentShowOperation
    {
        void onUserClick(int userId, String nickName);

        void onAddGoodClick(int id);

        void onGoDetailClick(int id, int imgWidth, int imgHeight);
    }
}
