/*
 * Feeds a filter popup list with one of four label sets: region, type or price range taken from
 * BusinessCircleListBean rows, or category taken from ZebraMenuDataBean rows. Each addData call
 * swaps in a list and sets flag. getCount, getItem and getView all read flag to pick the list and
 * the field shown: 3 means the category list, and -1 means nothing is loaded yet, so rows are
 * inflated but their text is never set. The caller marks the chosen row with setSelectItemIndex,
 * and clearIndex empties the bean list and moves the highlight back to the first row.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.bean.BusinessCircleListBean;
import com.bm.zebralife.bean.ZebraMenuDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用的label标签列表，可以选择“地域，类型，价格区间，分类”。
 */

public class CouponLabelAdapter extends BaseAdapter
{

    private int mSelectedIndex = 0; // 当我们的mSelectedIndex为0的时候 第一个就是选中状态
    private Context context;
    private List<BusinessCircleListBean> data = new ArrayList<BusinessCircleListBean>();
    private List<ZebraMenuDataBean> secondTypeData = new ArrayList<ZebraMenuDataBean>();
    /**
     * Indexed by moneyType when flag is 2, so a bean with moneyType 2 shows "100~200".
     */
    private String[]moneyTypeStr = {"不限","0~100", "100~200", "200~500", "500以上", "~~~~~"};
    /**
     * -1 until addData runs; 0, 1 and 2 pick which BusinessCircleListBean field is shown, and 3
     * switches every lookup to secondTypeData.
     */
    private int flag = -1;
    private Resources mResources;

    public CouponLabelAdapter(Context context) {
        this.context = context;
        mResources = context.getResources();
    }

    public int getCount()
    {
        return flag == 3 ? secondTypeData.size() : data.size();
    }

    public Object getItem(int position)
    {

        return flag == 3 ? secondTypeData.get(position) : data.get(position);
    }

    public long getItemId(int position)
    {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.popuwindow_item, null);
        }

        // Rows bound while flag is still -1 get neither styling nor text.
        if (flag != -1) {//这项参数是用来确定是哪种布局
            TextView text = (TextView) convertView.findViewById(R.id.name);
            // Both branches set color and size because a recycled view may still carry the
            // highlighted style from another position.
            if (position == mSelectedIndex) {
                text.setTextColor(mResources.getColor(R.color.main));
                text.setTextSize(20);
            } else {
                text.setTextSize(18);
                text.setTextColor(mResources.getColor(R.color.black));
            }
            switch (flag){
                case 0: text.setText(data.get(position).circleTypeName);break;//地域
                case 1: text.setText(data.get(position).couponTypeName);break;//类型
                case 2: text.setText(moneyTypeStr[data.get(position).moneyType]);break;//价格区间
                case 3: text.setText(secondTypeData.get(position).productTypeName);break;//分类
            }
        }
        return convertView;
    }

    public void setSelectItemIndex(int selectIndex)//，点击单项的索引赋值给“保存被选中的item的索引”。
    {
        mSelectedIndex = selectIndex;
    }

    public void addData(List<BusinessCircleListBean> newData, int flag)
    {
        data.clear();
        // The adapter keeps the passed list itself rather than a copy, so later changes to it
        // appear after the next notify.
        data = newData;
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void addData(List<ZebraMenuDataBean> secondTypeData)
    {
        this.secondTypeData.clear();
        this.secondTypeData = secondTypeData;
        // Forces category mode, so getCount and getItem read secondTypeData from now on until
        // addData with a flag is called again.
        flag = 3;
        notifyDataSetChanged();
    }

    /**
     * Does not touch flag or secondTypeData, so in category mode the list keeps its rows and only
     * the highlight returns to position 0.
     */
    public void clearIndex() {
        data.clear();
        mSelectedIndex = 0;
        notifyDataSetChanged();
    }
}
