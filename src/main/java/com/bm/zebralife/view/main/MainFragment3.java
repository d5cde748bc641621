/*
 * Shows the user's interest tags in a grid with pull-to-refresh. init sets up a search button in
 * the title bar, the adapter, and the item and refresh listeners, then asks the presenter for the
 * tags. onUserInterestLabelGet puts the whole result into the adapter. Tapping a tag opens
 * InterestFriendActivity for that tag, and the title bar's right button opens user search.
 */
package com.bm.zebralife.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MainFragment3Adapter;
import com.bm.zebralife.interfaces.main.MainFragment3View;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.presenter.main.MainFragment3Presenter;
import com.bm.zebralife.view.interestfriend.InterestFriendActivity;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class MainFragment3 extends BaseFragment<MainFragment3View,MainFragment3Presenter> implements MainFragment3View {


    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr;

    @Bind(R.id.title)
    TitleBarSimple title;

    private MainFragment3Adapter mMainFragment3Adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_3;
    }

    @Override
    protected MainFragment3Presenter createPresenter() {
        return new MainFragment3Presenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setTitle("友趣");
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getViewContext(), UserSearchActivity.class));
            }
        }, R.mipmap.icon_search,"",0);


        mMainFragment3Adapter = new MainFragment3Adapter(getViewContext(),R.layout.main_fragment_3_item);



        ptr.getPtrView().setAdapter(mMainFragment3Adapter);


        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the tag id and its name come from the tapped cell and are passed to
                // InterestFriendActivity's launch intent.
                startActivity(InterestFriendActivity.getLunchIntent(getViewContext(),mMainFragment3Adapter.getItem(position).hobbyTagId,mMainFragment3Adapter.getItem(position).name));

            }
        });

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrame) {
                // Load-more requests nothing here: tags only come from getUserHobbyTags and always
                // replace the grid, so the footer is simply re-enabled and completed at once.
                ptr.enableLoading();
                hideLoading();

            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrame) {
                ptr.enableLoading();
                // A pull fetches the tag list again, and the reply replaces the grid.
                presenter.getUserHobbyTags();

            }
        });

        presenter.getUserHobbyTags();


    }

    @Override
    public void onUserInterestLabelGet(List<UserInterestLabelBean> userHobbyTags) {
        // Every reply replaces the grid contents, so repeated refreshes never duplicate tags.
        mMainFragment3Adapter.replaceAll(userHobbyTags);
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Called by the presenter and also by onLoading to end the refresh layout's busy state.
        ptr.complete();
    }
}
