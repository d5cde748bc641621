/*
 * Searches users by nickname for talent tags that are waiting on identification, and lets the
 * viewer identify a tag or open a user's profile. The keyword arrives through getLunchIntent and
 * is searched at once in init. Later searches come from the title bar's right button, its search
 * callback or its cancel action, and each passes mKeyWord to the presenter. Results return through
 * onUserNeedIndentificationTalentTagGet or onSearchResultNull, and a successful identification
 * reruns the last search.
 */
package com.bm.zebralife.view.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.NeedIdentificationIngUserTalentAdapter;
import com.bm.zebralife.interfaces.talent.TalentIdentificationSearchActivityView;
import com.bm.zebralife.model.talent.SearchedNeedIdentificationUserTalentBean;
import com.bm.zebralife.presenter.talent.TalentIdentificationSearchActivityPresenter;
import com.bm.zebralife.utils.Tools;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSearch;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.util.List;

public class TalentIdentificationSearchActivity extends BaseActivity<TalentIdentificationSearchActivityView, TalentIdentificationSearchActivityPresenter> implements TalentIdentificationSearchActivityView, TitleBarSearch.TitleBarSearchOperation,NeedIdentificationIngUserTalentAdapter.TalentIdentifyOperation{

    @Bind(R.id.title)
    TitleBarSearch title;
    @Bind(R.id.lv_users)
    ListView lvUsers;
    @Bind(R.id.ll_user_null)
    LinearLayout llUserNull;

    private NeedIdentificationIngUserTalentAdapter mNeedIdentificationIngUserTalentAdapter;
    /**
     * Holds the last keyword searched, which is reused to rerun the search after an
     * identification; it is null if the intent carried no keyword.
     */
    private String mKeyWord;

    public static Intent getLunchIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, TalentIdentificationSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mKeyWord = getIntent().getStringExtra("key_word");
        title.setSearchText(mKeyWord);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Tools.closeKeyboard(title);
            }
        }, R.mipmap.back_black, "");
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike titleSearchGoSearch, this button searches even when the text is empty.
                mKeyWord = title.getSearchText();
                mNeedIdentificationIngUserTalentAdapter.clear();
                presenter.searchTalentTagIdentification(mKeyWord);
                Tools.closeKeyboard(title);
            }
        }, 0, "搜索");
        title.setHintContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.onSearchHintClick();
            }
        });
        title.setTitleBarSearchOperation(this);
        mNeedIdentificationIngUserTalentAdapter = new NeedIdentificationIngUserTalentAdapter(getViewContext(), R.layout.talent_activity_talent_identification_search_item,this);
        lvUsers.setAdapter(mNeedIdentificationIngUserTalentAdapter);
        // The first search runs with the intent's keyword and skips the empty check that
        // titleSearchGoSearch applies.
        presenter.searchTalentTagIdentification(mKeyWord);
    }

    @Override
    protected TalentIdentificationSearchActivityPresenter createPresenter() {
        return new TalentIdentificationSearchActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_identification_search;
    }

    @Override
    public void onTitleBarSearchCancelClick() {
        // Cancel resets the keyword to empty and searches again without clearing the adapter, so
        // old rows stay until replaceAll swaps them out.
        mKeyWord = "";
        presenter.searchTalentTagIdentification(mKeyWord);
        Tools.closeKeyboard(title);
    }

    @Override
    public void titleSearchGoSearch(String keyWord) {
        // The keyWord parameter is ignored; the text is read from the title bar instead.
        mKeyWord = title.getSearchText();
        if (TextUtils.isEmpty(mKeyWord)) {
            ToastMgr.show("搜索昵称不能为空");
        } else {
            mNeedIdentificationIngUserTalentAdapter.clear();
            presenter.searchTalentTagIdentification(mKeyWord);
        }
    }

    @Override
    public void onUserNeedIndentificationTalentTagGet(List<SearchedNeedIdentificationUserTalentBean> users) {
        // The empty layout is hidden before the rows are filled, so an earlier no-result state
        // does not stay on screen.
        llUserNull.setVisibility(View.GONE);
        mNeedIdentificationIngUserTalentAdapter.replaceAll(users);
    }

    @Override
    public void onUserTalentTagIdentifySuccess() {
        // The list is cleared and the same keyword searched again, so the rows are rebuilt from
        // fresh results after the change.
        mNeedIdentificationIngUserTalentAdapter.clear();
        presenter.searchTalentTagIdentification(mKeyWord);
        ToastMgr.show("认证成功");
    }

    @Override
    public void onSearchResultNull() {
        llUserNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTalentIdentifyOperation(int talentTagId, int userId) {
        // The ids go to the presenter as strings with the user first and the tag second, the
        // reverse of this method's parameter order.
        presenter.identifyTalentTagForUser("" + userId, "" + talentTagId);
    }

    @Override
    public void onUserPortraitClick(int userId, String nickname) {
        startActivity(UsersActivity.getLunchIntent(getViewContext(), ""+userId, nickname));
    }
}
