/*
 * Lists point records. Each row shows a description, a creation time and the point amount with a
 * sign chosen from the record type.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.model.ScoreDetailBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 跟我的分数相关的adapter
 */
public class ScoreDetailAdapter extends QuickAdapter<ScoreDetailBean> {

    private Context context;

    public ScoreDetailAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Bind(R.id.tv_score_income_type)
    TextView tvScoreIncomeType;
    @Bind(R.id.tv_score_num)
    TextView tvScoreNum;
    @Bind(R.id.tv_time)
    TextView tvTime;

    int itemLayoutId = R.layout.usercenter_scoredetail_activity_scoredetail_item;


    @Override
    protected void convert(BaseAdapterHelper helper, ScoreDetailBean item, int position) {
        helper.setText(R.id.tv_score_income_type, item.descriptions);
        helper.setText(R.id.tv_time, item.createTime);
        // Type 0 is shown as a deduction and any other type as a gain. For example, an integral of
        // 20 displays as "-20" when type is 0 and as "+20" otherwise.
        if(item.type == 0){
            helper.setText(R.id.tv_score_num, "-" + item.integral);
        }else{
            helper.setText(R.id.tv_score_num, "+" + item.integral);
        }
    }
}
