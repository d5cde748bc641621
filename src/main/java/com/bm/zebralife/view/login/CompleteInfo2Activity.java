/*
 * Second step of the profile flow: it receives the user id, nickname, sex code, birthday and area
 * id from the first step and asks for a friend-making slogan. It then forwards those five values
 * plus the slogan to CompleteInfo3Activity. init only stores the extras and sets up the title bar.
 * Nothing is checked except that the slogan is non-empty.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.CompleteInfo2ActivityView;
import com.bm.zebralife.presenter.login.CompleteInfo2ActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

public class CompleteInfo2Activity extends BaseActivity<CompleteInfo2ActivityView, CompleteInfo2ActivityPresenter> implements CompleteInfo2ActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_make_friend_slogan)
    EditText etMakeFriendSlogan;
    /**
     * mUserLiveCity holds the area id passed in by the previous step, whatever its name says. All
     * five values are forwarded unchanged.
     */
    private String mUserId, mUserNickName, mUserSex, mUserBirthday, mUserLiveCity;

    /**
     * The five extra keys must match those read back in init.
     */
    public static Intent getLunchIntent(final Context context, String userId, String nickName, String sex, String birthday,
                                        String liveCity) {
        Intent intent = new Intent(context, CompleteInfo2Activity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_nick_name", nickName);
        intent.putExtra("user_sex", sex);
        intent.putExtra("user_birthday", birthday);
        intent.putExtra("user_live_city", liveCity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_complete_info2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mUserNickName = intent.getStringExtra("user_nick_name");
        mUserSex = intent.getStringExtra("user_sex");
        mUserBirthday = intent.getStringExtra("user_birthday");
        mUserLiveCity = intent.getStringExtra("user_live_city");

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("完善资料", R.color.white);
        title.setTitleBarColour(R.color.transparent);

    }

    @Override
    protected CompleteInfo2ActivityPresenter createPresenter() {
        return new CompleteInfo2ActivityPresenter();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Only an empty slogan is rejected; text made only of spaces passes, since nothing
                // trims it. An empty slogan shows a toast instead of moving on.
                if (!TextUtils.isEmpty(etMakeFriendSlogan.getText().toString())) {
                    startActivity(CompleteInfo3Activity.getLunchIntent(getViewContext(), mUserId, mUserNickName,
                            mUserSex, mUserBirthday, mUserLiveCity,etMakeFriendSlogan.getText().toString()));
                } else {
                    ToastMgr.show("交友宣言不能为空");
                }
                break;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

}
