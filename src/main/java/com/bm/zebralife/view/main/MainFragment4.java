/*
 * Shows the mine tab: the user's header, the unread count, a list of coupons to share, and entries
 * that open the user centre's screens. At start it picks one of two states. With a login it calls
 * refreshData, which hides the login prompt and asks the presenter for user info, the unread count
 * and coupons, and their callbacks fill the views. Without one it calls onLoginOut, which resets
 * every view to the logged-out look. Every entry click goes through onViewClicked, where settings
 * opens directly and every other entry must first pass AuthorityContext's checkAuthority.
 */
package com.bm.zebralife.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.main.MainFragment4View;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model._UnReadMessageCountBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.presenter.main.MainFragment4Presenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.view.setting.SettingActivity;
import com.bm.zebralife.view.talent.MyTalentActivity;
import com.bm.zebralife.view.talentshow.MyTalentShowActivity;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.view.task.RecommendTaskLineActivity;
import com.bm.zebralife.view.usercenter.AlbumActivity;
import com.bm.zebralife.view.usercenter.CaredMeActivity;
import com.bm.zebralife.view.usercenter.FansActivity;
import com.bm.zebralife.view.usercenter.MessageCenterActivity;
import com.bm.zebralife.view.usercenter.MyCarePeopleListActivity;
import com.bm.zebralife.view.usercenter.ShareToGetCouponActivity;
import com.bm.zebralife.view.usercenter.address.AddressManagementActivity;
import com.bm.zebralife.view.usercenter.footprint.MyFootPrintActivity;
import com.bm.zebralife.view.usercenter.info.InfoActivity;
import com.bm.zebralife.view.usercenter.mycampaign.MyCampaignActivity;
import com.bm.zebralife.view.usercenter.mycoupon.MyCouponActivity;
import com.bm.zebralife.view.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.view.usercenter.mytask.MyTaskActivity;
import com.bm.zebralife.view.usercenter.present.MyPresentActivity;
import com.bm.zebralife.view.usercenter.scoredetail.ScoreDetailActivity;
import com.bm.zebralife.view.usercenter.talent.TalentIdentificationActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * Mine: the logged-in user's avatar, nickname and details, the unread message count and the
 * coupons being given out; a login prompt while nobody is logged in. Its entries open the user
 * centre's screens; those that need a login open the login screen while nobody is logged in.
 */
public class MainFragment4 extends BaseFragment<MainFragment4View, MainFragment4Presenter>
        implements MainFragment4View {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvDetail;
    private TextView tvUnreadCount;
    private TextView tvLogin;
    /**
     * Opens the user search in talent mode; shown only to a talent manager.
     */
    private TextView tvTalentManage;

    /**
     * Adapter for the coupon list; onSendCouponListGet fills it and onLoginOut clears it.
     */
    private QuickAdapter<BannerBean> mCouponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main4;
    }

    @Override
    protected MainFragment4Presenter createPresenter() {
        return new MainFragment4Presenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // All views are looked up under the fragment's root view.
        View root = getView();
        ivAvatar = (ImageView) root.findViewById(R.id.iv_main4_avatar);
        tvNickname = (TextView) root.findViewById(R.id.tv_main4_nickname);
        tvDetail = (TextView) root.findViewById(R.id.tv_main4_detail);
        tvUnreadCount = (TextView) root.findViewById(R.id.tv_main4_unread_count);
        tvLogin = (TextView) root.findViewById(R.id.tv_main4_login);
        tvTalentManage = (TextView) root.findViewById(R.id.tv_main4_talent_manage);
        // The login prompt runs the check that opens the login screen and ignores its boolean
        // result.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorityContext.getContext().checkAuthority(getViewContext());
            }
        });

        // Every clickable entry shares one listener. Each id here needs a case in onViewClicked or
        // the settings branch above it, or a click runs only the login check.
        int[] entries = {R.id.tv_main4_info, R.id.tv_main4_album, R.id.tv_main4_message, R.id.tv_main4_coupon,
                R.id.tv_main4_order, R.id.tv_main4_campaign, R.id.tv_main4_talent_manage, R.id.tv_main4_address,
                R.id.tv_main4_setting, R.id.tv_main4_present, R.id.tv_main4_unread_count, R.id.tv_main4_task,
                R.id.tv_main4_footprint, R.id.tv_main4_score, R.id.tv_main4_talent, R.id.tv_main4_talent_show,
                R.id.tv_main4_talent_tag, R.id.tv_main4_fans, R.id.tv_main4_cared_me, R.id.tv_main4_cares, R.id.tv_main4_identification,
                R.id.tv_main4_task_line};
        View.OnClickListener entryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (int id : entries) {
            root.findViewById(id).setOnClickListener(entryListener);
        }

        mCouponAdapter = new QuickAdapter<BannerBean>(getViewContext(), R.layout.fragment_main4_coupon_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, BannerBean item, int position) {
                // Each row shows only the banner's image, loaded with the adapter's context.
                GlideUtils.getInstance().loadImage(context, item.image,
                        (ImageView) helper.getView(R.id.iv_coupon_image));
            }
        };
        ListView lvCoupons = (ListView) root.findViewById(R.id.lv_main4_coupons);
        lvCoupons.setAdapter(mCouponAdapter);
        lvCoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap while logged out goes through the login check and does not open sharing.
                if (!AuthorityContext.getContext().checkAuthority(getViewContext())) return;
                BannerBean banner = mCouponAdapter.getItem(position);
                // objectId + "" turns the id into the text the launch intent takes, and the image
                // goes along with it.
                startActivity(ShareToGetCouponActivity.getLunchIntent(getViewContext(),
                        banner.objectId + "", banner.image));
            }
        });

        // checkAuthorityNoJumpLogin only checks and does not open the login screen, so a
        // logged-out user just sees the logged-out state.
        if (AuthorityContext.getContext().checkAuthorityNoJumpLogin()) {
            refreshData();
        } else {
            onLoginOut();
        }
    }

    private void onViewClicked(View view) {
        // Settings is reachable while logged out, so it is handled before the login check.
        if (view.getId() == R.id.tv_main4_setting) {
            startActivity(SettingActivity.getLunchIntent(getViewContext()));
            return;
        }
        // Every other entry stops here while logged out.
        if (!AuthorityContext.getContext().checkAuthority(getViewContext())) return;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_main4_info:
                intent = new Intent(getViewContext(), InfoActivity.class);
                break;
            case R.id.tv_main4_album:
                intent = new Intent(getViewContext(), AlbumActivity.class);
                break;
            case R.id.tv_main4_message:
            // The unread count label leads to the message centre, just like the message entry.
            case R.id.tv_main4_unread_count:
                intent = new Intent(getViewContext(), MessageCenterActivity.class);
                break;
            case R.id.tv_main4_coupon:
                intent = MyCouponActivity.getLunchIntent(getViewContext());
                break;
            case R.id.tv_main4_order:
                intent = MyOrderActivity.getLunchIntent(getViewContext());
                break;
            case R.id.tv_main4_campaign:
                intent = MyCampaignActivity.getLunchIntent(getViewContext());
                break;
            case R.id.tv_main4_talent_manage:
                intent = UserSearchActivity.getLunchIntent(getViewContext(), true);
                break;
            case R.id.tv_main4_present:
                intent = MyPresentActivity.getLunchIntent(getViewContext(), "");
                break;
            case R.id.tv_main4_address:
                intent = AddressManagementActivity.getLunchIntent(getViewContext(), 0);
                break;
            case R.id.tv_main4_task:
                intent = MyTaskActivity.getLunchIntent(getViewContext());
                break;
            case R.id.tv_main4_footprint:
                intent = new Intent(getViewContext(), MyFootPrintActivity.class);
                break;
            case R.id.tv_main4_score:
                intent = new Intent(getViewContext(), ScoreDetailActivity.class);
                break;
            case R.id.tv_main4_talent:
                intent = new Intent(getViewContext(), MyTalentActivity.class);
                break;
            case R.id.tv_main4_talent_show:
                intent = new Intent(getViewContext(), MyTalentShowActivity.class);
                break;
            // tv_main4_talent_tag opens the user-centre TalentIdentificationActivity imported
            // above.
            case R.id.tv_main4_talent_tag:
                intent = new Intent(getViewContext(), TalentIdentificationActivity.class);
                break;
            case R.id.tv_main4_fans:
                intent = new Intent(getViewContext(), FansActivity.class);
                break;
            case R.id.tv_main4_cared_me:
                intent = CaredMeActivity.getLunchIntent(getViewContext());
                break;
            case R.id.tv_main4_cares:
                intent = new Intent(getViewContext(), MyCarePeopleListActivity.class);
                break;
            case R.id.tv_main4_identification:
                // This is the same-named class in the talent package, written out in full to tell
                // it from the imported one.
                intent = new Intent(getViewContext(), com.bm.zebralife.view.talent.TalentIdentificationActivity.class);
                break;
            case R.id.tv_main4_task_line:
                intent = new Intent(getViewContext(), RecommendTaskLineActivity.class);
                break;
        }
        // intent stays null only for an id without a case, and then nothing starts.
        if (intent != null) startActivity(intent);
    }

    @Override
    public void refreshData() {
        tvLogin.setVisibility(View.GONE);
        presenter.getUserInfo();
        presenter.getUnReadMessageCount();
        presenter.getSendCouponList();
    }

    @Override
    public void onLoginOut() {
        tvLogin.setVisibility(View.VISIBLE);
        tvNickname.setText("未登录");
        tvDetail.setText("");
        tvUnreadCount.setVisibility(View.GONE);
        tvTalentManage.setVisibility(View.GONE);
        ivAvatar.setImageResource(R.mipmap.icon_man);
        mCouponAdapter.clear();
    }

    /**
     * The chat entries of this tab come with the mine screens; nothing asks for the token yet.
     */
    @Override
    public void onMyTokenGetSuccess(String myToken) {
    }

    @Override
    public void onUnReadMessageCountGet(_UnReadMessageCountBean bean) {
        // Hidden when the total is zero or less, though the text is still set, e.g. a total of 3
        // reads "未读消息 3".
        tvUnreadCount.setVisibility(bean.UnReadMessageCountTotal > 0 ? View.VISIBLE : View.GONE);
        tvUnreadCount.setText("未读消息 " + bean.UnReadMessageCountTotal);
    }

    @Override
    public void onSendCouponListGet(List<BannerBean> list) {
        // replaceAll swaps the whole list, so repeated refreshes do not duplicate coupons.
        mCouponAdapter.replaceAll(list);
    }

    @Override
    public void onUserInfoGet(UserInfoBean bean) {
        tvNickname.setText(bean.nickName);
        // e.g. attention 5, fans 12 and signature "hi" give "关注 5  粉丝 12" with "hi" on a second
        // line; a null signature adds no second line.
        tvDetail.setText("关注 " + bean.attention + "  粉丝 " + bean.fans
                + (bean.signature == null ? "" : "\n" + bean.signature));
        GlideUtils.getInstance().loadUserRoundImage(getViewContext(), bean.avatar, ivAvatar);
        // A talentManager value of 1 shows the talent manage entry; any other value hides it.
        tvTalentManage.setVisibility(bean.talentManager == 1 ? View.VISIBLE : View.GONE);
    }
}
