/*
 * Shows a home feed screen: a title bar above a two-column pull-to-refresh list. The list's header
 * holds a recommended-task banner, a grid of function shortcuts and a search row, and talent-show
 * posts follow below it. init builds the header, attaches it to the list, then asks the presenter
 * for function types, recommended tasks and the first page of posts. The presenter answers through
 * the MainFragment1View callbacks, which fill the adapters. Pull to refresh and scrolling to the
 * end call the same presenter methods, and the message button opens the RongIM conversation list,
 * fetching a chat token first when the saved user has none.
 */
package com.bm.zebralife.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MainFragment1FunctionTypeAdapter;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.main.MainFragment1View;
import com.bm.zebralife.model.MainFragment1FunctionTypeBean;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.presenter.main.MainFragment1Presenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.main.homepage.SignInActivity;
import com.bm.zebralife.view.talent.TalentEnrollH5Activity;
import com.bm.zebralife.view.talent.TalentListActivity;
import com.bm.zebralife.view.talentshow.TalentShowDetailActivity;
import com.bm.zebralife.view.talentshow.TalentShowSearchActivity;
import com.bm.zebralife.view.task.NewHandTaskActivity;
import com.bm.zebralife.view.task.TalentTaskListActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.view.vipcard.TimesCardActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.NoScrollingGridView;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view the presenter drives and as the listener for header clicks and post actions
 * from TalentShowAdapter; user actions here either start an activity or call the presenter, and
 * results come back through the overridden view methods.
 */
public class MainFragment1 extends BaseFragment<MainFragment1View, MainFragment1Presenter> implements MainFragment1View, View.OnClickListener, TalentShowAdapter.OnTalentShowOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;
    /**
     * Header inflated in bindView and added to the list in initLV; the header child fields below
     * stay null until bindView runs.
     */
    private LinearLayout mHeaderView;
    private TextView tvCurrentTaskPosition;
    private TextView tvTaskNodeDes;
    private TextView tvTaskSum;
    private ViewPager viewPager;
    private NoScrollingGridView nsgvMainFragment1Functions;
    /**
     * Tasks behind the banner. The list starts empty in init and is replaced by each non-empty
     * list passed to setBannerData. The pager adapter and the page listener both index into it, so
     * it must match what the pager shows.
     */
    private List<TaskNodeBean> mTaskNodeBeanList;
    private MainFragment1FunctionTypeAdapter mMainFragment1FunctionTypeAdapter;
    private RelativeLayout llPeopleFilter;
    private TalentShowAdapter mTalentShowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTaskNodeBeanList = new ArrayList<>();
        //标题
        setTitle();

        //task
        bindView();
        // Runs after bindView because viewPager exists only once the header has been inflated; the
        // banner is sized from the screen width in pixels with a 0.64 ratio.
        SetViewShow.setViewHeightAccordingRatio(this.getActivity().getWindowManager().getDefaultDisplay().getWidth(), 0.64, viewPager);
        // Shortcuts are chosen by clicked position, not by item data, so the order of items in the
        // adapter decides which screen opens. Positions 0, 3 and 4 must first pass the authority
        // check, 1 and 2 open without it, and any other position does nothing.
        mMainFragment1FunctionTypeAdapter = new MainFragment1FunctionTypeAdapter(getViewContext(), R.layout.main_fragment1_function_item_type, new MainFragment1FunctionTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                switch (position) {
                    case 0://新手任务
                        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                            startActivity(new Intent(MainFragment1.this.getViewContext(), NewHandTaskActivity.class));
                        break;
                    case 1://达人招募
                        startActivity(TalentEnrollH5Activity.getLaunchIntent(getViewContext(), "达人招募",
                                "http://www.app-host.example/talent/recruit/recruit.html?btn_hide=1", "", false));
                        break;
                    case 2://达人列表
                        startActivity(new Intent(getViewContext(), TalentListActivity.class));
                        break;
                    case 3://次卡
                        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                            startActivity(new Intent(getViewContext(), TimesCardActivity.class));
                        break;
                    case 4://签到
                        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                            startActivity(new Intent(getViewContext(), SignInActivity.class));
                        break;
                }
            }
        });
        // The grid starts empty and is filled when onFunctionTypeGet delivers the types.
        nsgvMainFragment1Functions.setAdapter(mMainFragment1FunctionTypeAdapter);
        presenter.getFunctionTypeData();

        // Must come after bindView, since it adds mHeaderView to the list as its header.
        initLV();

        presenter.getRecommendTask();
        // true is passed here and on refresh, false only when loading more at the end of the list.
        presenter.getTalentShow(true);
    }

    @Override
    protected MainFragment1Presenter createPresenter() {
        return new MainFragment1Presenter();
    }

    private void initLV() {
        // Two vertical columns, so posts of different heights interleave.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(gridLayoutManager);
        ptr.getPtrView().addHeaderView(mHeaderView);
        // Each item gets half of the screen width minus 30 pixels, e.g. a 1080 pixel wide screen
        // gives (1080 - 30) / 2 = 525.
        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, (getActivity().getWindowManager().getDefaultDisplay().getWidth() - 30) / 2);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getTalentShow(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Turns load-more back on after onAllPageLoaded switched it off, so a refresh can
                // page through the list again.
                ptr.enableLoading();
                // Requests go out only for a refresh that was not started automatically; an auto
                // refresh issues nothing here.
                if (!frame.isAutoRefresh()) {
                    presenter.getRecommendTask();
                    presenter.getTalentShow(true);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the refresh header while the presenter loads; hideLoading and onLoadingCompleted
        // both end it with complete.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further onLoading calls until the next pull refresh re-enables loading.
        ptr.disableLoading();
    }

    @Override
    public void onLoginOut() {
        // Puts the notification icon back on the right of the title when the user logs out.
        title.setRightImage(R.mipmap.icon_notification);
    }

    @Override
    public void onCitySelected() {
        // Shows the city stored under the preference key SELECTED_CITY as the left title text.
        title.setLeftText(PreferencesHelper.getData("SELECTED_CITY"));
    }

    @Override
    public void onFunctionTypeGet(List<MainFragment1FunctionTypeBean> functionTypes) {
        // Appends to the shortcut grid; nothing clears it first, so each delivery adds more items.
        mMainFragment1FunctionTypeAdapter.addAll(functionTypes);
    }

    @Override
    public void onTalentShowGet(List<TalentShowBean> talentShows) {
        // Appends a page of posts; the list is emptied only through clearList.
        mTalentShowAdapter.addAll(talentShows);
    }

    @Override
    public void onCircleAddLikeSuccess(int id) {
        // Linear search by post id. Only the first match is marked liked and its count raised by
        // one, e.g. favorNum 4 becomes 5. The list is redrawn even when no post matches.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == id) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearList() {
        // Empties the post list so that the next onTalentShowGet starts it over.
        mTalentShowAdapter.clear();
    }

    @Override
    public void onTalentShowDeleteSuccess(int id) {
        // Removes the first post with this id; the break ends the loop right after remove, so the
        // shifted indexes are never read.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == id) {
                mTalentShowAdapter.remove(i);
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTalentShowAddLikeSuccess(int id) {
        // Applies the same liked flag and count update as onCircleAddLikeSuccess, for this
        // presenter callback.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == id) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecommendTaskGet(List<TaskNodeBean> recommendTask) {
        setBannerData(recommendTask);
    }

    @Override
    public void onMyTokenGetSuccess(String token) {
        // Reached after getMyChatToken when the saved user had no chat token; a successful connect
        // then opens the conversation list.
        connect(token);
    }

    @Override
    public void reFreshData() {
        // Sends the same pair of requests as a user-started pull refresh, but leaves the refresh
        // header and the load-more state alone.
        presenter.getRecommendTask();
        presenter.getTalentShow(true);
    }

    @Override
    public void onClick(View v) {
        // Only the header's search row is routed here, since bindView sets this fragment as that
        // row's listener.
        switch (v.getId()) {
            case R.id.ll_people_filter://达人说搜索
                if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                    startActivity(new Intent(getViewContext(), TalentShowSearchActivity.class));
                break;
        }
    }

    @Override
    public void onGoDetailClick(int id, int userFocus, int itemType) { //前往达人说详情
        // Detail, user and like actions from the adapter all run only after the authority check
        // passes.
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(TalentShowDetailActivity.GetLunchIntent(getContext(), id, userFocus, itemType, false));
    }

    @Override
    public void onUserClick(int userId, String userName) {//点击用户信息，前往用户详情
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(UsersActivity.getLunchIntent(getViewContext(), "" + userId, userName));
    }

    @Override
    public void onAddGoodClick(int id) {
        // The like result comes back in onCircleAddLikeSuccess.
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            presenter.addCircleLike(id);
    }

    private void connect(String token) {

        // Only onSuccess opens the conversation list; a wrong token or an error is only logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("connect_", "token不正确");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {

                // Sets the current user from the saved id, nickname and avatar URI, and
                // setMessageAttachedUserInfo(true) makes outgoing messages carry that info.
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserHelper.getUserId(), UserHelper.getSavedUser().nickName, Uri.parse(UserHelper.getSavedUser().avatar)));

                RongIM.getInstance().setMessageAttachedUserInfo(true);

                // Conversation types the list shows, each with the boolean RongIM reads as whether
                // that type is grouped into one entry. The same map is also built in the title's
                // right-click handler, so the two must be kept in step.
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                map.put(Conversation.ConversationType.GROUP.getName(), true);
                map.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), false);
                map.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), false);
                map.put(Conversation.ConversationType.SYSTEM.getName(), true);
                map.put(Conversation.ConversationType.DISCUSSION.getName(), true);
                RongIM.getInstance().startConversationList(getViewContext(), map);
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("connect_", "连接融云失败");
            }
        });
    }

    private void setTitle() {
        title.setTitle("精选");
        // The left button shows a city name with a drop-down icon but only opens a notice dialog;
        // its positive callback is empty, so OK just dismisses it.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getViewContext())
                        .canceledOnTouchOutside(false)
                        .content("其他城市暂未开放，敬请期待")
                        .negativeColor(getResources().getColor(R.color.text_blue))
                        .positiveColor(getResources().getColor(R.color.text_orange))
                        .positiveText("OK")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
            }
        }, 0, "武汉市", R.mipmap.droup_doun_image);

        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved chat token the presenter fetches one and onMyTokenGetSuccess
                // connects before opening the list. With a token the list opens at once, without
                // calling connect here.
                if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
                    if (android.text.TextUtils.isEmpty(UserHelper.getSavedUser().chatToken)) {
                        presenter.getMyChatToken();
                    } else {
                        Map<String, Boolean> map = new HashMap<>();
                        map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                        map.put(Conversation.ConversationType.GROUP.getName(), true);
                        map.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), false);
                        map.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), false);
                        map.put(Conversation.ConversationType.SYSTEM.getName(), true);
                        map.put(Conversation.ConversationType.DISCUSSION.getName(), true);
                        RongIM.getInstance().startConversationList(getViewContext(), map);
                    }
                }
            }
        }, R.mipmap.icon_message_black, "", 0);
    }


    private void bindView() {
        // Inflated without a parent because initLV later hands it to the list as a header view; a
        // click listener is set on the search row only.
        mHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.main_fragment_1_header, null);
        tvCurrentTaskPosition = (TextView) mHeaderView.findViewById(R.id.tv_current_task_position);
        tvTaskNodeDes = (TextView) mHeaderView.findViewById(R.id.tv_task_node_des);
        tvTaskSum = (TextView) mHeaderView.findViewById(R.id.tv_task_sum);
        viewPager = (ViewPager) mHeaderView.findViewById(R.id.vp);
        nsgvMainFragment1Functions = (NoScrollingGridView) mHeaderView.findViewById(R.id.nsgv_main_fragment1_functions);
        llPeopleFilter = (RelativeLayout) mHeaderView.findViewById(R.id.ll_people_filter);
        llPeopleFilter.setOnClickListener(this);
    }

    private void setBannerData(List<TaskNodeBean> list) {

        // A null or empty list only shows a toast and returns, leaving any earlier banner and
        // counters as they were.
        if (list == null || list.size() == 0) {
            ToastMgr.show("暂无推荐任务");
            return;
        }

        // The counter shows the position over the size, e.g. three tasks start as 1 and /3 and
        // become 2 after swiping to index 1.
        tvTaskNodeDes.setText(list.get(0).taskNodeTitle);
        // Must be assigned before setAdapter, since the pager adapter reads the count and items
        // from this field.
        mTaskNodeBeanList = list;
        tvTaskSum.setText("/" + mTaskNodeBeanList.size());
        tvCurrentTaskPosition.setText("1");
        viewPager.setPageMargin(10);
        // Keeps up to five pages on each side of the current one alive, with a 10 pixel gap
        // between pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(true, new AlphaPageTransformer(new ScaleInTransformer()));
        ViewpagerAdapter pagerAdapter = new ViewpagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Keeps the counter and the description text in step with the selected page, reading the
        // shared list at that index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentTaskPosition.setText("" + (position + 1));
                tvTaskNodeDes.setText(mTaskNodeBeanList.get(position).taskNodeTitle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one banner page per task in mTaskNodeBeanList.
     */
    class ViewpagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            final TaskNodeBean taskNodeBean = mTaskNodeBeanList.get(position);

            // Inflated without a parent and added to the container by hand below.
            View view = LayoutInflater.from(getViewContext()).inflate(R.layout.main_fragment1_task_viewpager_layout, null);

            final ImageView iv_task_main_image = (ImageView) view.findViewById(R.id.iv_task_main_image);
            TextView tvTaskJoinPeopleNum = (TextView) view.findViewById(R.id.tv_task_join_people_num);
            TextView tvTaskName = (TextView) view.findViewById(R.id.tv_task_name);

            tvTaskName.setText(taskNodeBean.taskNodeName);
            tvTaskJoinPeopleNum.setText(taskNodeBean.participateNum + "人参与");

            GlideUtils.getInstance().loadImage(getViewContext(), taskNodeBean.taskNodeImg, iv_task_main_image);
            // The task id is stored as the image's tag and read back on click as a string for
            // TalentTaskListActivity.
            iv_task_main_image.setTag(taskNodeBean.taskNodeId);
            iv_task_main_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                        startActivity(TalentTaskListActivity.getLunchIntent(getViewContext(), "" + iv_task_main_image.getTag().toString()));
                }
            });
            // The page view is also returned as its own key, which isViewFromObject compares by
            // identity and destroyItem removes from the container.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Reads the shared list's size, so the pager's page count changes only when
            // setBannerData replaces the list.
            return mTaskNodeBeanList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
