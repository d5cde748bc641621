/*
 * Binds blacklisted users to list rows, showing each avatar as a round image and the nickname.
 * Taps on the delete area go to a UserOperation callback with that user's memberId. The adapter
 * never removes the row itself, so the callback's owner must change the data.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.BlackListUserBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class BlackListAdapter extends QuickAdapter<BlackListUserBean> {
    private Context mContext;
    private UserOperation mUserOperation;

    public BlackListAdapter(Context context, int resId, UserOperation userOperation) {
        super(context, resId);
        mContext = context;
        mUserOperation = userOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final BlackListUserBean item, int position) {
        ImageView iv_user_image = helper.getView().findViewById(R.id.iv_user_image);
        GlideUtils.getInstance().loadUserRoundImage(mContext, item.head, iv_user_image);
        helper.setText(R.id.tv_user_name, item.nickname);
        helper.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserOperation.deleteFroBlackList(item.memberId);
            }
        });

    }


    /**
     * Implemented by the screen that owns the list; it receives only the memberId, not the row
     * position.
     */
    public interface UserOperation {
        void deleteFroBlackList(int memberId);
    }
}
