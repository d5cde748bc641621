/*
 * Lays out interest labels for the profile-completion screen, where each adapter item is one row
 * holding one to four UserInterestLabelBean entries. convert picks a fixed arrangement of four
 * label views and seven spacer views from the row's size. It marks labels whose checkStatus is 1
 * as selected and wires each visible label to report its name through OnLabelClick. Nothing here
 * changes checkStatus, so the highlight only follows that value at the next bind.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * 完善用户信息时，选择用户兴趣
 */

public class CompleteInfoUserInterestAdapter extends QuickAdapter<List<UserInterestLabelBean>> {
    /**
     * Receives the name of a tapped label; one instance serves every row.
     */
    private OnLabelClick mOnLabelClick;

    public CompleteInfoUserInterestAdapter(Context context, int resId, OnLabelClick onLabelClick) {
        super(context, resId);
        mOnLabelClick = onLabelClick;
    }

    /**
     * Sizes outside 1 to 4, including an empty list, match no case, so the row keeps whatever
     * visibility, text and listeners its reused view last had.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final List<UserInterestLabelBean> item, int position) {
        // Gives tv_label_1 an empty listener on every bind, replacing one a reused view may carry
        // from a 3- or 4-label row; the 1- and 2-label cases only make that label invisible and do
        // not rebind it.
        helper.setOnClickListener(R.id.tv_label_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Switches on the number of labels in this row, so each case only indexes positions that
        // exist; for example a row of 3 reads get(0) to get(2) into tv_label_1 to tv_label_3.
        switch (item.size()) {
            case 1:
                // One label: spacer 5 is gone and the other six spacers are shown, and the single
                // entry goes into the middle view tv_label_2.
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.v_place_holder_4, true);
                helper.setVisible(R.id.v_place_holder_5, false);
                helper.setVisible(R.id.v_place_holder_6, true);
                helper.setVisible(R.id.v_place_holder_7, true);


                // INVISIBLE rather than GONE keeps labels 1 and 3 taking room on either side of
                // label 2, while label 4 is removed from the layout entirely.
                helper.setVisible(R.id.tv_label_1, View.INVISIBLE);
                helper.setVisible(R.id.tv_label_2, true);
                helper.setVisible(R.id.tv_label_3, View.INVISIBLE);
                helper.setVisible(R.id.tv_label_4, false);

                helper.setText(R.id.tv_label_2, item.get(0).name);
                // A checkStatus of 1 marks the label selected; any other value clears it, which
                // also resets a reused view.
                if (item.get(0).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_2, true);
                } else {
                    helper.setSelected(R.id.tv_label_2, false);
                }
                // The listener reads item.get(0) when tapped, from the list this row was bound
                // with, and reports only the name, so the callback cannot tell apart two labels
                // with the same name.
                helper.setOnClickListener(R.id.tv_label_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(0).name);
                    }
                });
                break;
            case 2:
                // Two labels: spacers 1 and 7 are removed instead of 5, and the pair goes into the
                // middle views tv_label_2 and tv_label_3, with labels 1 and 4 left invisible.
                helper.setVisible(R.id.v_place_holder_1, false);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.v_place_holder_4, true);
                helper.setVisible(R.id.v_place_holder_5, true);
                helper.setVisible(R.id.v_place_holder_6, true);
                helper.setVisible(R.id.v_place_holder_7, false);

                helper.setVisible(R.id.tv_label_1, View.INVISIBLE);
                helper.setVisible(R.id.tv_label_2, true);
                helper.setVisible(R.id.tv_label_3, true);
                helper.setVisible(R.id.tv_label_4, View.INVISIBLE);

                helper.setText(R.id.tv_label_2, item.get(0).name);
                helper.setText(R.id.tv_label_3, item.get(1).name);

                if (item.get(0).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_2, true);
                } else {
                    helper.setSelected(R.id.tv_label_2, false);
                }
                if (item.get(1).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_3, true);
                } else {
                    helper.setSelected(R.id.tv_label_3, false);
                }

                helper.setOnClickListener(R.id.tv_label_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(0).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(1).name);
                    }
                });

                break;
            case 3:
                // Three labels use the same spacer pattern as one label, with spacer 5 gone, and
                // fill tv_label_1 to tv_label_3 while tv_label_4 is gone.
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.v_place_holder_4, true);
                helper.setVisible(R.id.v_place_holder_5, false);
                helper.setVisible(R.id.v_place_holder_6, true);
                helper.setVisible(R.id.v_place_holder_7, true);

                helper.setVisible(R.id.tv_label_1, true);
                helper.setVisible(R.id.tv_label_2, true);
                helper.setVisible(R.id.tv_label_3, true);
                helper.setVisible(R.id.tv_label_4, false);

                helper.setText(R.id.tv_label_1, item.get(0).name);
                helper.setText(R.id.tv_label_2, item.get(1).name);
                helper.setText(R.id.tv_label_3, item.get(2).name);

                if (item.get(0).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_1, true);
                } else {
                    helper.setSelected(R.id.tv_label_1, false);
                }
                if (item.get(1).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_2, true);
                } else {
                    helper.setSelected(R.id.tv_label_2, false);
                }
                if (item.get(2).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_3, true);
                } else {
                    helper.setSelected(R.id.tv_label_3, false);
                }

                // From three labels on, each label view reports the name at its own index, unlike
                // the smaller cases, where tv_label_2 reports index 0.
                helper.setOnClickListener(R.id.tv_label_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(0).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(1).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(2).name);
                    }
                });


                break;
            case 4:
                // Four labels use the same spacer pattern as two, with spacers 1 and 7 gone, and
                // fill all four label views in order, index 0 going to tv_label_1 through index 3
                // to tv_label_4.
                helper.setVisible(R.id.v_place_holder_1, false);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.v_place_holder_4, true);
                helper.setVisible(R.id.v_place_holder_5, true);
                helper.setVisible(R.id.v_place_holder_6, true);
                helper.setVisible(R.id.v_place_holder_7, false);

                helper.setVisible(R.id.tv_label_1, true);
                helper.setVisible(R.id.tv_label_2, true);
                helper.setVisible(R.id.tv_label_3, true);
                helper.setVisible(R.id.tv_label_4, true);

                helper.setText(R.id.tv_label_1, item.get(0).name);
                helper.setText(R.id.tv_label_2, item.get(1).name);
                helper.setText(R.id.tv_label_3, item.get(2).name);
                helper.setText(R.id.tv_label_4, item.get(3).name);

                if (item.get(0).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_1, true);
                } else {
                    helper.setSelected(R.id.tv_label_1, false);
                }
                if (item.get(1).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_2, true);
                } else {
                    helper.setSelected(R.id.tv_label_2, false);
                }
                if (item.get(2).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_3, true);
                } else {
                    helper.setSelected(R.id.tv_label_3, false);
                }
                if (item.get(3).checkStatus == 1) {
                    helper.setSelected(R.id.tv_label_4, true);
                } else {
                    helper.setSelected(R.id.tv_label_4, false);
                }

                helper.setOnClickListener(R.id.tv_label_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(0).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(1).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(2).name);
                    }
                });

                helper.setOnClickListener(R.id.tv_label_4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLabelClick.onLabelClick(item.get(3).name);
                    }
                });
                break;
        }
    }

    /**
     * Implemented by the screen owning the list; it gets the tapped label's name, not its row or
     * index.
     */
    public interface OnLabelClick {
        void onLabelClick(String name);
    }
}
