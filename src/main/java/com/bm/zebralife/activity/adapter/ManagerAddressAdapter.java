/*
 * Lists a member's delivery addresses with the default address marked, and sends list actions
 * through MinePresenter and UpdateAddressActivity. Tapping "set default" clears every default
 * flag, flags the tapped entry, moves it to the front, refreshes and then asks MinePresenter to
 * save the choice; tapping "change" opens UpdateAddressActivity with the tapped bean. addData
 * rebuilds the list with default entries placed ahead of the rest.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.usercenter.UpdateAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 ManagerAddressAdapter
 * @描述 管理地址 适配器
 */
public class ManagerAddressAdapter extends BaseAdapter implements PresenterCallBack {

    private List<AddressManagerBean> data = new ArrayList<AddressManagerBean>();
    private LayoutInflater mInflater;
    private Context context;
    private MinePresenter presenter;

    public ManagerAddressAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The presenter is built with this adapter as its callback, so its results arrive in
        // callBackPresenter.
        presenter = new MinePresenter(this);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AddressManagerBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_manager_addr_layout, null);
        }

        ImageView iv_defaults_icon = ViewHolder.get(convertView, R.id.iv_defaults_icon);
        TextView tv_defaults_text = ViewHolder.get(convertView, R.id.tv_defaults_text);
        TextView tv_defaults_set = ViewHolder.get(convertView, R.id.tv_defaults_set);
        TextView tv_change = ViewHolder.get(convertView, R.id.tv_change);

        // Both branches set all three views because rows are reused; skipping either one would
        // leave the previous row's default markers showing.
        if (data.get(position).isDefault == 1) {
            iv_defaults_icon.setVisibility(View.VISIBLE);
            tv_defaults_text.setVisibility(View.VISIBLE);
            tv_defaults_set.setVisibility(View.GONE);
        } else {
            iv_defaults_icon.setVisibility(View.GONE);
            tv_defaults_text.setVisibility(View.GONE);
            tv_defaults_set.setVisibility(View.VISIBLE);
        }

        TextView tv_name_tel = ViewHolder.get(convertView, R.id.tv_name_tel);
        TextView tv_addr = ViewHolder.get(convertView, R.id.tv_addr);

        tv_name_tel.setText(data.get(position).receiveName + " " + data.get(position).receivePhone);
        tv_addr.setText(data.get(position).cityName + data.get(position).areaNmae + data.get(position).receiveAddress);

        //设为默认
        tv_defaults_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Clearing every flag first means exactly one entry is default after the tap.
                for (AddressManagerBean addressManagerBean : data) {
                    addressManagerBean.isDefault = 0;
                }

                data.get(position).isDefault = 1;

                AddressManagerBean CurrentBean = data.get(position);

                // The tapped entry moves to the front: for [A, B, C], tapping C gives [C, A, B].
                // The refresh that follows rebinds every row, so each listener's captured position
                // matches the new order.
                data.remove(position);
                data.add(0,CurrentBean);

                notifyDataSetChanged();

                // Both ids are turned into strings by concatenating them with an empty string
                // before they reach the presenter.
                presenter.setDefaultsAddress(context, CurrentBean.receiveAddressId + "", CurrentBean.memberId + "");
            }
        });

        // 修改地址
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(context, UpdateAddressActivity.class);
                // The bean goes into the Intent as an extra, which needs AddressManagerBean to be
                // Serializable or Parcelable.
                it.putExtra("bean", getItem(position));
                context.startActivity(it);
            }
        });

        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param addressData2
     */
    public void addData(List<AddressManagerBean> addressData2) {
        // Rebuilds data in place from the given list; each default entry is inserted at index 0,
        // so with several defaults the last one comes first: [A*, B, C*] becomes [C*, A*, B].
        data.clear();
        for (AddressManagerBean addressManagerBean :
                addressData2) {
            if (addressManagerBean.isDefault == 1) {
                data.add(0, addressManagerBean);
            } else {
                data.add(addressManagerBean);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T result = data.data;
        String tag = data.tag;
        boolean isSetDefault = "setdefaltAddress".equals(tag);
    }
}
