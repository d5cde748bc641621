/*
 * Shows the signed-in user's delivery addresses and lets them add, edit, delete or mark one as
 * default, or pick one to send back to another screen. init attaches the adapter and asks the
 * presenter for the list, and onAddressListGet fills it. The adapter calls back through
 * setDefaultAddress, deleteAddress, editAddress and onItemClick. Each success callback asks the
 * presenter for the list again.
 */
package com.bm.zebralife.view.usercenter.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MyReceiveAddressAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.address.AddressManagementActivityView;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.presenter.usercenter.address.AddressManagementActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

/**
 * 地址管理
 */
public class AddressManagementActivity extends BaseActivity<AddressManagementActivityView, AddressManagementActivityPresenter>
        implements AddressManagementActivityView, MyReceiveAddressAdapter.OnMyReceiveAddressOperation {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_my_express_address_list)
    ListView lvAddressList;
    @Bind(R.id.ll_place_holder)
    LinearLayout llPlacerHolder;
    private MyReceiveAddressAdapter mReceiveAddressAdapter;
    /**
     * Read from the lunch_type extra, with 0 as the default; only 1 makes a tapped item go back to
     * the caller.
     */
    private int mLunchType;

    /**
     * Callers that want an address picked and returned pass type 1; any other value opens plain
     * management.
     */
    public static Intent getLunchIntent(Context context, int type) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra("lunch_type", type);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        mLunchType = getIntent().getIntExtra("lunch_type", 0);
        mReceiveAddressAdapter = new MyReceiveAddressAdapter(getViewContext(),
                R.layout.usercenter_address_activity_address_manage_item, this);
        lvAddressList.setAdapter(mReceiveAddressAdapter);
        presenter.getMyReceiveAddress(UserHelper.getUserId());
    }

    private void initTitle() {
        title.setTitle("地址管理");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bean extra is attached, so the form opens in add mode.
                Intent intent = new Intent(AddressManagementActivity.this, AddOrUpdateAddressActivity.class);
                startActivity(intent);
            }
        }, 0, "添加", 0);
    }

    @Override
    protected AddressManagementActivityPresenter createPresenter() {
        return new AddressManagementActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_address_activity_address_manage;
    }

    @Override
    public void onAddressListGet(List<MyReceiveAddressTrueBean> list) {
        // An empty list shows the placeholder. The adapter is still given the list, so old rows
        // are replaced.
        if (list.size() == 0) {
            llPlacerHolder.setVisibility(View.VISIBLE);
        } else {
            llPlacerHolder.setVisibility(View.GONE);
        }
        mReceiveAddressAdapter.replaceAll(list);
    }

    @Override
    public void setDefaultAddress(String addressId) {
        presenter.setDefaultAddress(addressId, UserHelper.getUserId());
    }

    @Override
    public void deleteAddress(final String addressId) {
        // The delete runs only after the user confirms. A tap outside does not dismiss the dialog,
        // and no callback is set for the cancel button.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false).content("确定要删除吗？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.deleteAddress(addressId);
                    }
                }).show();
    }

    @Override
    public void editAddress(MyReceiveAddressTrueBean bean) {
        Intent intent = new Intent(getViewContext(),AddOrUpdateAddressActivity.class);
        // AddOrUpdateAddressActivity checks this key to enter edit mode and prefill the form.
        intent.putExtra("receiveAddressesBean", bean);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // In type 1, the tapped address is posted on RxBus under EXPRESS_ADDRESS_SELECT and the
        // screen closes. In any other type, taps do nothing here.
        if (mLunchType == 1) {
            EventClass eventClass = new EventClass();
            eventClass.receiveAddress = mReceiveAddressAdapter.getItem(position);
            RxBus.getDefault().send(eventClass, EventTag.EXPRESS_ADDRESS_SELECT);
            finish();
        }
    }

    @Override
    public void onAddressDeleteSuccess() {
        presenter.getMyReceiveAddress(UserHelper.getUserId());
    }

    @Override
    public void onAddressSetDefaultSuccess() {
        presenter.getMyReceiveAddress(UserHelper.getUserId());
    }

    @Override
    public void onAddressAddOrUpdateSuccess() {
        // Empties the adapter before asking for the list again. The delete and set-default paths
        // keep their old rows until onAddressListGet replaces them.
        mReceiveAddressAdapter.clear();
        presenter.getMyReceiveAddress(UserHelper.getUserId());
    }
}
