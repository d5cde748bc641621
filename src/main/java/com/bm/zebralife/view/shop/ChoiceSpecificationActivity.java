/*
 * Lets the user pick one specification of a product passed in through the launching intent, choose
 * a quantity, and request order information for an immediate purchase. init marks each
 * specification 2 (selectable) or 3 (unselectable) by its stock, gives the list to the tag
 * adapter, and preselects the first one in stock. onSpecificationClick keeps exactly one tag at
 * status 1 and records it in mSpecificationsBeanSelected. It also refreshes the price, stock and
 * image and resets the quantity to 1. onViewClicked adjusts the quantity, sends the order request
 * through the presenter, or closes the sheet; the presenter answers through onOrderInfoGet, which
 * opens SubmitOrderActivity.
 */
package com.bm.zebralife.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.shop.ChoiceSpecificationActivityView;
import com.bm.zebralife.model.ProductDetailTrueBean;
import com.bm.zebralife.model.ProductSpecificationsBean;
import com.bm.zebralife.model.shop.OrderInfoBean;
import com.bm.zebralife.presenter.shop.ChoiceSpecificationActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

/**
 * 选择产品的规格 Activity
 */
public class ChoiceSpecificationActivity extends BaseActivity<ChoiceSpecificationActivityView
        , ChoiceSpecificationActivityPresenter> implements ChoiceSpecificationActivityView{


    //region View Binding
    @Bind(R.id.tv_product_num)
    TextView tvProductNO;
    @Bind(R.id.iv_product_image)
    ImageView ivProductImage;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_store_count)
    TextView tvProductStoreCount;
    @Bind(R.id.ft_specifications)
    FlowTagLayout ftSpecifications;
    @Bind(R.id.iv_count_add)
    ImageView ivCountAdd;
    @Bind(R.id.tv_shopping_num)
    TextView tvShoppingNum;
    @Bind(R.id.iv_count_minus)
    ImageView ivCountMinus;
    @Bind(R.id.tv_buy_right_now)
    TextView tvBuyRightNow;
    //endregion

    //region Widget Definitions
    /**
     * 规格标签的 Adapter
     */
    private TagChoiceAdapter<ProductSpecificationsBean> mTagChoiceAdapter;

    /**
     * 商品详情信息
     */
    private ProductDetailTrueBean mProductDetailBean;

    /**
     * 选中的标签实际信息
     */
    private ProductSpecificationsBean mSpecificationsBeanSelected;
    //endregion

    //region Initial

    /**
     * 初始化方法
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        // The intent must carry this extra, as getLunchIntent puts it under the same key; without
        // it the bean is null and the status loop below fails on its first access.
        mProductDetailBean = (ProductDetailTrueBean) getIntent().getSerializableExtra("detail_bean");

        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        // Tag taps take the same path as the automatic preselection at the end of init.
        ftSpecifications.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                onSpecificationClick(position);
            }
        });
        ftSpecifications.setAdapter(mTagChoiceAdapter);

        // 配置 ftSpecifications 可以点击：有库存为未选中(2)，无库存为不可点击(3)
        for(int i = 0;i < mProductDetailBean.specifications.size();i++){
            // Only a supplyCount above zero makes a tag selectable: 5 gives status 2, while 0 or a
            // negative count gives 3.
            if (mProductDetailBean.specifications.get(i).supplyCount > 0){
                mProductDetailBean.specifications.get(i).checkStatus = 2;
            }else {
                mProductDetailBean.specifications.get(i).checkStatus = 3;
            }
        }

        // 添加到可点击列表中
        mTagChoiceAdapter.onlyAddAll(mProductDetailBean.specifications);

        // 设置商品编号
        tvProductNO.setText("商品编号：" + mProductDetailBean.productCode);

        // Selects the first in-stock specification right away, so mSpecificationsBeanSelected is set
        // before any user click. When none is in stock, nothing is selected.
        for (int i = 0; i < mProductDetailBean.specifications.size(); i++) {
            if (mProductDetailBean.specifications.get(i).checkStatus == 2) {
                onSpecificationClick(i);
                break;
            }
        }
    }

    //endregion

    //region Business & Data Operation

    /**
     * 规格标签点击事件
     */
    public void onSpecificationClick(int position) {


        // 将标签集合中的所有非不可点击标签设置成未选中状态
        for (int i = 0; i < mProductDetailBean.specifications.size(); i++) {

            // Status 3 tags are left alone, so an out-of-stock specification never becomes
            // selectable; every other tag, including the previous 1, drops back to 2, leaving
            // exactly one selected after the next assignment.
            if (mProductDetailBean.specifications.get(i).checkStatus != 3) {

                mProductDetailBean.specifications.get(i).checkStatus = 2;
            }
        }

        // 将点击的标签设置成选中状态(1)
        mProductDetailBean.specifications.get(position).checkStatus = 1;
        // The statuses were changed on the beans the adapter was filled with, so the tags must be
        // redrawn to show the new selection.
        mTagChoiceAdapter.notifyDataSetChanged();

        // This field gates every quantity and buy action in onViewClicked; it is set only here and
        // never reset to null.
        mSpecificationsBeanSelected = mProductDetailBean.specifications.get(position);

        // 设置商品价格信息等
        tvProductPrice.setText("￥" + StringUtil.moneyFormat(mSpecificationsBeanSelected.currentPrice));
        tvProductStoreCount.setText("库存" + mSpecificationsBeanSelected.supplyCount + "件");
        // Switching specification resets the quantity to 1, so a count chosen against a larger
        // stock does not carry over past the new specification's supplyCount.
        tvShoppingNum.setText("1");

        // When imageUrl is null the previously loaded image stays in ivProductImage.
        if (mSpecificationsBeanSelected.imageUrl != null)
            GlideUtils.getInstance().loadListIcon(getViewContext()
                    ,mSpecificationsBeanSelected.imageUrl, ivProductImage);
    }

    //endregion

    //region Base Override
    @Override
    protected ChoiceSpecificationActivityPresenter createPresenter() {
        return new ChoiceSpecificationActivityPresenter();
    }

    /**
     * 页面跳转 Intent
     */
    public static Intent getLunchIntent(Context context, ProductDetailTrueBean bean) {
        Intent intent = new Intent(context, ChoiceSpecificationActivity.class);
        // The bean travels as a Serializable extra under the key that init reads back.
        intent.putExtra("detail_bean", bean);
        return intent;
    }

    /**
     * CallBack Method
     */
    @Override
    public void onAddShoppingCarSuccess() {

        ToastMgr.show("成功添加购物车");
        // Closing the sheet after the success toast returns the user to the screen beneath it.
        finish();
    }

    /**
     * CallBack Method
     */
    @Override
    public void onOrderInfoGet(OrderInfoBean orderInfoBean) {

        // This screen is not finished here, so backing out of the order screen returns to the
        // sheet with its selection intact.
        startActivity(SubmitOrderActivity.getLunchIntent(getViewContext(), orderInfoBean, 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_choise_specification;
    }

    //endregion


    //region Control Listener
    @OnClick({R.id.iv_count_minus,R.id.iv_count_add, R.id.tv_buy_right_now, R.id.v_place_holder})
    public void onViewClicked(View view) {
        // The quantity lives only as tvShoppingNum's text and is parsed back on each tap; the
        // iv_count_add branch lowers it and the iv_count_minus branch raises it.
        switch (view.getId()) {
            case R.id.iv_count_add:
                // 若该商品已经选择规格信息则减少商品数量，但不能小于 1
                if (mSpecificationsBeanSelected != null) {

                    int nowNumber = Integer.parseInt(tvShoppingNum.getText().toString());
                    // Worked case: at "3" a tap gives "2"; at "1" the tap only shows a toast, so
                    // the count never drops below 1.
                    if (nowNumber <= 1) {

                        ToastMgr.show("");
                        return;
                    }else {
                        tvShoppingNum.setText("" + (nowNumber - 1));
                    }
                }
                // 未选择商品规格，压制住该操作
                else {

                    ToastMgr.show("请选择规格");
                }
                break;
            case R.id.iv_count_minus:
                // 若该商品已经选择规格信息则增加商品数量，但不能大于库存总数
                if (mSpecificationsBeanSelected != null) {

                    int nowNumber = Integer.parseInt(tvShoppingNum.getText().toString());
                    // The upper bound is the selected specification's supplyCount: with
                    // supplyCount 4, "3" becomes "4", and a further tap at "4" is refused with a
                    // toast.
                    if (nowNumber >= mSpecificationsBeanSelected.supplyCount) {

                        ToastMgr.show("不能大于库存总数");
                        return;
                    }

                    tvShoppingNum.setText("" + (nowNumber + 1));
                }
                // 未选择商品规格，压制住该操作
                else {

                    ToastMgr.show("请选择规格");
                }
                break;
            case R.id.tv_buy_right_now:
                if (mSpecificationsBeanSelected == null) {

                    ToastMgr.show("请选择规格");
                    break;
                }

                // The quantity is sent as the text shown, the specification id becomes a String by
                // concatenation, and the literal "1" and the empty strings are passed as they
                // stand; the reply arrives in onOrderInfoGet.
                presenter.getProductOrderInfo(UserHelper.getUserId(), mProductDetailBean.productId, mSpecificationsBeanSelected.specificationsId + "",
                        tvShoppingNum.getText().toString(), "1", "", "", "");
                break;
            case R.id.v_place_holder:
                finish();
                // Called right after finish so the sheet slides down on closing, the reverse of
                // the slide-in used when ProductDetailsActivity opens it.
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                break;
        }
    }

    //endregion
}
