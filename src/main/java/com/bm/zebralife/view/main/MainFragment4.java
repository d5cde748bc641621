package com.bm.zebralife.view.main;

import android.os.Bundle;
import android.view.View;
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
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * Mine: the logged-in user's avatar, nickname and details, the unread message count and the
 * coupons being given out; a login prompt while nobody is logged in.
 */
public class MainFragment4 extends BaseFragment<MainFragment4View, MainFragment4Presenter>
        implements MainFragment4View {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvDetail;
    private TextView tvUnreadCount;
    private TextView tvLogin;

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
        View root = getView();
        ivAvatar = (ImageView) root.findViewById(R.id.iv_main4_avatar);
        tvNickname = (TextView) root.findViewById(R.id.tv_main4_nickname);
        tvDetail = (TextView) root.findViewById(R.id.tv_main4_detail);
        tvUnreadCount = (TextView) root.findViewById(R.id.tv_main4_unread_count);
        tvLogin = (TextView) root.findViewById(R.id.tv_main4_login);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorityContext.getContext().checkAuthority(getViewContext());
            }
        });

        mCouponAdapter = new QuickAdapter<BannerBean>(getViewContext(), R.layout.fragment_main4_coupon_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, BannerBean item, int position) {
                GlideUtils.getInstance().loadImage(context, item.image,
                        (ImageView) helper.getView(R.id.iv_coupon_image));
            }
        };
        ((ListView) root.findViewById(R.id.lv_main4_coupons)).setAdapter(mCouponAdapter);

        if (AuthorityContext.getContext().checkAuthorityNoJumpLogin()) {
            refreshData();
        } else {
            onLoginOut();
        }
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
        tvUnreadCount.setVisibility(bean.UnReadMessageCountTotal > 0 ? View.VISIBLE : View.GONE);
        tvUnreadCount.setText("未读消息 " + bean.UnReadMessageCountTotal);
    }

    @Override
    public void onSendCouponListGet(List<BannerBean> list) {
        mCouponAdapter.replaceAll(list);
    }

    @Override
    public void onUserInfoGet(UserInfoBean bean) {
        tvNickname.setText(bean.nickName);
        tvDetail.setText("关注 " + bean.attention + "  粉丝 " + bean.fans
                + (bean.signature == null ? "" : "\n" + bean.signature));
        GlideUtils.getInstance().loadUserRoundImage(getViewContext(), bean.avatar, ivAvatar);
    }
}
