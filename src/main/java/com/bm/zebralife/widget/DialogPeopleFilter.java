/*
 * Shows a filter dialog where the user picks a sex (man, woman or all) and whether to see only
 * talents, then saves the choice and announces it on the RxBus. init inflates the layout and loads
 * the stored filter into mUserFilterBean. It then wires each option so a click edits that bean and
 * repaints the options through setConditionInfo. Nothing is persisted until the sure button is
 * pressed; cancel only closes the dialog.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.model.UserFilterBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.utils.rxbus.RxBus;

public class DialogPeopleFilter {

    @Bind(R.id.tv_sex_woman)
    TextView llSexWoman;
    @Bind(R.id.tv_sex_all)
    TextView llSexAll;
    @Bind(R.id.ll_talent_yes)
    LinearLayout llTalentYes;
    @Bind(R.id.ll_talent_all)
    LinearLayout llTalentAll;
    private Context mContext;

    private TextView tvCancel;
    private TextView tvSure;

    private Dialog mDialog;

    @Bind(R.id.tv_sex_man)
    TextView llSexMan;

    /**
     * Loaded once in init and edited in place by the option clicks, so changes made before a
     * cancel still show if this same instance is shown again.
     */
    private UserFilterBean mUserFilterBean;

    public DialogPeopleFilter(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_people_filter, null);
        mDialog.setContentView(view);

        llSexMan = (TextView) view.findViewById(R.id.tv_sex_man);
        llSexWoman = (TextView) view.findViewById(R.id.tv_sex_woman);
        llSexAll = (TextView) view.findViewById(R.id.tv_sex_all);
        llTalentYes = (LinearLayout) view.findViewById(R.id.ll_talent_yes);
        llTalentAll = (LinearLayout) view.findViewById(R.id.ll_talent_all);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);

        // The bean must be loaded before setConditionInfo runs and before any click, since both
        // read or write its fields.
        mUserFilterBean = UserHelper.getUserFilterCondition();
        setConditionInfo();

        llSexMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex is kept as a string code: "0" for man, "1" for woman, empty for all.
                mUserFilterBean.sex = "0";
                setConditionInfo();
            }
        });

        llSexWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserFilterBean.sex = "1";
                setConditionInfo();
            }
        });

        llSexAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserFilterBean.sex = "";
                setConditionInfo();
            }
        });

        llTalentYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Talent flag: 1 limits the filter to talents, 0 shows everyone.
                mUserFilterBean.ifOnlyScanTalent = 1;
                setConditionInfo();
            }
        });

        llTalentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserFilterBean.ifOnlyScanTalent = 0;
                setConditionInfo();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the event is sent, so a subscriber that reads the stored condition
                // on ON_FILTER_CONDITION_GET gets the new values; the event carries a new
                // EventClass rather than the bean.
                UserHelper.saveUserFilterCondition(mUserFilterBean);
                RxBus.getDefault().send(new EventClass(), EventTag.ON_FILTER_CONDITION_GET);
                dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 设置是否可以取消
     *
     * @param value
     */
    public void setCancelable(boolean value) {
        mDialog.setCancelable(value);
    }

    /**
     * Repaints the selected state of both option groups from mUserFilterBean; every click handler
     * calls it after changing the bean.
     */
    public void setConditionInfo() {
        // Any value other than 0 counts as talents-only, e.g. 2 selects llTalentYes.
        if (mUserFilterBean.ifOnlyScanTalent == 0) {
            llTalentAll.setSelected(true);
            llTalentYes.setSelected(false);
        } else {
            llTalentAll.setSelected(false);
            llTalentYes.setSelected(true);
        }

        // Null or empty sex selects all; a code other than "0" or "1" matches no branch and leaves
        // the three sex views as they were.
        if (TextUtils.isEmpty(mUserFilterBean.sex)) {
            llSexMan.setSelected(false);
            llSexWoman.setSelected(false);
            llSexAll.setSelected(true);
        } else if (mUserFilterBean.sex.equals("0")) {
            llSexMan.setSelected(true);
            llSexWoman.setSelected(false);
            llSexAll.setSelected(false);
        } else if (mUserFilterBean.sex.equals("1")) {
            llSexMan.setSelected(false);
            llSexWoman.setSelected(true);
            llSexAll.setSelected(false);
        }
    }
}
