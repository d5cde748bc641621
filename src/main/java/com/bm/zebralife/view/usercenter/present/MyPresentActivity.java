/*
 * Shows the user's gift screen. A grid of the user's gifts sits in a list header, and below it is
 * a list of members from receiveGiftMemberList; tapping a member's portrait opens that user's
 * page. init sets up the title bar, inflates the header, wires both adapters and then asks the
 * presenter for data. The presenter answers through onMyPresenterInfoGetSuccess, which fills each
 * adapter or shows the matching empty-state layout. The title bar's right action opens the QR
 * scanner screen.
 */
package com.bm.zebralife.view.usercenter.present;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.present.MyPresentAdapter;
import com.bm.zebralife.adapter.present.MyPresentSendRecordAdapter;
import com.bm.zebralife.interfaces.usercenter.gift.MyPresentActivityView;
import com.bm.zebralife.model.present.MyPresentInfosBean;
import com.bm.zebralife.presenter.usercenter.gift.MyPresentActivityPresenter;
import com.bm.zebralife.view.common.ScanQRCodeActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingGridView;

/**
 * ************************************
 * description  我的礼物
 * type 1.显示我的礼物列表
 * 2.显示送礼人员,点击进入人员主页页面
 * ************************************
 */
public class MyPresentActivity extends BaseActivity<MyPresentActivityView, MyPresentActivityPresenter> implements MyPresentActivityView {

    /**
     * Builds the intent that starts this screen, carrying id under the extra key present_id.
     */
    public static Intent getLunchIntent(Context context, String id) {
        Intent intent = new Intent(context, MyPresentActivity.class);
        intent.putExtra("present_id", id);
        return intent;
    }


    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_sending_record_people)
    ListView lvSendingRecordPeople;
    /**
     * Header inflated in init. It holds the gift grid and both empty-state layouts, so the grid
     * and layout fields below come from it rather than from the activity layout.
     */
    private View mHeadView;
    private NoScrollingGridView gvMySendingPresent;
    private MyPresentAdapter mMyPresentAdapter;
    private MyPresentSendRecordAdapter mMyPresentSendRecordAdapter;
    private LinearLayout llNoPresentLayout;
    private LinearLayout llNoRecordLayout;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的礼物");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // The right action opens ScanQRCodeActivity, passing the integer 2.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ScanQRCodeActivity.getLunchIntent(
                        getViewContext(),
                        2));
            }
        }, 0, "扫码领取", R.mipmap.icon_scan_qrcode);


        // Inflated with a null parent, so the header is not attached to anything until
        // addHeaderView adds it to the ListView below.
        mHeadView = LayoutInflater.from(getViewContext()).inflate(R.layout.usercenter_gift_activity_my_present_list_header, null);
        gvMySendingPresent = (NoScrollingGridView) mHeadView.findViewById(R.id.gv_my_sending_present);
        llNoPresentLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_no_present_layout);
        llNoRecordLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_no_record_layout);

        mMyPresentAdapter = new MyPresentAdapter(getViewContext(), R.layout.usercenter_gift_activity_my_present_list_item_preesent);
        // Portrait taps come back with a numeric userId, which is turned into a string for
        // UsersActivity along with the nickname; userId 42, for example, is passed as "42".
        mMyPresentSendRecordAdapter = new MyPresentSendRecordAdapter(getViewContext(), R.layout.usercenter_gift_activity_my_present_list_item_peoples, new MyPresentSendRecordAdapter.OnUserPortraitClick() {
            @Override
            public void onUserPortraitClick(int userId, String nickName) {
                startActivity(UsersActivity.getLunchIntent(
                        getViewContext(),
                        userId + "",
                        nickName));
            }
        });
        // The header is added before setAdapter, because on older Android versions ListView
        // rejects addHeaderView once an adapter is set.
        lvSendingRecordPeople.addHeaderView(mHeadView);
        lvSendingRecordPeople.setAdapter(mMyPresentSendRecordAdapter);
        gvMySendingPresent.setAdapter(mMyPresentAdapter);

        // The request comes last so that both adapters and all header views exist before the
        // success callback touches them.
        presenter.getMyPresent();
    }


    @Override
    protected MyPresentActivityPresenter createPresenter() {
        return new MyPresentActivityPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_gift_activity_my_present_list;
    }


    /**
     * Each section is handled on its own. A null or empty list shows its placeholder and leaves
     * that adapter untouched. Otherwise the placeholder is hidden and the items are appended with
     * addAll. For example, a response with three gifts and no members shows a grid of three gifts
     * and the no-record layout.
     */
    @Override
    public void onMyPresenterInfoGetSuccess(MyPresentInfosBean myPresentInfosBean) {

        if ((myPresentInfosBean.myGiftList == null || myPresentInfosBean.myGiftList.size() == 0)) {
            llNoPresentLayout.setVisibility(View.VISIBLE);
        } else {
            llNoPresentLayout.setVisibility(View.GONE);
            mMyPresentAdapter.addAll(myPresentInfosBean.myGiftList);
        }


        if ((myPresentInfosBean.receiveGiftMemberList == null || myPresentInfosBean.receiveGiftMemberList.size() == 0)) {
            llNoRecordLayout.setVisibility(View.VISIBLE);
        } else {
            llNoRecordLayout.setVisibility(View.GONE);
            mMyPresentSendRecordAdapter.addAll(myPresentInfosBean.receiveGiftMemberList);
        }


    }
}
