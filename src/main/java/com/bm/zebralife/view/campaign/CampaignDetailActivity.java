/*
 * Shows one campaign's details and runs its enrollment flow. init reads the campaign id from the
 * launch intent, wires the title bar's back, share and chat actions, and asks the presenter for
 * the details. The presenter answers through onCampaignDetailGet, which fills the views, keeps the
 * bean and turns the enroll start and end strings into two Calendars. The enroll button checks
 * that window before opening a count popup, whose choice is sent through the presenter.
 * onCampaignPayInfoGet then either submits a free order or opens payment choice, and
 * onCampaignEnrollSuccess reloads the details and shows the result screen.
 */
package com.bm.zebralife.view.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.campaign.CampaignDetailActivityView;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.presenter.campaign.CampaignDetailActivityPresenter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.WebActivity;
import com.bm.zebralife.view.pay.PayResultActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.widget.BannerView;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 活动详情
 */

public class CampaignDetailActivity extends BaseActivity<CampaignDetailActivityView, CampaignDetailActivityPresenter> implements
    CampaignDetailActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;

    @Bind(R.id.banner)
    BannerView banner;

    @Bind(R.id.iv_if_task_campaign)
    ImageView ivIfTaskCampaign;

    @Bind(R.id.tv_im_official)
    TextView tvImOfficial;

    @Bind(R.id.tv_campaign_name)
    TextView tvCampaignName;

    @Bind(R.id.tv_join_people_num)
    TextView tvJoinPeopleNum;

    @Bind(R.id.tv_campaign_enrolled_num)
    TextView tvCampaignEnrolledNum;

    @Bind(R.id.tv_campaign_money)
    TextView tvCampaignMoney;

    @Bind(R.id.tv_enroll_time)
    TextView tvEnrollTime;

    @Bind(R.id.tv_campaign_time)
    TextView tvCampaignTime;

    @Bind(R.id.tv_campaign_address)
    TextView tvCampaignAddress;

    @Bind(R.id.tv_campaign_description)
    TextView tvCampaignDescription;

    @Bind(R.id.wv_exercise_introduce)
    WebView wvExerciseIntroduce;

    @Bind(R.id.btn_enroll)
    Button btnEnroll;

    @Bind(R.id.iv_if_support_times_card)
    ImageView ivIfSupportTimesCard;

    /**
     * Taken from the "campaign_id" extra. It is reused for every detail reload, the share link,
     * sign-up and the manager screen.
     */
    private String mCampaignId;

    /**
     * Stays null until the first onCampaignDetailGet. The share and chat handlers check for null,
     * and the enroll path only reaches code that uses it after the dates have been parsed from it.
     */
    private CampaignBean campaignBean;
    /**
     * Created on the first enroll attempt using the limit known at that time. It is then reused
     * for later attempts.
     */
    private SignUpPopupWindow mSignUpPopupWindow;

    /**
     * Both calendars are set together or cleared together in onCampaignDetailGet. When both are
     * null, the enroll button reports that enrollment has not started.
     */
    private Calendar mDateCampaignStart = null;
    private Calendar mDateCampaignEnd = null;

    /**
     * The extra key must stay "campaign_id" because init reads it back under that name.
     */
    public static Intent getLunchIntent(Context context, String campaignId) {
        Intent intent = new Intent(context, CampaignDetailActivity.class);
        intent.putExtra("campaign_id", campaignId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mCampaignId = getIntent().getStringExtra("campaign_id");
        title.setTitle("活动详情");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Sharing is only allowed once the name and participateWay have loaded. Both are passed to
        // ShareUtils along with a link built from mCampaignId.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (campaignBean == null || campaignBean.activityName == null || campaignBean.participateWay == null) {
                    ToastMgr.show("活动详情获取失败，暂不可分享");
                } else {
                    new ShareUtils(getViewContext(), campaignBean
                        .activityName, campaignBean.participateWay, "http://www.share-host.example/site/app/spread/toExtensionDetail?activityId=" + mCampaignId, "").showShare();
                }

            }
        }, R.mipmap.user_activity_item_circles_share, "", R.mipmap.shop_product_detail_serve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second right-side icon opens a chat web page only after checkAuthority
                // passes. The campaign name is appended to the page address, so a missing bean
                // shows an error toast instead.
                if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
                    if (campaignBean != null) {
                        startActivity(WebActivity.getLaunchIntent(getViewContext(), "", "http://chat16.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&enterurl=活动名称_" + campaignBean.activityName, "", true));
                    } else {
                        ToastMgr.show("网络数据异常");
                    }
                }
            }
        });
        // Sizes the banner from the display width with the ratio 0.4.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 0.4, banner);

        // The result comes back asynchronously in onCampaignDetailGet, so campaignBean is still
        // null when init returns.
        presenter.getCampaignDetail(mCampaignId);
    }

    @Override
    protected CampaignDetailActivityPresenter createPresenter() {
        return new CampaignDetailActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camapign_activity_campaign_detail;
    }

    @Override
    public void onCampaignDetailGet(CampaignBean campaignBean) {
        this.campaignBean = campaignBean;

        if (this.campaignBean.isTask == 0) {
            ivIfTaskCampaign.setVisibility(View.GONE);
        } else {
            ivIfTaskCampaign.setVisibility(View.VISIBLE);
        }

        if (campaignBean.isSupportTimesCard == 1) {
            ivIfSupportTimesCard.setVisibility(View.VISIBLE);
        }

        List<BannerBean> bannerList = new ArrayList<>();
        // Each image URL becomes one banner entry. An empty array gives the banner an empty list.
        for (int i = 0; i < this.campaignBean.imageUrls.length; i++) {
            bannerList.add(new BannerBean(this.campaignBean.imageUrls[i]));
        }
        banner.setAds(bannerList);

        tvCampaignName.setText(this.campaignBean.activityName);
        // A price of exactly 0 shows "免费" and sets isNoNeedMoney, which onCampaignPayInfoGet reads
        // later to skip payment choice.
        if (this.campaignBean.price == 0) {
            tvCampaignMoney.setText("免费");
            isNoNeedMoney = true;
        } else {
            tvCampaignMoney.setText("￥" + StringUtil.moneyFormat(this.campaignBean.price));
        }


        tvEnrollTime.setText(this.campaignBean.enrollStartDate + " 至 " + this.campaignBean.enrollEndDate);
        // For example, a start and end of "2020-01-01" shows that date once, while different dates
        // show "start 至 end".
        if (this.campaignBean.startDate.equals(this.campaignBean.endDate)) {
            tvCampaignTime.setText(this.campaignBean.startDate);
        } else {
            tvCampaignTime.setText(this.campaignBean.startDate + " 至 " + this.campaignBean.endDate);
        }
        tvCampaignAddress.setText(this.campaignBean.destinationActivityAddress);
        // Shows enrolled over capacity, for example "报名人数：5/20".
        tvJoinPeopleNum.setText("报名人数：" + this.campaignBean.enrollNumber + "/" + this.campaignBean.totalEnrollNumber);

        // The user's own enrolled count is shown only when it is positive; otherwise the line is
        // hidden.
        if (this.campaignBean.myHaveEnrollNumber > 0) {
            tvCampaignEnrolledNum.setText("已报名人数" + this.campaignBean.myHaveEnrollNumber + "人");
        } else {
            tvCampaignEnrolledNum.setVisibility(View.GONE);
        }

        tvCampaignDescription.setText(this.campaignBean.participateWay);
        // Wraps the introduction HTML in a style rule that caps image width at 100%, so wide
        // images scale down to the WebView width.
        wvExerciseIntroduce.loadDataWithBaseURL(null, "<html><style>img {max-width:100%;height:auto;}</style>" + this.campaignBean.introduce + "</html>", "text/html", "UTF-8", null);

        //比较日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Enroll dates must match "yyyy-MM-dd HH:mm:ss", e.g. "2020-01-01 08:00:00"; on a parse
        // failure or a missing date these stay null and the enroll window below is left unset.
        Date dateStart = null;
        Date dateEnd = null;
        Log.e("now date", new Date() + "-------------" + new Date().toString());
        try {
            dateStart = format.parse(this.campaignBean.enrollStartDate);
            dateEnd = format.parse(this.campaignBean.enrollEndDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        if (dateStart != null && dateEnd != null) {
            mDateCampaignStart = Calendar.getInstance();
            mDateCampaignEnd = Calendar.getInstance();
            mDateCampaignStart.setTime(dateStart);
            mDateCampaignEnd.setTime(dateEnd);
        } else {
            mDateCampaignStart = null;
            mDateCampaignEnd = null;
        }
        /**
         * 设置成报名人数       已报名
         */
        if (this.campaignBean.myHaveEnrollNumber > 0) {
            // This label is set before the expiry check, so if the user has enrolled and the
            // window has also ended, "已过期" overwrites it.
            btnEnroll.setText("我已报名" + this.campaignBean.myHaveEnrollNumber + "人");
            btnEnroll.setBackgroundColor(getResources().getColor(R.color.bg_dark));
        }

        /**
         * 已过期
         */
        if (mDateCampaignStart != null &&
            mDateCampaignEnd.before(Calendar.getInstance())) {
            // Checking only the start calendar for null is enough here because both calendars are
            // always set together. The campaign counts as expired once the enroll end is before
            // the current time.
            btnEnroll.setText("已过期");
            btnEnroll.setBackgroundColor(getResources().getColor(R.color.bg_dark));
        }

        // The manager entry appears only for a logged-in user (checked without jumping to login)
        // whose saved id equals the campaign's managerMemberId.
        if (AuthorityContext.getContext().checkAuthorityNoJumpLogin()) {
            if (this.campaignBean.managerMemberId == UserHelper.getSavedUser().id) {
                tvImOfficial.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set to true only when a loaded campaign has a price of 0.
     */
    private boolean isNoNeedMoney = false;

    @Override
    public void onCampaignPayInfoGet(OrderInfoBean baseResp) {
        // For free campaigns the order numbers go straight to submitOrderNoMoney. Otherwise
        // payment choice opens with the order info and the times-card flag.
        if (isNoNeedMoney) {
            presenter.submitOrderNoMoney(baseResp.orderNumbers);
        } else {
            startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(), PayWayChoiceActivity.PAY_TYPE_CAMPAIGN, baseResp, campaignBean
                .isSupportTimesCard));
        }
    }

    @Override
    public void onCampaignEnrollSuccess() {
        // Reloading the details refreshes myHaveEnrollNumber, so the enroll button switches to its
        // already-enrolled label.
        presenter.getCampaignDetail(mCampaignId);
        startActivity(PayResultActivity.getLunchIntent(getViewContext(), 2, PayWayChoiceActivity.PAY_TYPE_CAMPAIGN));
    }

    private void showNumChoiceWindow() {
        if (mSignUpPopupWindow == null) {
            mSignUpPopupWindow = new SignUpPopupWindow(this, campaignBean.limitEnrollNumber);
            mSignUpPopupWindow.setOnSignListener(new SignUpPopupWindow.OnSignListener() {
                @Override
                public void onSignInClick(String number) {
                    // The chosen number is parsed as a decimal integer and compared with the
                    // limit. For example, 3 with a limit of 2 shows the limit toast and sends
                    // nothing to the presenter.
                    if (Integer.valueOf(number) > campaignBean.limitEnrollNumber) {
                        ToastMgr.show("此活动最多限制报名" + campaignBean.limitEnrollNumber + "人");
                    } else {
                        presenter.signInCampaign(UserHelper.getUserId(), mCampaignId, "" + campaignBean.price, number);
                    }
                }
            });
        }
        mSignUpPopupWindow.showAtBottom(title);
    }

    @OnClick({R.id.btn_enroll, R.id.tv_im_official})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enroll:
                // The checks run in order: enrollment has started (start before now), has not
                // ended (end after now), and the user has not already enrolled. For example, a
                // window of 08:00 to 18:00 checked at 12:00 with no prior enrollment opens the
                // count popup.
                if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
                    //报名是否已开始
                    if (mDateCampaignStart != null && mDateCampaignStart.before(Calendar.getInstance())) {
                        //报名是否未结束
                        if (mDateCampaignStart != null && mDateCampaignEnd.after(Calendar.getInstance())) {
                            if (campaignBean.myHaveEnrollNumber > 0) {
                                showToast("不能重复报名");
                            } else {
                                showNumChoiceWindow();
                            }
                        } else {
                            showToast("报名已经结束，不能报名");
                        }
                    } else {
                        showToast("报名还未开始，不能报名");
                    }
                }

                break;
            case R.id.tv_im_official:
                // Opens the participant-confirmation screen for this campaign id.
                startActivity(CampaignManagerActivity.getLunchIntent(getViewContext(), mCampaignId));
                break;
        }
    }
}
