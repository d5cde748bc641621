/*
 * Binds order rows in one of two layouts: normal orders, whose button groups depend on payStatus,
 * or, when flag is 10, refund records built from their return fields. The detail buttons, and in
 * normal mode one remove button, post EventBus events; the buy button starts the payment screen;
 * cancel, receive, delete and cancel-return each open a confirm dialog. A click records the row in
 * currentCanclePosition and the action in cancleOrConfirm, and the dialog's confirm reads both,
 * snapshots pendingOrder and calls MinePresenter. The reply comes back through callBackPresenter,
 * which removes pendingOrder on code 0 or posts a refund-cancel success event.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.OrderProductBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.usercenter.myorder.CommentProductsActivity;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.CustomDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter implements PresenterCallBack {

	private Context context;
	private LayoutInflater mInflater;
	private List<OrderBean> data = new ArrayList<OrderBean>();
	private int status;
	/**
	 * Set from a click and read later by the dialog; the presenter callback removes the order
	 * captured when confirm was pressed.
	 */
	private int currentCanclePosition = -1;// 当前所点击取消订单position
	/**
	 * Snapshot of the order taken when confirm is pressed, so the callback can find it with
	 * indexOf even if positions shift before the reply arrives.
	 */
	private OrderBean pendingOrder;
	/**
	 * Selects which presenter call the dialog's confirm button makes; every click handler that
	 * opens the dialog sets it together with currentCanclePosition first.
	 */
	private int cancleOrConfirm = -1;// 0,取消 1，收货 2，删除 3，取消退货
	/**
	 * Created with this adapter as its callback, so its replies come back through
	 * callBackPresenter.
	 */
	private MinePresenter presenter;
	/**
	 * Only the value 10 matters here, because it switches getView to the refund layout. setflag
	 * does not notify, so rows that are already bound keep the old mode until the next rebind.
	 */
	private int flag = -1; // 切换标记，为10表示当前表示退款订单，
	/**
	 * Indexed by salesReturnStatus; binding reads indexes 0 to 3.
	 */
	private String[] returnStatusStr = { "待审核", "已审核", "已取消", "已完成" };

	public MyOrderAdapter(Context context) {
		this.context = context;

		presenter = new MinePresenter(this);

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public OrderBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_myorder_layout, null);
		}
		NoScrollingListView nsls_product_list = ViewHolder.get(convertView, R.id.nsls_product_list);
		// A fresh child adapter is created on every bind, so the product rows start empty and hold
		// only the items added below for this order.
		MyOrderItemChildAdapter childAdapter = new MyOrderItemChildAdapter(context);
		nsls_product_list.setAdapter(childAdapter);

		final Button btn_order_details = ViewHolder.get(convertView, R.id.btn_order_details);// 订单详情
		final Button btn_order_details2 = ViewHolder.get(convertView, R.id.btn_order_details2);// 订单详情
		final Button btn_order_details3 = ViewHolder.get(convertView, R.id.btn_order_details3);// 订单详情
		final Button btn_order_cancle = ViewHolder.get(convertView, R.id.btn_order_cancle);// 取消订单
		Button btn_go_to_buy = ViewHolder.get(convertView, R.id.btn_go_to_buy);// 去购买
		Button btn_confirm_receive2 = ViewHolder.get(convertView, R.id.btn_confirm_receive2);// 确认收货
		final View v_space = ViewHolder.get(convertView, R.id.v_space);
		Button btn_remove_order = ViewHolder.get(convertView, R.id.btn_remove_order);// 移除订单
		Button btn_remove_order1 = ViewHolder.get(convertView, R.id.btn_remove_order1);// 移除订单

		final LinearLayout ll_pay_1 = ViewHolder.get(convertView, R.id.ll_pay_1);
		final LinearLayout ll_pay_2 = ViewHolder.get(convertView, R.id.ll_pay_2);
		final LinearLayout ll_pay_3 = ViewHolder.get(convertView, R.id.ll_pay_3);
		final LinearLayout ll_pay_4 = ViewHolder.get(convertView, R.id.ll_pay_4);

		TextView tv_show_status = ViewHolder.get(convertView, R.id.tv_show_status);// 订单状态
		TextView tv_order_business_name = ViewHolder.get(convertView, R.id.tv_order_business_name);// 商家名称

		// Listeners are reattached on each bind so every click uses the position of the order now
		// in the row, and the data is read when clicked, not when bound.
		btn_order_details.setOnClickListener(new OnClickListener() {//待付款的订单详情
					@Override
					public void onClick(View v) {
						OrderPayInfo orderPayInfo = new OrderPayInfo();
						orderPayInfo.orderNumbers = data.get(position).orderNumber;
						orderPayInfo.payTotalPrice = data.get(position).payPrice;
						orderPayInfo.type = 0;

						// The order id is sent as a string together with payment info of type 0,
						// the same values the buy button below builds.
						EventBus.getDefault().post(
								new EventBusBean("order_details_no_pay", data.get(position).orderId + "",
										orderPayInfo));
					}
				});
		btn_order_details2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventBusBean("order_details", data.get(position).orderId + ""));
			}
		});

		btn_order_details3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boolean in the event is true only for payStatus 5, the cancelled state in
				// the legend below, and false for every other status.
				if (data.get(position).payStatus == 5) {
					EventBus.getDefault().post(
							new EventBusBean("complete_order_details", data.get(position).orderId + "", true));// 已完成订单
				} else {
					EventBus.getDefault().post(
							new EventBusBean("complete_order_details", data.get(position).orderId + "", false));// 已完成订单
				}
			}
		});

		btn_order_cancle.setOnClickListener(new OnClickListener() {// 取消订单
					@Override
					public void onClick(View v) {
						// The event is posted before the dialog opens, so it fires even if confirm
						// is never pressed.
						EventBus.getDefault().post(new EventBusBean("order_cancle", "position:" + position));
						currentCanclePosition = position;
						cancleOrConfirm = 0;// 表示取消订单
						setCancleOrder("是否确定取消该订单");
					}
				});
		btn_go_to_buy.setOnClickListener(new OnClickListener() {// 去购买
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context, OrderPayActivity.class);
						OrderPayInfo orderPayInfo = new OrderPayInfo();
						orderPayInfo.orderNumbers = data.get(position).orderNumber;
						orderPayInfo.payTotalPrice = data.get(position).payPrice;
						orderPayInfo.type = 0;
						it.putExtra("orderPayInfo", orderPayInfo);
						it.putExtra("intoType", 0); // 0表示从我的订单去购买
						context.startActivity(it);
					}
				});
		btn_confirm_receive2.setOnClickListener(new OnClickListener() {// 确认收货
					@Override
					public void onClick(View v) {
						EventBus.getDefault().post(new EventBusBean("confirm_reveive", "position:" + position));
						currentCanclePosition = position;
						cancleOrConfirm = 1;
						setCancleOrder("是否确认收货");
					}
				});

		btn_remove_order.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One button serves two roles, labelled by payStatus in the binding below: status
				// 3 opens the comment screen with the order's items, 4 and 5 ask to delete, and
				// any other status does nothing.
				switch (data.get(position).payStatus) {
				// [0:'待付款',1:'待发货',2:'待确认',3:'已收货',4:'已完成',5:'已取消']
				case 3:
					// 评价
					Intent it = new Intent(context, CommentProductsActivity.class);
					// The list is passed through the Serializable extra, so the object held in
					// orderItems must implement Serializable at run time or the cast throws
					// ClassCastException.
					it.putExtra("orderItems", (Serializable) data.get(position).orderItems);
					it.putExtra("orderId", data.get(position).orderId);
					context.startActivity(it);
					break;
				case 4:
				case 5:
					// 删除订单
					currentCanclePosition = position;
					cancleOrConfirm = 2;
					setCancleOrder("确认删除订单么？");
					break;
				default:
					break;
				}
			}
		});
		TextView tv_order_num = ViewHolder.get(convertView, R.id.tv_order_num);
		TextView tv_product_num = ViewHolder.get(convertView, R.id.tv_product_num);
		TextView tv_product_money = ViewHolder.get(convertView, R.id.tv_product_money);

		// In normal mode the row shows the order's totals and all its items, and ll_pay_4 is
		// hidden for every payStatus.
		if (flag != 10) {
			btn_remove_order1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new EventBusBean("remove_order", "position:" + position));
				}
			});

			tv_order_num.setText(data.get(position).orderNumber);
			tv_product_num.setText("共" + data.get(position).totalProductCount + "件商品");
			tv_product_money.setText("￥" + MyFormatter.moneyFormat(data.get(position).payPrice));
			tv_order_business_name.setText(data.get(position).businessName);

			childAdapter.addData(data.get(position).orderItems);

			// payStatus picks the button group: 0 shows ll_pay_1; 1 and 2 share ll_pay_2, with the
			// receive button shown only for 2; 3 to 5 share ll_pay_3, with the remove button
			// relabelled. An unknown status hides all four groups and leaves the status text from
			// the recycled row.
			switch (data.get(position).payStatus) {
			// [0:'待付款',1:'待发货',2:'待确认',3:'已收货',4:'已完成',5:'已取消']

			case 0:
				tv_show_status.setText("待付款");
				ll_pay_1.setVisibility(View.VISIBLE);
				ll_pay_2.setVisibility(View.GONE);
				ll_pay_3.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			case 1:
				tv_show_status.setText("待发货");
				ll_pay_2.setVisibility(View.VISIBLE);
				ll_pay_1.setVisibility(View.GONE);
				ll_pay_3.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				btn_confirm_receive2.setVisibility(View.GONE);
				v_space.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_show_status.setText("待确认");
				ll_pay_2.setVisibility(View.VISIBLE);
				ll_pay_1.setVisibility(View.GONE);
				v_space.setVisibility(View.GONE);
				btn_confirm_receive2.setVisibility(View.VISIBLE);
				ll_pay_3.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			case 3:
				tv_show_status.setText("已收货");
				btn_remove_order.setText("评价订单");
				ll_pay_3.setVisibility(View.VISIBLE);
				ll_pay_2.setVisibility(View.GONE);
				ll_pay_1.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			case 4:
				tv_show_status.setText("已完成");
				btn_remove_order.setText("删除订单");
				ll_pay_3.setVisibility(View.VISIBLE);
				ll_pay_2.setVisibility(View.GONE);
				ll_pay_1.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			case 5:
				tv_show_status.setText("已取消");
				btn_remove_order.setText("删除订单");
				ll_pay_3.setVisibility(View.VISIBLE);
				ll_pay_2.setVisibility(View.GONE);
				ll_pay_1.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			default:
				ll_pay_1.setVisibility(View.GONE);
				ll_pay_2.setVisibility(View.GONE);
				ll_pay_3.setVisibility(View.GONE);
				ll_pay_4.setVisibility(View.GONE);
				break;
			}

		} else {// 退款订单
			// In refund mode the row uses the return's count and currentPrice instead of the order
			// totals.
			tv_order_num.setText(data.get(position).orderNumber);
			tv_product_num.setText("共" + data.get(position).salesReturnCount + "件商品");
			tv_product_money.setText("￥" + MyFormatter.moneyFormat(data.get(position).currentPrice));
			tv_order_business_name.setText(data.get(position).businessName);

			List<OrderProductBean> tem = new ArrayList<OrderProductBean>();

			// The return is shown as a single product line whose quantity is salesReturnCount and
			// whose unit price is salesReturnPrice.
			tem.add(new OrderProductBean(data.get(position).specificationsId, // specificationsId
					data.get(position).salesReturnCount, // 数量
					data.get(position).productId, data.get(position).imageUrl, data.get(position).productName, // 名称
					data.get(position).salesReturnPrice // 单价
			));

			childAdapter.addData(tem);

			// Status text is only set for 0 to 3; other values keep a recycled row's text.
			if (data.get(position).salesReturnStatus >= 0 && data.get(position).salesReturnStatus <= 3) {
				tv_show_status.setText(returnStatusStr[data.get(position).salesReturnStatus]);
			}

			// Only a return still in status 0 shows ll_pay_4, and all other groups stay hidden in
			// refund mode.
			if (data.get(position).salesReturnStatus == 0) {
				ll_pay_4.setVisibility(View.VISIBLE);
			} else {
				ll_pay_4.setVisibility(View.GONE);
			}
			ll_pay_2.setVisibility(View.GONE);
			ll_pay_3.setVisibility(View.GONE);
			ll_pay_1.setVisibility(View.GONE);
			btn_remove_order1.setText("取消退款");
			// This replaces the listener set in normal mode, so in refund mode the button opens
			// the cancel-return dialog instead of posting remove_order.
			btn_remove_order1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentCanclePosition = position;
					cancleOrConfirm = 3;
					setCancleOrder("是否取消退货");
				}
			});
		}

		return convertView;
	}

	public void setCurrent(int current) {
		this.status = current;

		notifyDataSetChanged();
	}

	public void refresh(List<OrderBean> orders) {
		data.clear();
		data.addAll(orders);

		notifyDataSetChanged();
	}

	// 加载更多
	public void addData(List<OrderBean> orders) {
		data.addAll(orders);
		notifyDataSetChanged();
	}

	/**
	 * Every later row shifts up by one; a position outside 0 to size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public void removeAtPosition(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public void setflag(int flag) {
		this.flag = flag;
	}

	// 取消或者确认订单
	private void setCancleOrder(String text) {
		// Nothing is sent unless confirm is pressed, and the request that is sent depends on
		// cancleOrConfirm as set by the click just before.
		final CustomDialog cancleDialog = new CustomDialog(context, text, "提示", false);
		cancleDialog.show();
		cancleDialog.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when confirm is pressed, and that same row supplies the id
				// below and the order the callback will remove.
				pendingOrder = data.get(currentCanclePosition);
				switch (cancleOrConfirm) {
				case 0:// 取消订单
					// The reply arrives through callBackPresenter, which removes
					// the confirmed order on success.
					presenter.cancleOrder(context, data.get(currentCanclePosition).orderId + "");
					break;
				case 1:
					presenter.confirmOrder(context, data.get(currentCanclePosition).orderId + "");
					break;
				case 2:
					presenter.deleteOrder(context, data.get(currentCanclePosition).orderId + ""); // 删除订单
					break;
				case 3:
					// Only this action sends salesReturnId instead of orderId.
					presenter.cancleRrturnProduct(context, data.get(currentCanclePosition).salesReturnId + ""); // 取消退货
					break;
				default:
					break;
				}
				// The dialog closes right after the request is sent, and the list changes only
				// when the callback reports success.
				cancleDialog.dismiss();
			}
		});
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Each nesting level guards against a missing reply or payload. value is cast to Integer
		// for the handled tags, so any other payload type for them throws ClassCastException.
		if (data != null) {
			if (data.data != null) {
				T value = data.data;
				if (value != null) {
					if ("cancle_order".equals(data.tag) || "confirm_order".equals(data.tag)
							|| "delete_order".equals(data.tag)) {// 取消订单成功,同时移除此项
						if (value != null) {
							// This local flag shadows the field, so it never changes the refund
							// mode.
							int flag = ((Integer) value).intValue();// 获取返回的code码

							// Code 0 counts as success and removes the order captured at confirm.
							// Because it is found with indexOf, a refresh in between either finds
							// it at its new index or, if it is gone, removes nothing.
							if (flag == 0) {
								int index = this.data.indexOf(pendingOrder);
								if (index >= 0) {
									removeAtPosition(index);
								}
							}
						}
					}
					// A refund-cancel reply does not change the list here; a success code 0 is
					// only broadcast as an event.
					if ("cancle_apply_pay_back".equals(data.tag)) {// 退取款
						if (value != null) {
							int flag = ((Integer) value).intValue();// 获取返回的code码

							if (flag == 0) {
								EventBus.getDefault().post(new EventBusBean("cancle_pay_back_success", ""));
							}
						}
					}
				}
			}
		}
	}
}
