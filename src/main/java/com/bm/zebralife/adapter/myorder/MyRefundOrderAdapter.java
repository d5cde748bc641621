/*
 * Binds one refund order per row: product, specification, returned quantity and refund amount.
 * salesReturnStatus 0 to 4 chooses the status label and which action buttons show. The four
 * buttons forward to MyRefundOrderOperation; the contact button builds a chat address that ends
 * with the refund number.
 */
package com.bm.zebralife.adapter.myorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.shop.RefundOrderBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyRefundOrderAdapter extends QuickAdapter<RefundOrderBean> {
	private Context context;
	private MyRefundOrderOperation mMyRefundOrderOperation;

	public MyRefundOrderAdapter(Context context, int layoutId, MyRefundOrderOperation mMyRefundOrderOperation) {
		super(context, layoutId);
		this.context = context;
		this.mMyRefundOrderOperation = mMyRefundOrderOperation;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, final RefundOrderBean item, int position) {
		helper.setText(R.id.tv_refund_order_num, "退款单号：" + item.salesReturnNumber);
		helper.setText(R.id.tv_business_name, "商户名称：" + item.businessName);
		ImageView iv = (ImageView)helper.getView().findViewById(R.id.iv_product_show);
		// Uses GlideUtils.load here, whereas the order adapters use loadListIcon.
		GlideUtils.getInstance().load(context, item.imageUrl, iv);
		helper.setText(R.id.tv_product_name, item.productName);
		helper.setText(R.id.tv_product_price, "￥" + StringUtil.moneyFormat(item.currentPrice));
		helper.setText(R.id.tv_count_num, "x" + item.salesReturnCount);
		helper.setText(R.id.tv_specificationsname_in_order, "规格：" + item.specificationName);
		// Both the "x" count and this total show salesReturnCount, the quantity being returned.
		helper.setText(R.id.tv_product_num, "共" + item.salesReturnCount + "件商品   总金额");
		helper.setText(R.id.tv_product_money, "￥" + StringUtil.moneyFormat(item.salesReturnPrice));

		// Any status outside 0 to 4 matches no case, so the label and buttons keep the state left
		// by an earlier item in a recycled row.
		switch (item.salesReturnStatus) {
			case 0://待审核
				helper.setText(R.id.tv_refund_status, "待审核");
				// INVISIBLE placeholders keep their space and GONE ones take none, which keeps the
				// buttons aligned. In every status, the slots that take space (placeholders plus
				// shown buttons) add up to four. For example, status 0 has 2 invisible
				// placeholders plus the contact and cancel buttons.
				helper.setVisible(R.id.btn_place_holder1, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder2, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder3, View.GONE);
				helper.setVisible(R.id.btn_cotectact_serve, View.VISIBLE);
				helper.setVisible(R.id.btn_cancle_refund, View.VISIBLE);
				helper.setVisible(R.id.btn_add_transpotr_info, View.GONE);
				helper.setVisible(R.id.btn_delete_refund_order, View.GONE);
				break;
			case 1://已审核
				helper.setText(R.id.tv_refund_status, "已审核");
				helper.setVisible(R.id.btn_place_holder1, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder2, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder3, View.GONE);
				helper.setVisible(R.id.btn_cotectact_serve, View.VISIBLE);
				helper.setVisible(R.id.btn_cancle_refund, View.GONE);
				helper.setVisible(R.id.btn_add_transpotr_info, View.VISIBLE);
				helper.setVisible(R.id.btn_delete_refund_order, View.GONE);
				// The add-logistics button shows only while no logistics company is recorded. Once
				// one exists, placeholder 3 takes that button's slot, so the count of four slots
				// holds.
				if (TextUtils.isEmpty(item.gogisticsCompany)){
					helper.setVisible(R.id.btn_add_transpotr_info, View.VISIBLE);
				}else{
					helper.setVisible(R.id.btn_place_holder3, View.INVISIBLE);
					helper.setVisible(R.id.btn_add_transpotr_info, View.GONE);
				}

				break;
			case 2://已完成
				helper.setText(R.id.tv_refund_status, "已完成");
				helper.setVisible(R.id.btn_place_holder1, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder2, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder3, View.INVISIBLE);
				helper.setVisible(R.id.btn_cotectact_serve, View.GONE);
				helper.setVisible(R.id.btn_cancle_refund, View.GONE);
				helper.setVisible(R.id.btn_add_transpotr_info, View.GONE);
				helper.setVisible(R.id.btn_delete_refund_order, View.VISIBLE);
				break;
			case 3://被拒绝
				helper.setText(R.id.tv_refund_status, "被拒绝");
				helper.setVisible(R.id.btn_place_holder1, View.INVISIBLE);
				// Here placeholder 2 is the one removed, and placeholder 3 keeps the space, beside
				// the contact and delete buttons.
				helper.setVisible(R.id.btn_place_holder2, View.GONE);
				helper.setVisible(R.id.btn_place_holder3, View.INVISIBLE);
				helper.setVisible(R.id.btn_cotectact_serve, View.VISIBLE);
				helper.setVisible(R.id.btn_cancle_refund, View.GONE);
				helper.setVisible(R.id.btn_add_transpotr_info, View.GONE);
				helper.setVisible(R.id.btn_delete_refund_order, View.VISIBLE);
				break;
			case 4://已取消
				helper.setText(R.id.tv_refund_status, "已取消");
				helper.setVisible(R.id.btn_place_holder1, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder2, View.INVISIBLE);
				helper.setVisible(R.id.btn_place_holder3, View.VISIBLE);
				helper.setVisible(R.id.btn_cotectact_serve, View.GONE);
				helper.setVisible(R.id.btn_cancle_refund, View.GONE);
				helper.setVisible(R.id.btn_add_transpotr_info, View.GONE);
				helper.setVisible(R.id.btn_delete_refund_order, View.VISIBLE);
				break;
		}

		helper.setOnClickListener(R.id.btn_cotectact_serve, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refund number is appended to the end of a fixed chat address, and the
				// receiver gets that whole string as the url.
				mMyRefundOrderOperation.contectServe("http://chat16.live800.com/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&jid=JID&enterurl=SH_退款单号："+item.salesReturnNumber);
			}
		});

		helper.setOnClickListener(R.id.btn_cancle_refund, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel, delete and add-logistics actions pass salesReturnId, not the
				// salesReturnNumber that is displayed.
				mMyRefundOrderOperation.cancelRefund(item.salesReturnId);
			}
		});

		helper.setOnClickListener(R.id.btn_delete_refund_order, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMyRefundOrderOperation.deleteRefundOrder(item.salesReturnId);
			}
		});

		helper.setOnClickListener(R.id.btn_add_transpotr_info, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMyRefundOrderOperation.addTransportInfo(item.salesReturnId);
			}
		});
	}

	/**
	 * Implemented by the hosting screen; each method matches one of the four row buttons.
	 */
	public interface MyRefundOrderOperation {
		void contectServe(String url);

		void cancelRefund(int salesReturnId);

		void deleteRefundOrder(int salesReturnId);

		void addTransportInfo(int salesReturnId);
	}
}
