/*
 * Shows one talent-show post, given its circle id, as either a looping image pager or a playing
 * video, overlaid with author, title, counts and action buttons. init reads the intent extras,
 * builds four slide animations and asks the presenter for the detail. onTalentShowDetailGet stores
 * the returned bean and fills every view. The like, follow, unfollow and delete callbacks then
 * adjust that same bean and refresh its text and icons locally, with no new fetch. Most click
 * paths return early while the bean is still null, so taps made before the detail arrives do
 * nothing.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.talentshow.TalentShowDetailActivityView;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.presenter.talentshow.TalentShowDetailActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.corelibs.base.BaseActivity;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人秀详情
 */
public class TalentShowDetailActivity extends BaseActivity<TalentShowDetailActivityView, TalentShowDetailActivityPresenter> implements TalentShowDetailActivityView {

    /**
     * The fields from here down are filled by the binder when ButterKnife.bind runs in onCreate;
     * they are null before that and after unbind.
     */
    @Bind(R.id.plvv_video)
    PLVideoView mVideoView;
    @Bind(R.id.vp)
    android.support.v4.view.ViewPager vp;
    @Bind(R.id.tv_current_img_position)
    TextView tvCurrentImgPosition;
    @Bind(R.id.tv_img_sum)
    TextView tvImgSum;
    @Bind(R.id.ll_layout_image)
    LinearLayout llLayoutImage;
    @Bind(R.id.iv_video_replay)
    ImageView ivVideoReplay;
    @Bind(R.id.tv_circle_title3)
    TextView tvCircleTitle3;
    @Bind(R.id.tv_circle_content1)
    TextView tvCircleContent1;
    @Bind(R.id.ll_content_in_video)
    LinearLayout llContentInVideo;
    @Bind(R.id.sv_content_in_video)
    ScrollView svContentInVideo;
    @Bind(R.id.rl_finish)
    RelativeLayout rlFinish;
    @Bind(R.id.iv_user_image)
    ImageView ivUserImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_publish_time)
    TextView tvPublishTime;
    @Bind(R.id.tv_circle_type)
    TextView tvCircleType;
    @Bind(R.id.ll_user_info_layout_in_video)
    LinearLayout llUserInfoLayoutInVideo;
    @Bind(R.id.tv_circle_title)
    TextView tvCircleTitle;
    @Bind(R.id.ll_talent_show_title_in_video)
    LinearLayout llTalentShowTitleInVideo;
    @Bind(R.id.iv_add_like)
    ImageView ivAddLike;
    @Bind(R.id.tv_liked_num)
    TextView tvLikedNum;
    @Bind(R.id.ll_add_good)
    LinearLayout llAddGood;
    @Bind(R.id.iv_add_care)
    ImageView ivAddCare;
    @Bind(R.id.tv_care_num)
    TextView tvCareNum;
    @Bind(R.id.ll_care)
    LinearLayout llCare;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.iv_talent_icon)
    ImageView ivTalentIcon;
    @Bind(R.id.ll_function_layout)
    LinearLayout llFunctionLayout;


    /**
     * Id read from the "circle_id" extra, -1 if missing; it is reused for the fetch, like, delete
     * and share calls.
     */
    private int mCircleId;
    /**
     * Null until onTalentShowDetailGet runs; every counter and status shown on screen is read from
     * and written back to this object.
     */
    private TalentShowBean mTalentShowBean;
    /**
     * Pager pages, built in setBannerData with one ImageView per URL in imageUrls; the adapter
     * indexes both lists by the same position.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    /**
     * The four slides are built once in init and shared by the content and title toggles in
     * onViewClicked.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mShowRightInAction;
    private TranslateAnimation mHiddenRightOutAction;
    private TranslateAnimation mHiddenAction;

    private boolean isFromOtherUserCenter = false;//当前主题是否来自个人空间

    /**
     * Extra keys here must match those read in init; for example, a circleId of 12 is stored under
     * "circle_id" and read back as mCircleId = 12.
     */
    public static Intent GetLunchIntent(Context context, int circleId, int videoWidth, int videoHeight, boolean isFromOtherUserCenter) {
        Intent intent = new Intent(context, TalentShowDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("video_height", videoHeight);
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("isFromOtherUserCenter", isFromOtherUserCenter);
        return intent;
    }

    /**
     * Binding runs right after super.onCreate. Every field access below, including the presenter
     * callbacks, depends on it having run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected TalentShowDetailActivityPresenter createPresenter() {
        return new TalentShowDetailActivityPresenter();
    }

    /**
     * Reads the extras, prepares the animations, and only then starts the network request, so the
     * animations already exist by the time any click can use them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCircleId = intent.getIntExtra("circle_id", -1);
        isFromOtherUserCenter = intent.getBooleanExtra("isFromOtherUserCenter", false);

        // Fractions are of the view's own size. fromY 1.0 to 0 moves the view up from one full
        // height below into place over 500 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        // fromX 1.0 to 0 slides the view in from one width to the right.
        mShowRightInAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowRightInAction.setDuration(500);

        // The reverse of mShowRightInAction: moves from its place to one width to the right.
        mHiddenRightOutAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenRightOutAction.setDuration(500);

        // The reverse of mShowAction: sinks the view by its own height.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);

        // The id goes to the presenter as a string, so a missing extra is sent as "-1". The reply
        // arrives in onTalentShowDetailGet.
        presenter.getTalentShowDetail(mCircleId + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_talentshow_detail;
    }

    /**
     * Raises the count by one locally instead of reloading the post. Only the like button, which
     * checks for a loaded bean, leads here.
     */
    @Override
    public void onCircleAddLikeSuccess() {
        mTalentShowBean.favorNum++;
        tvLikedNum.setText("点赞：" + mTalentShowBean.favorNum);
        ivAddLike.setImageResource(R.mipmap.user_activity_item_circles_liked);
    }

    @Override
    protected void onPause() {
        // Playback stops on every pause; the replay button is shown so the video can be started
        // again on return.
        mVideoView.stopPlayback();
        // Posts without a video never show the replay button; a null bean means the detail never
        // arrived.
        if (mTalentShowBean != null && !TextUtils.isEmpty(mTalentShowBean.video)) {
            ivVideoReplay.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }

    /**
     * Fills the screen from the fetched post. The media branch depends on whether video is empty,
     * and the delete/follow buttons depend on whether the viewer is the author.
     */
    @Override
    public void onTalentShowDetailGet(TalentShowBean talentShowBean) {
        this.mTalentShowBean = talentShowBean;
        tvName.setText(mTalentShowBean.nickname);
        tvCircleTitle.setText(mTalentShowBean.title);
        tvCircleTitle3.setText(mTalentShowBean.title);
        tvCircleContent1.setText(mTalentShowBean.content);
        tvCircleType.setText(mTalentShowBean.talentName);

        //根据发布者的经验值显示对应的达人奖牌
        if (mTalentShowBean.experience < 1) {
            // Medal thresholds: below 1 dark, below 1000 copper, below 3000 silver, otherwise
            // gold; for example, experience 1500 fails the first two tests and loads
            // lightSilverImg.
            GlideUtils.getInstance().loadListIcon(getViewContext(), mTalentShowBean.darkImg, ivTalentIcon);
        } else if (mTalentShowBean.experience < 1000) {
            GlideUtils.getInstance().loadListIcon(getViewContext(), mTalentShowBean.lightCopperImg, ivTalentIcon);
        } else if (mTalentShowBean.experience < 3000) {
            GlideUtils.getInstance().loadListIcon(getViewContext(), mTalentShowBean.lightSilverImg, ivTalentIcon);
        } else {
            GlideUtils.getInstance().loadListIcon(getViewContext(), mTalentShowBean.lightGoldiImg, ivTalentIcon);
        }
        tvPublishTime.setText(mTalentShowBean.createTime);

        GlideUtils.getInstance().loadUserRoundImage(getViewContext(), mTalentShowBean.head, ivUserImage);

        // An empty or null video means an image post, so the pager is shown and playback is
        // skipped entirely.
        if (TextUtils.isEmpty(mTalentShowBean.video)) {//不包含视频就显示图片
            llLayoutImage.setVisibility(View.VISIBLE);
            // Only the total is written here, for example "/3" for three URLs;
            // tvCurrentImgPosition changes only when the page listener fires.
            tvImgSum.setText("/" + talentShowBean.urls.size());
            vp.setVisibility(View.VISIBLE);
            setBannerData(talentShowBean.urls);
        } else {
            llLayoutImage.setVisibility(View.GONE);
            // INVISIBLE, not GONE, so the pager keeps its space in the layout while the video
            // plays.
            vp.setVisibility(View.INVISIBLE);
            // With no media controller the player shows no built-in controls; the replay button
            // set up below is the only way to restart.
            mVideoView.setMediaController(null);
            mVideoView.setVideoPath(mTalentShowBean.video);
            // When playback ends, the replay button reappears so the user can start the video
            // again.
            mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    ivVideoReplay.setVisibility(View.VISIBLE);
                }
            });
            mVideoView.requestFocus();
            mVideoView.start();
        }

        tvLikedNum.setText("点赞：" + talentShowBean.favorNum);
        tvCareNum.setText("关注：" + talentShowBean.attentionNum);

        // Only 1 counts as liked or followed; any other value shows the empty icon.
        ivAddLike.setImageResource(mTalentShowBean.isFavor == 1 ? R.mipmap.talentshow_activity_talentshow_detail_liked : R.mipmap.talentshow_activity_talentshow_detail_like);
        ivAddCare.setImageResource(mTalentShowBean.isAttention == 1 ? R.mipmap.talentshow_activity_talentshow_detail_people_cared : R.mipmap.talentshow_activity_talentshow_detail_people_care);


        // The viewer id is compared as a string with memberId turned into text; for example,
        // memberId 42 matches only the user id "42". The author then sees delete instead of
        // follow.
        if (UserHelper.getUserId().equals(talentShowBean.memberId + "")) {
            llDelete.setVisibility(View.VISIBLE);
            llCare.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen once the presenter reports the deletion.
     */
    @Override
    public void onCircleDeleteSuccess() {
        finish();
    }

    /**
     * Applies a successful follow locally: the count goes up by one and the icon switches to the
     * followed state.
     */
    @Override
    public void addPeopleCareSuccess() {
        mTalentShowBean.attentionNum++;
        mTalentShowBean.isAttention = 1;
        tvCareNum.setText("关注：" + mTalentShowBean.attentionNum);
        ivAddCare.setImageResource(mTalentShowBean.isAttention == 1 ? R.mipmap.talentshow_activity_talentshow_detail_people_cared : R.mipmap.talentshow_activity_talentshow_detail_people_care);
    }

    /**
     * Keeps this screen in step when the author's follow status changes; events about any other
     * member are ignored.
     */
    @Override
    public void onUserCareStatusChanged(int memberId, boolean isCare) {
        // For example, with attentionNum 5 and isCare true, the count becomes 6 and isAttention
        // becomes 1.
        if (mTalentShowBean.memberId == memberId) {//发布者的关注状态变化时同步到当前界面
            if (isCare) {//关注
                mTalentShowBean.attentionNum++;
                mTalentShowBean.isAttention = 1;
            } else {
                mTalentShowBean.attentionNum--;
                mTalentShowBean.isAttention = 0;
            }

            tvCareNum.setText("关注：" + mTalentShowBean.attentionNum);
            ivAddCare.setImageResource(mTalentShowBean.isAttention == 1 ? R.mipmap.talentshow_activity_talentshow_detail_people_cared : R.mipmap.talentshow_activity_talentshow_detail_people_care);
        }
    }

    /**
     * Mirror of addPeopleCareSuccess: the count goes down by one and the icon switches to the
     * not-followed state.
     */
    @Override
    public void cancelPeopleCareSuccess() {
        mTalentShowBean.attentionNum--;
        mTalentShowBean.isAttention = 0;
        tvCareNum.setText("关注：" + mTalentShowBean.attentionNum);
        ivAddCare.setImageResource(mTalentShowBean.isAttention == 1 ? R.mipmap.talentshow_activity_talentshow_detail_people_cared : R.mipmap.talentshow_activity_talentshow_detail_people_care);
    }

    @OnClick({R.id.ll_delete, R.id.ll_care, R.id.ll_share, R.id.iv_video_replay, R.id.ll_add_good, R.id.rl_finish, R.id.ll_content_in_video, R.id.ll_talent_show_title_in_video, R.id.ll_user_info_layout_in_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete://删除
                if (mTalentShowBean == null) {
                    return;
                }

                // Tapping outside cannot dismiss the dialog. Only the positive button sends the
                // delete request, which ends in onCircleDeleteSuccess closing the screen.
                new MaterialDialog.Builder(getViewContext())
                        .canceledOnTouchOutside(false)
                        .content("确定要删除该达人秀吗？")
                        .negativeColor(getResources().getColor(R.color.text_blue))
                        .positiveColor(getResources().getColor(R.color.text_orange))
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                presenter.deleteCircle(mCircleId);
                            }
                        })
                        .show();
                break;
            // The third argument is true when isAttention is not 1, which asks to follow; when it
            // is 1, false asks to unfollow.
            case R.id.ll_care://关注
                if (mTalentShowBean == null) {
                    return;
                }
                //没有关注则关注、关注后则不再关注
                presenter.addOrCancelCare(UserHelper.getUserId(), mTalentShowBean.memberId + "", mTalentShowBean.isAttention == 1 ? false : true);
                break;
            case R.id.ll_share://分享
                if (mTalentShowBean == null) {
                    return;
                }

                // The share image is the first URL, or an empty string when the post has no URLs.
                ShareUtils shareUtils = new ShareUtils(getViewContext()
                        , mTalentShowBean.title
                        , mTalentShowBean.content
                        , "http://www.share-site.example/shareCircle/shareCircle.html?circleId=" + mCircleId
                        , mTalentShowBean.urls.size() > 0 ? mTalentShowBean.urls.get(0) : "");
                shareUtils.showShare();
                break;
            // Setting the path again before start makes the video play from the beginning; the
            // button is hidden first so it cannot be tapped twice during playback.
            case R.id.iv_video_replay:
                ivVideoReplay.setVisibility(View.GONE);
                mVideoView.setVideoPath(mTalentShowBean.video);
                mVideoView.start();
                break;
            case R.id.ll_add_good:
                if (mTalentShowBean == null) {
                    return;
                }
                presenter.addCircleLike(mCircleId);
                break;
            case R.id.rl_finish:
                finish();
                break;
            // Tapping the content panel slides it down, and the title strip and function bar slide
            // back into view.
            case R.id.ll_content_in_video:
                svContentInVideo.startAnimation(mHiddenAction);
                svContentInVideo.setVisibility(View.INVISIBLE);
                llTalentShowTitleInVideo.startAnimation(mShowAction);
                llTalentShowTitleInVideo.setVisibility(View.VISIBLE);
                llFunctionLayout.startAnimation(mShowRightInAction);
                llFunctionLayout.setVisibility(View.VISIBLE);
                break;
            // The reverse: tapping the title brings the full content panel up and slides the title
            // down and the function bar out to the right.
            case R.id.ll_talent_show_title_in_video:
                svContentInVideo.startAnimation(mShowAction);
                svContentInVideo.setVisibility(View.VISIBLE);
                llTalentShowTitleInVideo.startAnimation(mHiddenAction);
                llTalentShowTitleInVideo.setVisibility(View.INVISIBLE);
                llFunctionLayout.startAnimation(mHiddenRightOutAction);
                llFunctionLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_user_info_layout_in_video:
                if (mTalentShowBean == null) {
                    return;
                }

                //当前用户是否是从用户个人空间界面进来的，是则直接关闭当前界面，否则跳转至用户个人空间界面
                if (isFromOtherUserCenter) {
                    finish();
                } else {
                    startActivity(UsersActivity.getLunchIntent(getViewContext(),mTalentShowBean.memberId + "", mTalentShowBean.nickname));
                }
                break;
        }
    }

    /**
     * Points imageUrls at the given list and builds one ImageView per URL, so the adapter count
     * and imageViews stay the same length for this call. Each image is centred without cropping.
     */
    public void setBannerData(List<String> imgList) {
        imageUrls = imgList;
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            GlideUtils.getInstance().load(TalentShowDetailActivity.this, imageUrls.get(i), imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews.add(imageView);
        }

        vp.setAdapter(new ImagePreviewAdapter());
        vp.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, and the label shows them one-based; for example, position
                // 2 shows "3".
                tvCurrentImgPosition.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the ImageViews already built, instead of creating views per page; each page object is
     * the view itself, so isViewFromObject compares them by identity.
     */
    class ImagePreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position), 0);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }
    }
}
