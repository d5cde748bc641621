/*
 * Lists the people who joined a campaign, each with a round avatar, a nickname and a confirm
 * label. A tap on the confirm area is forwarded to the OnUserOperation callback given at
 * construction, together with the person's id.
 */
package com.bm.zebralife.adapter.campaign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.campaign.JoindPeopleBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class JoinedPeopleAdapter extends QuickAdapter<JoindPeopleBean> {

    private OnUserOperation mOnUserOperation;

    public JoinedPeopleAdapter(Context context, int layoutResId, OnUserOperation onUserOperation) {
        super(context, layoutResId);
        mOnUserOperation = onUserOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final JoindPeopleBean item, int position) {
        ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_user_image);
        GlideUtils.getInstance().loadUserRoundImage(context, item.head, imageView);
        // isVerification 0 means not yet confirmed; any other value shows the confirmed label.
        if (item.isVerification == 0) {
            helper.setText(R.id.tv_sure_status, "确认");
        } else {
            helper.setText(R.id.tv_sure_status, "已确认");
        }
        helper.setText(R.id.tv_user_name, item.nickName);
        helper.setOnClickListener(R.id.ll_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, so taps on confirmed people do nothing. The callback
                // gets item.id rather than the row position, so it names the person, not the slot.
                if (item.isVerification == 0) {
                    mOnUserOperation.onSureClick(item.id);
                }
            }
        });
    }

    /**
     * onSureClick receives the id of a person whose isVerification was 0 at tap time.
     */
    public interface OnUserOperation {
        void onSureClick(int id);
    }

}
