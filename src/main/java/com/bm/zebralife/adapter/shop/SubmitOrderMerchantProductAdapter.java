/*
 * Binds one product line inside a merchant row of the order-submission screen. It shows a
 * thumbnail, the name, a yuan sign with the price formatted by StringUtil.moneyFormat, "x" with
 * the count, and the specification name. A new instance is created by the merchant adapter for
 * each merchant row it binds.
 */
package com.bm.zebralife.adapter.shop;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.shop.SubmitOrderBusinessProductBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 提交订单里面商家产品列表适配器
 */
public class SubmitOrderMerchantProductAdapter extends QuickAdapter<SubmitOrderBusinessProductBean> {

    private Context context;

    public SubmitOrderMerchantProductAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SubmitOrderBusinessProductBean item, int position) {

        ImageView iv = (ImageView) helper.getView().findViewById(R.id.iv_product);
        GlideUtils.getInstance().loadListIcon(context, item.imageUrl, iv);

        helper.setText(R.id.tv_product_name, item.productName);
        helper.setText(R.id.tv_price, "￥" + StringUtil.moneyFormat(item.currentPrice));
        helper.setText(R.id.tv_count, "x" + item.count);
        helper.setText(R.id.tv_specifications, "规格：" + item.specificationsName);

    }
}
