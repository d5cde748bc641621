/*
 * Builds one row per merchant in the order-submission screen: the merchant name, a nested
 * non-scrolling list of that merchant's products, and a note box. Text typed into each note is
 * stored by position in mMessages and also forwarded through SetLeaveMessage. Because of this
 * store, a note stays with its row when views are recycled, and the owner receives every change as
 * it happens.
 */
package com.bm.zebralife.adapter.shop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;

import com.bm.zebralife.R;
import com.bm.zebralife.model.shop.SubmitOrderBusinessBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.NoScrollingListView;

/**
 * 提交订单商家适配器
 */
public class SubmitOrderMerchantAdapter extends QuickAdapter<SubmitOrderBusinessBean> {

    public interface SetLeaveMessage {
        public void setLeaveMessage(int position, String message);
    }

    private Context context;
    private SetLeaveMessage mSetLeaveMessage;
    /**
     * Notes keyed by adapter position; a position with no entry reads back as empty text.
     */
    private SparseArray<String> mMessages = new SparseArray<>();

    public SubmitOrderMerchantAdapter(Context context, int layoutResId, SetLeaveMessage setLeaveMessage) {
        super(context, layoutResId);
        this.context = context;
        this.mSetLeaveMessage = setLeaveMessage;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SubmitOrderBusinessBean item, final int position) {

        helper.setText(R.id.tv_merchant_name_in_submit_order, item.businessName);

        // A fresh product adapter is built on every bind, so the nested list shows exactly this
        // merchant's products.
        SubmitOrderMerchantProductAdapter submitOrderMerchantProductAdapter = new SubmitOrderMerchantProductAdapter(context, R.layout.shop_item_submit_order_product_list);
        submitOrderMerchantProductAdapter.addAll(item.products);
        NoScrollingListView nslvProducts = (NoScrollingListView) helper.getView().findViewById(R.id.nslv_products);
        nslvProducts.setAdapter(submitOrderMerchantProductAdapter);

        final EditText et_leave_message_input_content = (EditText) helper.getView().findViewById(R.id.et_leave_message_input_content);
        // A recycled EditText drops the watcher of the position it showed before, and shows the
        // text typed for this position.
        Object oldWatcher = et_leave_message_input_content.getTag(R.id.et_leave_message_input_content);
        if (oldWatcher instanceof TextWatcher) {
            et_leave_message_input_content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is restored after the old watcher is removed and before the new one is added.
        // No watcher fires for this setText, so the restored text is not written into another
        // position's note.
        et_leave_message_input_content.setText(mMessages.get(position, ""));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is the final parameter captured at bind time, so each watcher writes
                // only to the row it was made for. For example, typing "ok" in row 2 stores
                // mMessages[2] = "ok" and calls setLeaveMessage(2, "ok").
                mMessages.put(position, et_leave_message_input_content.getText().toString());
                mSetLeaveMessage.setLeaveMessage(position, et_leave_message_input_content.getText().toString());
            }
        };
        et_leave_message_input_content.addTextChangedListener(watcher);
        // The watcher is kept in a tag keyed by the field's own id, so the next bind of this view
        // can find it and remove it.
        et_leave_message_input_content.setTag(R.id.et_leave_message_input_content, watcher);

    }
}
