/*
 * Shows one merchant's times card: the card face, the user's own card state, and a grid of card
 * specs to buy. init wires the title bar, sizes the card container and installs a single-choice
 * grid adapter. It then asks the presenter for merchants. onHaveVipCardMerchantGet takes the first
 * merchant and requests its card list for the current user; onVipCardInfoGet fills the grid and
 * card face and stores the result. mVipCardInfosBean is the shared state that the QR click reads.
 * Buying sends the checked spec's id to the presenter, and onTimesCardPayInfoGet opens payment
 * with the returned order.
 */
package com.bm.zebralife.view.vipcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.campaign.TimesCardAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.vipcard.TimesCardActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.vipcard.MerchantHaveVipCardBean;
import com.bm.zebralife.model.vipcard.VipCardInfosBean;
import com.bm.zebralife.presenter.vipcard.TimesCardActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.WebActivity;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.usercenter.mycoupon.CouponCodeActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.NoScrollingGridView;

import java.util.List;

public class TimesCardActivity extends BaseActivity<TimesCardActivityView, TimesCardActivityPresenter> implements TimesCardActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_card_image)
    ImageView ivCardImage;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.iv_card_qr_code)
    ImageView ivCardQrCode;
    @Bind(R.id.iv_merchant_loge)
    ImageView ivMerchantLoge;
    @Bind(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @Bind(R.id.tv_out_of_date_time)
    TextView tvOutOfDateTime;
    @Bind(R.id.tv_campaign_times)
    TextView tvCampaignTimes;
    @Bind(R.id.rl_card_container)
    RelativeLayout rlCardContainer;
    @Bind(R.id.nsgv_times_cards)
    NoScrollingGridView nsgvTimesCards;
    @Bind(R.id.tv_buy_times_card)
    TextView tvBuyTimesCard;
    @Bind(R.id.ll_out_of_date_layout)
    LinearLayout llOutOfDateLayout;
    @Bind(R.id.tv_sign_info)
    TextView tvSignInfo;
    @Bind(R.id.tv_vip_card_explanation)
    TextView tvVipCardExplanation;

    /**
     * Items carry an isChecked flag that marks the chosen spec. The grid's item listener keeps at
     * most one item checked.
     */
    private TimesCardAdapter mTimesCardAdapter;
    /**
     * Stays null until onVipCardInfoGet runs; the QR branch checks for null before using it.
     */
    private VipCardInfosBean mVipCardInfosBean;

    @Override
    protected int getLayoutId() {
        return R.layout.camapign_activity_times_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick listeners through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.getLaunchIntent(getViewContext(),
                        "",
                        "http://chat16.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&enterurl=KF",
                        "",
                        true));
            }
        }, R.mipmap.icon_serve, "", 0);


        // Passes the screen width minus 10dp, with ratio 0.55, to size the card container. For
        // example, a 1080px width at a density of 3 gives 1080 − 30 = 1050 as the base width.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth() - SetViewShow.dp2px(getViewContext(), 10), 0.55, rlCardContainer);

        mTimesCardAdapter = new TimesCardAdapter(getViewContext(), R.layout.camapign_activity_times_card_item);
        nsgvTimesCards.setAdapter(mTimesCardAdapter);
        nsgvTimesCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every item before checking the tapped one, so tapping a second spec moves
                // the selection instead of adding one. notifyDataSetChanged redraws the marks.
                for (int i = 0; i < mTimesCardAdapter.getCount(); i++){
                    mTimesCardAdapter.getItem(i).isChecked = false;
                }
                mTimesCardAdapter.getItem(position).isChecked = true;
                mTimesCardAdapter.notifyDataSetChanged();

            }
        });

        // Starts the load chain; nothing fills the grid or card face until this request answers.
        presenter.getHaveVipCardMerchantList();
    }

    @Override
    protected TimesCardActivityPresenter createPresenter() {
        return new TimesCardActivityPresenter();
    }

    @OnClick({R.id.ll_scan_campaign_can_use_v_card, R.id.iv_card_qr_code, R.id.tv_buy_times_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_campaign_can_use_v_card:
                // Posts an event with fragmentPosition 1 under the CHANGE_MAIN_ACTIVITY_FRAGMENT
                // tag, then closes this screen.
                EventClass ec = new EventClass();
                ec.fragmentPosition = 1;
                RxBus.getDefault().send(ec, EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT);
                finish();
                break;
            case R.id.iv_card_qr_code:

                // Each link in the chain is checked because any of them can be null: no data yet,
                // no card owned, or no card number. Only then is the code screen opened.
                if (mVipCardInfosBean != null && mVipCardInfosBean.myVIPCard != null && mVipCardInfosBean.myVIPCard.cardNumber != null) {
                    startActivity(CouponCodeActivity.GetLunchIntent(getViewContext(), mVipCardInfosBean.myVIPCard.cardNumber, 2));
                }else {
                    ToastMgr.show("请先购买并激活畅玩卡");
                }

                break;
            case R.id.tv_buy_times_card:

                // Takes the first checked item; the item listener keeps at most one checked. The
                // return skips the toast below.
                for (int i = 0; i < mTimesCardAdapter.getCount(); i++){

                    if (mTimesCardAdapter.getItem(i).isChecked){
                        presenter.buyVipCard(mTimesCardAdapter.getItem(i).id + "");
                        return;
                    }
                }
                // Reached when no item is checked, including when the grid is still empty before
                // data arrives.
                ToastMgr.show("请先选择畅玩卡规格");
                break;
        }
    }

    @Override
    public void onTimesCardPayInfoGet(OrderInfoBean orderInfoBean) {
        // The returned order is passed to the payment chooser together with the times-card pay
        // type.
        startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(),
                PayWayChoiceActivity.PAY_TYPE_TIMES_CARD,
                orderInfoBean));
    }

    @Override
    public void onVipCardInfoGet(VipCardInfosBean vipCardInfosBean) {

        mVipCardInfosBean = vipCardInfosBean;

        // replaceAll swaps in the new list, so any earlier selection is dropped unless the new
        // items arrive already checked.
        mTimesCardAdapter.replaceAll(mVipCardInfosBean.vipCardList);

        // Requires vipCardList to have at least one entry; its first entry supplies the merchant
        // name, the title, the explanation and the card image.
        tvMerchantName.setText(mVipCardInfosBean.vipCardList.get(0).businessName);

        title.setTitle(mVipCardInfosBean.vipCardList.get(0).businessName);

        tvVipCardExplanation.setText(mVipCardInfosBean.vipCardList.get(0).explanation);

        GlideUtils.getInstance().load(getViewContext(), mVipCardInfosBean.vipCardList.get(0).img, ivCardImage, R.mipmap.main_fragment4_top_bg);

        // Only status 0 sets the sign text, and statuses 0 and 2 show the out-of-date layout.
        // Status 1 leaves both untouched, and any other status changes none of the card text. The
        // button label is still set in every case.
        if (mVipCardInfosBean.myVIPCard != null){
            // status: 0 not activated, 1 active, 2 expired
            switch (mVipCardInfosBean.myVIPCard.status){
                case 0:
                    // Status 0 masks the number instead of showing cardNumber, yet the QR branch
                    // can still open with that number.
                    tvCardNum.setText("卡号：******************");
                    tvOutOfDateTime.setText("有效期：" + mVipCardInfosBean.myVIPCard.validityDate);
                    tvCampaignTimes.setText("剩余活动次数 " + mVipCardInfosBean.myVIPCard.activityTimes + " 次");
                    tvSignInfo.setText("未激活 请到对应商户进行激活");
                    llOutOfDateLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvCardNum.setText("卡号：" + mVipCardInfosBean.myVIPCard.cardNumber);
                    tvOutOfDateTime.setText("有效期：" + mVipCardInfosBean.myVIPCard.validityDate);
                    tvCampaignTimes.setText("剩余活动次数 " + mVipCardInfosBean.myVIPCard.activityTimes + " 次");
                    break;
                case 2:
                    tvCardNum.setText("卡号：" + mVipCardInfosBean.myVIPCard.cardNumber);
                    tvOutOfDateTime.setText("已过期");
                    llOutOfDateLayout.setVisibility(View.VISIBLE);
                    tvCampaignTimes.setText("剩余活动次数 " + mVipCardInfosBean.myVIPCard.activityTimes + " 次");
                    break;
            }

            // The button label depends only on whether the user already owns a card, not on its
            // status.
            tvBuyTimesCard.setText("叠加续费");
        }else {
            tvBuyTimesCard.setText("立即开通");
        }

    }

    @Override
    public void onHaveVipCardMerchantGet(List<MerchantHaveVipCardBean> list) {

        // Only the first merchant is used; an empty list loads nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first merchant's id and image are used. The id is turned into a string for the
        // card-list request, together with the current user id.
        presenter.getVipCardList(list.get(0).id + "", UserHelper.getUserId());
        GlideUtils.getInstance().loadUserRoundImage(getViewContext(), list.get(0).img, ivMerchantLoge);
    }
}
