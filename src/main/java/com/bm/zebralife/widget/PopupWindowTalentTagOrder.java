/*
 * Drop-down popup listing talent tags in a non-scrolling grid, where each tap toggles a tag's
 * subscribed flag and a finish button reports the chosen tag ids to the OnFinishChosenListener as
 * one comma-separated string. The caller fills the grid through replaceTalentTagInfo, which swaps
 * the adapter's items. Selection state lives in the isAttention field of those item objects.
 * Finishing does not close the popup, so closing is left to the listener or to a tap outside the
 * grid.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.TalentTagAdapter;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.NoScrollingGridView;

import java.util.List;

public class PopupWindowTalentTagOrder extends PopupWindow {

    private OnFinishChosenListener listener;

    private NoScrollingGridView nsgv_all_hobby_tags;

    private TextView tv_finish_choice;

    private TalentTagAdapter mTalentTagAdapter;

    public PopupWindowTalentTagOrder(Context context, OnFinishChosenListener listener) {
        init(context);
        // init runs before the listener is stored, which is harmless because the listener is only
        // read inside click handlers.
        this.listener = listener;
    }

    private void init(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.main_fragment2_popuwindow, null);
        setContentView(mView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);
        nsgv_all_hobby_tags = (NoScrollingGridView) mView.findViewById(R.id.nsgv_all_hobby_tags);
        tv_finish_choice = (TextView) mView.findViewById(R.id.tv_finish_choice);
        tv_finish_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Appends each subscribed tag's id plus a comma: with tags 3 and 7 subscribed
                    // this gives "3,7,", and the trailing comma is cut below to yield "3,7".
                    String ids = "";
                    for (int i = 0; i < mTalentTagAdapter.getCount(); i++) {
                        if (mTalentTagAdapter.getItem(i).isAttention == 1) {
                            ids += mTalentTagAdapter.getItem(i).tagsId + ",";
                        }
                    }

                    // ids stays empty when no tag is subscribed, so that case shows a toast asking
                    // for at least one tag instead of calling the listener.
                    if (ids.length() > 1) {
                        listener.onTagChoiceFinish(ids.substring(0, ids.length() - 1));
                    }else {
                        ToastMgr.show("至少订阅一个达人标签");
                    }
                }
            }
        });
        mTalentTagAdapter = new TalentTagAdapter(context, R.layout.user_hobby_item);
        nsgv_all_hobby_tags.setAdapter(mTalentTagAdapter);
        nsgv_all_hobby_tags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any value other than 0 counts as subscribed and flips to 0; the redraw below
                // shows the new state.
                if (mTalentTagAdapter.getItem(position).isAttention == 0) {
                    mTalentTagAdapter.getItem(position).isAttention = 1;
                } else {
                    mTalentTagAdapter.getItem(position).isAttention = 0;
                }
                mTalentTagAdapter.notifyDataSetChanged();
            }
        });

        // Tapping the root outside the grid and button closes the popup without reporting a
        // choice.
        mView.setOnClickListener(dismiss);
    }

    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Despite the name, the popup drops down directly under v, shifted horizontally by xOffset
     * pixels.
     */
    public void showAtBottom(View v, int xOffset) {
        showAsDropDown(v, xOffset, 0);
    }

    public interface OnFinishChosenListener {
        void onTagChoiceFinish(String ids);
    }

    public void replaceTalentTagInfo(List<TalentTagBean> items) {
        mTalentTagAdapter.replaceAll(items);
        mTalentTagAdapter.notifyDataSetChanged();
    }
}
