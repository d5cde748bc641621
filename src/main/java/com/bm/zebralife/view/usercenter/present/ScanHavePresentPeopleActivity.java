/*
 * Shows one gift reached by scanning. The gift's image and name appear in a grid header, a grid of
 * members fills the middle, and the gift's explanation and a no-people note sit in the footer.
 * init reads the gift id from the intent, builds the header, footer and adapter, then asks the
 * presenter for the gift's info using the saved user's age and sex. The presenter answers through
 * onPresenterInfoGetSuccess. A claim tapped in the adapter goes through onGetPresentClick to the
 * presenter, and onGetPresentSuccess reloads the info and shows a toast.
 */
package com.bm.zebralife.view.usercenter.present;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.present.UserPresentUserAdapter;
import com.bm.zebralife.interfaces.usercenter.gift.ScanGiftPeopleActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.present.PresentPeopleListBean;
import com.bm.zebralife.presenter.usercenter.gift.ScanGiftPeopleActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.GridViewWithHeaderAndFooter;

/**
 * ************************************
 * description  扫描到礼物人员列表界面
 * ************************************
 */
public class ScanHavePresentPeopleActivity extends BaseActivity<ScanGiftPeopleActivityView, ScanGiftPeopleActivityPresenter> implements ScanGiftPeopleActivityView, UserPresentUserAdapter.UserPresentUserAdapterInterface {
    /**
     * Puts the gift id under present_id, the same key init reads back into mPresentId.
     */
    public static Intent getLunchIntent(Context context, String id) {
        Intent intent = new Intent(context, ScanHavePresentPeopleActivity.class);
        intent.putExtra("present_id", id);
        return intent;
    }


    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.gv_gift_people)
    GridViewWithHeaderAndFooter gvGiftPeople;

    private View mHeadView;
    private UserPresentUserAdapter mUserPresentUserAdapter;
    private TextView tvPresentName;
    private ImageView ivPresentImg;
    private TextView tvDescription;
    private TextView tvNoPeoplePlaceHolder;
    private View mFootView;
    /**
     * Gift id from the launch intent. It is sent with every info request and every claim, so init
     * sets it before the first request.
     */
    private String mPresentId;

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresentId = getIntent().getStringExtra("present_id");
        title.setTitle("领取TA的礼物");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Both are inflated with no parent; they join the grid only through addHeaderView and
        // addFooterView below.
        mHeadView = LayoutInflater.from(getViewContext()).inflate(R.layout.usercenter_gift_activity_scan_gift_people_list_header, null);
        mFootView = LayoutInflater.from(getViewContext()).inflate(R.layout.usercenter_gift_activity_scan_gift_people_list_foot, null);

        ivPresentImg = (ImageView) mHeadView.findViewById(R.id.iv_present_img);
        tvPresentName = (TextView) mHeadView.findViewById(R.id.tv_present_name);
        // The description and the no-people placeholder live in the footer, so they appear below
        // the grid items.
        tvDescription = (TextView) mFootView.findViewById(R.id.tv_description);
        tvNoPeoplePlaceHolder = (TextView) mFootView.findViewById(R.id.tv_no_people);

        // The activity passes itself as the adapter's callback interface, which is how claim taps
        // on an item reach onGetPresentClick.
        mUserPresentUserAdapter = new UserPresentUserAdapter(getViewContext(), R.layout.usercenter_gift_activity_scan_gift_people_list_item, this);


        // The header and footer are added before setAdapter, so the adapter is set with both
        // already in place.
        gvGiftPeople.addHeaderView(mHeadView);
        gvGiftPeople.addFooterView(mFootView);
        gvGiftPeople.setAdapter(mUserPresentUserAdapter);
        gvGiftPeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item at the clicked position is cast to UserInfoListBean. Its numeric id is
                // turned into a string and passed with the nickname to UsersActivity.
                startActivity(UsersActivity.getLunchIntent(
                        getViewContext(),
                        ((UserInfoListBean) mUserPresentUserAdapter.getItem(position)).id + "",
                        ((UserInfoListBean) mUserPresentUserAdapter.getItem(position)).nickname));
            }
        });

        // Age and sex are converted to strings by concatenation; an age of 25, for example, is
        // sent as "25".
        presenter.getPresentInfo(mPresentId, UserHelper.getSavedUser().age + "", UserHelper.getSavedUser().sex + "");
    }


    @Override
    protected ScanGiftPeopleActivityPresenter createPresenter() {
        return new ScanGiftPeopleActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_gift_activity_scan_gift_people_list;
    }

    /**
     * Items are replaced rather than appended. Reloading after a claim therefore shows the current
     * list, not a doubled one. The image is loaded and the name and explanation are set on every
     * response.
     */
    @Override
    public void onPresenterInfoGetSuccess(PresentPeopleListBean presentPeopleBean) {
        mUserPresentUserAdapter.replaceAll(presentPeopleBean.memberList);

        GlideUtils.getInstance().load(getViewContext(), presentPeopleBean.img, ivPresentImg);

        // The placeholder is shown only for a null or empty member list. The header and footer
        // stay visible either way, so an empty result still shows the gift's name, image and
        // explanation.
        if ((presentPeopleBean.memberList == null || presentPeopleBean.memberList.size() == 0)) {
            tvNoPeoplePlaceHolder.setVisibility(View.VISIBLE);
        } else {
            tvNoPeoplePlaceHolder.setVisibility(View.GONE);
        }

        tvPresentName.setText(presentPeopleBean.name);
        tvDescription.setText(presentPeopleBean.explanation);
    }

    /**
     * After a successful claim, the same request as in init is sent again so the grid is
     * refreshed, and then a toast confirms the claim.
     */
    @Override
    public void onGetPresentSuccess() {
        presenter.getPresentInfo(mPresentId, UserHelper.getSavedUser().age + "", UserHelper.getSavedUser().sex + "");
        ToastMgr.show("领取成功 ");
    }

    /**
     * Called by the adapter with the tapped person's id. The id is converted to a string and sent
     * to the presenter together with mPresentId.
     */
    @Override
    public void onGetPresentClick(int personId) {
        presenter.getPresent(personId + "", mPresentId);
    }

}
