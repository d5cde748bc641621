/*
 * Lists the user's delivery addresses, showing the receiver's name and phone, the joined address
 * text and a default-address checkbox. Every action on a row goes out through
 * OnMyReceiveAddressOperation. The checkbox and delete send the address id as a String, edit sends
 * the whole bean, and a tap elsewhere on the row sends its position.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 我的收货地址
 */

public class MyReceiveAddressAdapter extends QuickAdapter<MyReceiveAddressTrueBean> {
    private OnMyReceiveAddressOperation mOnMyReceiveAddressOperation;

    public MyReceiveAddressAdapter(Context context, int resId, OnMyReceiveAddressOperation onMyReceiveAddressOperation) {
        super(context, resId);
        mOnMyReceiveAddressOperation = onMyReceiveAddressOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MyReceiveAddressTrueBean item, final int position) {
        helper.setText(R.id.tv_receiver_name_and_tell, item.receiveName + "  " + item.receivePhone);
        // With a province, the text runs province, city, area and street address together with no
        // separator; without one it starts at the city.
        if (!TextUtils.isEmpty(item.provinceName)) {
            helper.setText(R.id.tv_item_receive_address_location, item.provinceName + item.cityName + item.areaNmae + item.receiveAddress);
        } else {
            helper.setText(R.id.tv_item_receive_address_location, item.cityName + item.areaNmae + item.receiveAddress);
        }
        // The checkbox state comes only from isDefault equal to 1; after a tap it shows whatever
        // the view toggled to until the list is rebound.
        if (item.isDefault == 1) {
            helper.setChecked(R.id.cb_default_address, true);
        } else {
            helper.setChecked(R.id.cb_default_address, false);
        }

        helper.setOnClickListener(R.id.cb_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes a String by appending an empty string, so an id of 12 is sent as
                // "12".
                mOnMyReceiveAddressOperation.setDefaultAddress(item.receiveAddressId + "");
            }
        });

        helper.setOnClickListener(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyReceiveAddressOperation.editAddress(item);
            }
        });

        helper.setOnClickListener(R.id.tv_address_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyReceiveAddressOperation.deleteAddress(item.receiveAddressId + "");
            }
        });

        helper.setOnClickListener(R.id.ll_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyReceiveAddressOperation.onItemClick(position);
            }
        });

    }

    public interface OnMyReceiveAddressOperation {
        void setDefaultAddress(String id);

        void editAddress(MyReceiveAddressTrueBean into);

        void deleteAddress(String id);

        void onItemClick(int position);
    }
}
