/*
 * Shows the member's avatar and nickname, and a grid menu that opens the user-centre screens. init
 * makes a MinePresenter with this fragment as its callback and, only when App's memberId is above
 * 0, asks it for the personal info. The answer comes back through callBackPresenter, which fills
 * the header and keeps the member for the QR-code dialog. Avatar and menu taps must first pass
 * AuthorityContext's showPersonCenter check; the settings entry opens without it. The grid
 * positions in onItemClick must match MineAdapter's item order.
 */
package com.bm.zebralife.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bm.corelibs.views.CircleImageView;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.MineAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.AfterSailActivity;
import com.bm.zebralife.main.usercenter.BusinessCooperationActivity;
import com.bm.zebralife.main.usercenter.MineAddressActivity;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.usercenter.MyCouponActivity;
import com.bm.zebralife.main.usercenter.UserInfoChangeActivity;
import com.bm.zebralife.main.usercenter.colletct.MyCollectedActivity;
import com.bm.zebralife.main.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.main.zebraBuy.ShoppingTrolleyActivity;
import com.bm.zebralife.setting.SettingActivity;
import com.bm.zebralife.views.TwoDimensionCodeDialog;
import com.squareup.picasso.Picasso;

/**
 * The older main screen's fifth tab: the member's header and the menu of the user-centre screens
 * (in {@link MineAdapter}'s order), with the settings button.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PresenterCallBack {

    private CircleImageView civ_user_center_avatar;
    private TextView tv_user_center_name;
    private View ll_user_center_setting;
    private NoScrollingGridView nsgv_user_center_menu;
    private MinePresenter presenter;
    /**
     * The last member received from the presenter; it is null until the info arrives, or for good
     * when not logged in, and the QR dialog then gets a null avatar.
     */
    private MemberBean member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    protected void findViews(View view) {
        civ_user_center_avatar = (CircleImageView) view.findViewById(R.id.civ_user_center_avatar);
        tv_user_center_name = (TextView) view.findViewById(R.id.tv_user_center_name);
        ll_user_center_setting = view.findViewById(R.id.ll_user_center_setting);
        nsgv_user_center_menu = (NoScrollingGridView) view.findViewById(R.id.nsgv_user_center_menu);
    }

    @Override
    protected void init() {
        presenter = new MinePresenter(this);
        nsgv_user_center_menu.setAdapter(new MineAdapter(mActivity));
        // A memberId of 0 or less counts as not logged in: no request is made, the name shows a
        // fixed not-logged-in label, and the avatar keeps its layout image.
        if (App.getInstance().memberId > 0) {
            presenter.getPersonalInfo(mActivity);
        } else {
            tv_user_center_name.setText("未登录");
        }
    }

    @Override
    protected void addListeners() {
        ll_user_center_setting.setOnClickListener(this);
        civ_user_center_avatar.setOnClickListener(this);
        nsgv_user_center_menu.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The settings entry is tested first and always opens; the only other view with this
        // listener is the avatar, which opens UserInfoChangeActivity only when showPersonCenter
        // returns true.
        if (v == ll_user_center_setting) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        } else if (AuthorityContext.getContext().showPersonCenter(mActivity)) {
            startActivity(new Intent(mActivity, UserInfoChangeActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every menu item, the QR-code entry included, needs showPersonCenter to return true;
        // otherwise the tap does nothing here.
        if (!AuthorityContext.getContext().showPersonCenter(mActivity)) return;
        Class<?> target = null;
        // Positions follow MineAdapter's order: 0 to 6 each choose an activity, 7 shows the QR
        // dialog, and any other position leaves target null so nothing starts. If the adapter is
        // reordered and this switch is not, taps open the wrong screens.
        switch (position) {
            case 0:
                target = MyOrderActivity.class;
                break;
            case 1:
                target = ShoppingTrolleyActivity.class;
                break;
            case 2:
                target = MyCouponActivity.class;
                break;
            case 3:
                target = MyCollectedActivity.class;
                break;
            case 4:
                target = AfterSailActivity.class;
                break;
            case 5:
                target = MineAddressActivity.class;
                break;
            case 6:
                target = BusinessCooperationActivity.class;
                break;
            case 7:
                // The dialog is shown directly, so target stays null and no activity is started
                // below.
                new TwoDimensionCodeDialog(mActivity, member == null ? null : member.avatar).show();
                break;
        }
        if (target != null) startActivity(new Intent(mActivity, target));
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // Only results tagged memberInfo whose data is a MemberBean are used; all others are
        // ignored, and the instanceof test keeps the cast from throwing whatever T is.
        if ("memberInfo".equals(data.tag) && data.data instanceof MemberBean) {
            member = (MemberBean) data.data;
            tv_user_center_name.setText(member.nickName);
            // A null or empty avatar skips Picasso, and the view keeps whatever image it already
            // shows.
            if (member.avatar != null && member.avatar.length() > 0) {
                Picasso.with(mActivity).load(member.avatar).into(civ_user_center_avatar);
            }
        }
    }
}
