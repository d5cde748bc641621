/*
 * Opens talent tags for a given user. The launch intent carries that user's name and id, the list
 * shows that user's talent tags as loaded by the presenter, and a request from the adapter to open
 * a tag is confirmed in a dialog before the presenter is called. After a successful open the whole
 * tag list is fetched again, so the rows show the updated state.
 */
package com.bm.zebralife.view.usercenter.talentmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.TalentManagerUserTalentAdapter;
import com.bm.zebralife.interfaces.usercenter.talentmanager.UserTalentActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.usercenter.talentmanager.UserTalentActivityPresenter;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.List;

/**
 * 个人中心 -- 达人开通
 */
public class UserTalentActivity extends BaseActivity<UserTalentActivityView, UserTalentActivityPresenter> implements UserTalentActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_talent_tag_list)
    ListView lvTalentTagList;
    private TalentManagerUserTalentAdapter mTalentManagerUserTalentAdapter;

    private int mUserId;
    private String mUserName;

    /**
     * 获取页面Intent
     *
     * @param context
     * @param userName
     * @param userId
     * @return
     */
    public static Intent getLunchIntent(Context context, String userName, int userId) {
        // The extra keys must match those read in init, where a missing user_id becomes 0.
        Intent intent = new Intent(context, UserTalentActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentmanager_activity_user_talent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mUserId = getIntent().getIntExtra("user_id", 0);
        mUserName = getIntent().getStringExtra("user_name");

        //title
        {
            // The target user's name goes into the title, so it must be read from the intent
            // first.
            title.setTitle("达人开通 To " + mUserName);
            title.setOnLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, R.mipmap.back_black, "", 0);
        }

        //中间列表
        {
            // The adapter does not open tags itself; it reports the tag id and name through this
            // callback.
            mTalentManagerUserTalentAdapter = new TalentManagerUserTalentAdapter(getViewContext(), R.layout.talentmanager_activity_user_talent_item, new TalentManagerUserTalentAdapter.TalentManagerOperation() {
                @Override
                public void onOpenTalentForUser(final int talentTagId, final String tagName) {
                    // Nothing is sent until the user confirms; cancelling just closes the dialog.
                    CommonDialog commonDialog = new CommonDialog(getViewContext(), "是否确定为" + mUserName + "开通" + tagName + "达人？", true, true, new CommonDialog.OnActionListener() {
                        @Override
                        public void onSureListener() {
                            // The tag id is sent as a string, and the third argument is the same
                            // fixed "2000" for every tag.
                            presenter.openTalentForUser(mUserId, "" + talentTagId, "2000");
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    });

                    commonDialog.show();
                }
            });

            lvTalentTagList.setAdapter(mTalentManagerUserTalentAdapter);


            // First load of the target user's tags, using the id read from the intent above.
            presenter.getUserTalentInfo(mUserId);
        }

    }

    @Override
    protected UserTalentActivityPresenter createPresenter() {
        return new UserTalentActivityPresenter();
    }

    @Override
    public void onUserTalentInfoGet(List<TalentTagBean> list) {
        // Replaces instead of appending, so the reload after each successful open swaps in the
        // full list without duplicate rows.
        mTalentManagerUserTalentAdapter.replaceAll(list);
    }

    @Override
    public void openUserTalentTagSuccess() {
        // Fetches the list again instead of changing the row locally, so what is shown always
        // comes from the presenter's data.
        presenter.getUserTalentInfo(mUserId);
    }
}
