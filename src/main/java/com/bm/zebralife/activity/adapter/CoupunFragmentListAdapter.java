/*
 * Shows coupon cards, each with an image, title, price and either a buy button or a not-on-sale
 * label chosen by status. Cards arrive through addData, which appends a page, or refreshData,
 * which replaces everything. Images load through Picasso, and every image view that got a load
 * request is remembered so that cancleRequest can cancel them together. A buy tap reaches the
 * BuyRightNow callback given at construction, with the row position and whether the price label
 * reads as free, but only when AuthorityContext's showPersonCenter check returns true. The Context
 * must be an Activity, since getView casts it to read the screen width.
 */
package com.bm.zebralife.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.utils.SetViewShow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CoupunFragmentListAdapter extends BaseAdapter {
    private Context c;
    private LayoutInflater mInflater;
    private List<HomePageConponBean> data = new ArrayList<>();
    /**
     * Image views handed to Picasso, kept without duplicates because recycled rows reuse the same
     * views; cancleRequest walks this list.
     */
    private List<RoundedImageView> cancleList = new ArrayList<>();
    private BuyRightNow buyRightNow;

    public CoupunFragmentListAdapter(Context c,BuyRightNow buyRightNow) {
        this.c = c;
        this.buyRightNow = buyRightNow;
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_couponlist_fragment, null);
        }
        RoundedImageView iv_conpon = ViewHolder.get(view, R.id.iv_conpon);
        TextView tv_conpon_title = ViewHolder.get(view, R.id.tv_conpon_title);
        final TextView tv_conpon_money = ViewHolder.get(view, R.id.tv_conpon_money);
        Button btn_buy = ViewHolder.get(view, R.id.btn_buy);
        TextView tv_no_seal = ViewHolder.get(view,R.id.tv_no_seal);
        // The image height is set through SetViewShow from the screen width and a 0.35 ratio on
        // every bind, because recycled views are resized each time.
        SetViewShow.setViewHeightAccordingRatio(((Activity) c).getWindowManager ().getDefaultDisplay ().getWidth (), 0.35, iv_conpon);
        if (data.get(position).imageUrl != null) {
            Picasso.with(c).load(data.get(position).imageUrl).centerInside()
                    .resize(Tools.dip2px(c, DisplayUtil.getScreenDispaly(c)[0]), Tools.dip2px(c, 120)).into(iv_conpon);
            if (!cancleList.contains(iv_conpon)) {
                cancleList.add(iv_conpon);
            }
        } else {
            // A recycled view may still have a pending load for an earlier row; cancelling it and
            // clearing the drawable keeps that old image off a row with no image URL.
            Picasso.with(c).cancelRequest(iv_conpon);
            iv_conpon.setImageDrawable(null);
        }
        tv_conpon_title.setText(data.get(position).couponName);
        // A price of exactly 0 is labelled 免费; any other price is formatted by MyFormatter after a
        // ￥ sign.
        if (data.get(position).price == 0) {
            tv_conpon_money.setText("免费");

        } else {
            tv_conpon_money.setText("￥" + MyFormatter.moneyFormat(data.get(position).price));
        }
        // Status 0 means the coupon can be bought; any other status hides the button and shows
        // tv_no_seal instead.
        if(data.get(position).status == 0){
            btn_buy.setVisibility(View.VISIBLE);
            tv_no_seal.setVisibility(View.GONE);
        }else {
            btn_buy.setVisibility(View.GONE);
            tv_no_seal.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so that a recycled button reports this row's
        // position, not the one it was first built for.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AuthorityContext.getContext().showPersonCenter(c)){
                    // isFree is read back from the displayed label, so it is true exactly when the
                    // price above was 0.
                    buyRightNow.buyNow(position,tv_conpon_money.getText().equals("免费"));
                }
            }
        });
        return view;
    }

    public void addData(List<HomePageConponBean> coupons) {
        // Appends, so repeated calls grow the list page by page; refreshData is the way to start
        // over.
        data.addAll(coupons);

        notifyDataSetChanged();
    }

    public void refreshData(List<HomePageConponBean> coupons) {
        data.clear();
        data.addAll(coupons);
        notifyDataSetChanged();
    }


    /**
     * Cancels Picasso work for every image view ever bound, including views whose load has already
     * finished.
     */
    public void cancleRequest() {
        for (RoundedImageView roundedImageView : cancleList) {
            Picasso.with(c).cancelRequest(roundedImageView);
        }
    }

    /**
     * Implemented by the host to carry out a purchase; position indexes the adapter's current
     * data.
     */
    public interface BuyRightNow{
        void buyNow(int position,boolean isFree);
    }
}
