/*
 * Final profile step: it receives the fields gathered on the basic-info screen, loads interest
 * labels into a grouped list through the presenter, and submits everything once at least three
 * labels are chosen. The adapter reports label taps through onLabelClick, which flips a label's
 * checkStatus, refuses new picks once six are chosen and recounts mSelectedLabelNum. onViewClicked
 * reads that count, joins the ids of labels with status 1 and asks the presenter to save. On
 * success, onUserInfoSetSuccess posts an RxBus event and closes the screen.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.CompleteInfoUserInterestAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo3ActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.presenter.login.CompleteInfo3ActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class CompleteInfo3Activity extends BaseActivity<CompleteInfo3ActivityView, CompleteInfo3ActivityPresenter>
        implements CompleteInfo3ActivityView, CompleteInfoUserInterestAdapter.OnLabelClick {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_user_interests)
    ListView lvUserInterests;
    private CompleteInfoUserInterestAdapter mCompleteInfoUserInterestAdapter;

    /**
     * The extra keys here must match those read in init; the basic-info screen passes its area id
     * as live_city and an empty slogan.
     */
    public static Intent getLunchIntent(Context context, String userId, String nickName, String sex, String birthday,
                                        String live_city, String make_friend_slogan) {
        Intent intent = new Intent(context, CompleteInfo3Activity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_nick_name", nickName);
        intent.putExtra("user_sex", sex);
        intent.putExtra("user_birthday", birthday);
        intent.putExtra("user_live_city", live_city);
        intent.putExtra("user_make_friend_slogan", make_friend_slogan);
        return intent;
    }

    private String mUserId;
    private String mUserNickName;
    private String mUserSex;
    private String mUserBirthday;
    private String mUserLiveCity;
    private String mUserMakeFriendSlogan;
    /**
     * Number of labels with checkStatus 1, recomputed only in onLabelClick; it starts at 0, so the
     * next button refuses to submit before any label is tapped.
     */
    private int mSelectedLabelNum;
    /**
     * Rows of labels as delivered by the presenter; null until onUserInterestLabelGet runs.
     */
    private List<List<UserInterestLabelBean>> mLabelListData;

    // 发送至服务器端的兴趣标签id，以逗号分隔
    private String mSelectLabelIds;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_complete_info3;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 获取完善资料第一部分数据
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mUserNickName = intent.getStringExtra("user_nick_name");
        mUserSex = intent.getStringExtra("user_sex");
        mUserBirthday = intent.getStringExtra("user_birthday");
        mUserLiveCity = intent.getStringExtra("user_live_city");
        mUserMakeFriendSlogan = intent.getStringExtra("user_make_friend_slogan");

        // initBaseView 初始化基础View
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("完善资料", R.color.white);
        title.setTitleBarColour(R.color.transparent);

        // init 初始化页面数据
        mCompleteInfoUserInterestAdapter = new CompleteInfoUserInterestAdapter(getViewContext(),
                R.layout.login_activity_complete_info3_item, this);
        lvUserInterests.setAdapter(mCompleteInfoUserInterestAdapter);
        // Labels arrive later through onUserInterestLabelGet, and the list stays empty until then.
        presenter.getUserHobbyTags();
    }

    @Override
    protected CompleteInfo3ActivityPresenter createPresenter() {
        return new CompleteInfo3ActivityPresenter();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next: {
                if (mSelectedLabelNum < 3) {
                    ToastMgr.show("请至少选择3个兴趣标签");
                } else {
                    // post to server
                    mSelectLabelIds = "";
                    for (int i = 0; i < mLabelListData.size(); i++) {
                        for (int j = 0; j < mLabelListData.get(i).size(); j++) {
                            if (mLabelListData.get(i).get(j).checkStatus == 1) {
                                mSelectLabelIds = mSelectLabelIds + mLabelListData.get(i).get(j).hobbyTagId + ",";
                            }
                        }
                    }
                    // The second argument is always sent as an empty string.
                    presenter.setAndUpdateUserInfo(mUserId, "", mUserNickName, mUserSex, mUserBirthday, mUserLiveCity, mUserMakeFriendSlogan, mSelectLabelIds);
                }
            }
            break;
        }
    }

    @Override
    public void onUserInterestLabelGet(List<List<UserInterestLabelBean>> labelListData) {
        this.mLabelListData = labelListData;
        // The rows are kept here as well as handed to the adapter, because onLabelClick and
        // onViewClicked walk mLabelListData directly.
        mCompleteInfoUserInterestAdapter.addAll(mLabelListData);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onUserInfoSetSuccess() {
        // send a bus
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_SET_SUCCESS);
        finish();
    }

    @Override
    public void onLabelClick(String label) {
        // This first count uses the statuses from before the tap, so the six-label cap applies to
        // what was already chosen.
        mSelectedLabelNum = 0;
        for (int m = 0; m < mLabelListData.size(); m++) {
            for (int n = 0; n < mLabelListData.get(m).size(); n++) {
                if (mLabelListData.get(m).get(n).checkStatus == 1) {
                    mSelectedLabelNum++;
                }
            }
        }
        for (int i = 0; i < mLabelListData.size(); i++) {
            for (int j = 0; j < mLabelListData.get(i).size(); j++) {
                // Matches by name, so every label carrying the tapped name is changed; with 6
                // already chosen, tapping an unchosen label (status 2) only shows a toast, while
                // tapping a chosen one sets it back to 2.
                if (mLabelListData.get(i).get(j).name.equals(label)) {
                    if (mLabelListData.get(i).get(j).checkStatus == 2 && mSelectedLabelNum < 6) {
                        mLabelListData.get(i).get(j).checkStatus = 1;
                    } else if (mLabelListData.get(i).get(j).checkStatus == 2 && mSelectedLabelNum >= 6) {
                        ToastMgr.show("最多只能选择6个兴趣标签");
                    } else {
                        // Any status other than 2, including 1, becomes 2.
                        mLabelListData.get(i).get(j).checkStatus = 2;
                    }
                }
            }
        }

        // Recounts after the change so the next button sees the new total: 5 chosen plus one added
        // gives 6.
        mSelectedLabelNum = 0;
        for (int m = 0; m < mLabelListData.size(); m++) {
            for (int n = 0; n < mLabelListData.get(m).size(); n++) {
                if (mLabelListData.get(m).get(n).checkStatus == 1) {
                    mSelectedLabelNum++;
                }
            }
        }
        // Redraws the rows so the list shows the new statuses.
        mCompleteInfoUserInterestAdapter.notifyDataSetChanged();
    }
}
