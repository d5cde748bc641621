/*
 * Shows the daily sign-in screen. init sets up the title bar, attaches an adapter to the grid and
 * asks the presenter for the sign-in status. The presenter replies through onSignStatusGet, which
 * fills the day count, the score, the button and the grid. A tap on the button calls
 * presenter.signIn. On success the screen posts a user-info event and requests the status again,
 * so the display is refreshed through the same callback.
 */
package com.bm.zebralife.view.main.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.SignAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.main.homepage.SignInActivityView;
import com.bm.zebralife.model.SignStatusBean;
import com.bm.zebralife.presenter.main.homepage.SignInActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class SignInActivity extends BaseActivity<SignInActivityView,SignInActivityPresenter> implements SignInActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_sign_day_count)
    TextView tvSignDayCount;
    @Bind(R.id.tv_my_score)
    TextView tvMyScore;
    @Bind(R.id.gv_my_continues_day)
    GridView gvMyContinuesDay;
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;


    /**
     * Created in init before the first status request, so onSignStatusGet can use it.
     */
    private SignAdapter mSignAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setTitle("每日签到");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },R.mipmap.back_black,"",0);

        mSignAdapter = new SignAdapter(getViewContext(),R.layout.main_homepage_activity_sign_in_item);
        gvMyContinuesDay.setAdapter(mSignAdapter);
        // Called last, so the title bar and the adapter are ready by the time the status callback
        // arrives.
        presenter.getTignStatus();

    }

    @Override
    protected SignInActivityPresenter createPresenter() {
        return new SignInActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_homepage_activity_sign_in;
    }


    @OnClick(R.id.tv_sign_in)
    public void onViewClicked() {
        presenter.signIn();

    }

    @Override
    public void onSignStatusGet(int sumScore, int continueDaySum, boolean signedToday, List<SignStatusBean> beanList) {
        // The int is joined to an empty string because setText(int) would treat the number as a
        // string resource id.
        tvSignDayCount.setText(continueDaySum+"");
        tvMyScore.setText("我的积分 "+sumScore);

        // Only the background and the label change, and the button stays clickable, so a tap after
        // signing in still reaches presenter.signIn.
        if(signedToday){
            tvSignIn.setBackgroundResource(R.drawable.bg_round_20dp_corner_gray);
            tvSignIn.setText("已签到");

        }else {
            tvSignIn.setBackgroundResource(R.drawable.bg_round_20dp_corner_gold);
            tvSignIn.setText("签 到");
        }
        mSignAdapter.replaceAll(beanList);
    }

    @Override
    public void onSignSuccess() {
        // USER_INFO_CHANGED goes out before the status reload, so subscribers to that tag learn of
        // the new score at once.
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        presenter.getTignStatus();

    }
}
