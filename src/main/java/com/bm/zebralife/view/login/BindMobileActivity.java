/*
 * First step of linking a third-party account to a phone number. The third-party id, name and
 * gender arrive as intent extras, and the typed number is validated by the presenter, which is
 * then asked whether it is registered. The presenter answers through the view callbacks. These
 * open either RegisterActivity, carrying the number and all three third-party values, or
 * BindMobileInputPwdActivity, carrying the id and the number. The number is never stored and is
 * reread from the field each time it is needed.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.BindMobileActivityView;
import com.bm.zebralife.presenter.login.BindMobileActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * 功能： 绑定手机号
 */
public class BindMobileActivity extends BaseActivity<BindMobileActivityView, BindMobileActivityPresenter> implements BindMobileActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;

    private String mThirdId;
    private String mThirdName;
    private String mThirdGender;

    /**
     * The extra keys here must match the ones init reads back; a key that is absent leaves the
     * matching field null.
     */
    public static Intent getLunchIntent(Context context, String thirdId, String thirdName, String thirdGender) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("user_third_id", thirdId);
        intent.putExtra("user_third_name", thirdName);
        intent.putExtra("user_third_gender", thirdGender);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_bind_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Intent intent = getIntent();

        mThirdId = intent.getStringExtra("user_third_id");
        mThirdName = intent.getStringExtra("user_third_name");
        mThirdGender = intent.getStringExtra("user_third_gender");

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("绑定手机号", R.color.white);
        title.setTitleBarColour(R.color.transparent);
    }

    @Override
    protected BindMobileActivityPresenter createPresenter() {
        return new BindMobileActivityPresenter();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // If the presenter rejects the number nothing is sent; otherwise the registration query
        // reports back later through onThisMobileNoRegister or onThisMobileNoBind.
        if (presenter.legalJudge(etPhoneNum.getText().toString())) {
            presenter.ifThisMobileRegister(etPhoneNum.getText().toString());
        }
    }

    @Override
    public void onThisMobileNoRegister() {
        // The number forwarded is whatever the field holds when this callback arrives, not a copy
        // of the value that was checked.
        startActivity(RegisterActivity.getLunchIntent(getViewContext(), etPhoneNum.getText().toString(), mThirdId, mThirdName, mThirdGender));
    }

    @Override
    public void onThisMobileNoBind() {
        // Only the third-party id travels on from here; the name and gender are used solely on the
        // registration path.
        startActivity(BindMobileInputPwdActivity.getLunchIntent(getViewContext(), mThirdId, etPhoneNum.getText()
                .toString()));
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
