/*
 * Shows a full-screen popup where the user picks a sign-up head count between 1 and the maximum
 * given to the constructor, then confirms. The minus and plus controls read the current number
 * back from the count label, change it by one within bounds and write it back, so the label text
 * is the only state kept for the count. Confirming passes that text to the registered
 * OnSignListener, if one is set, and closes the popup. A tap on the root view that no child
 * handles also closes it.
 */
package com.bm.zebralife.view.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.corelibs.utils.ToastMgr;

public class SignUpPopupWindow extends PopupWindow {
    private OnSignListener listener;

    private LinearLayout top;
    /**
     * Shared handler that closes the popup; it is attached to the inflated root view.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {

        public void onClick(View v) {
            dismiss();
        }
    };
    private TextView tvMinus;
    private TextView tvAdd;
    private TextView tvNum;
    private Button btnSignUp;

    private int maxPeople ;//最大限制报名

    public SignUpPopupWindow(Context context, int maxPeople) {
        super();
        init(context);
        // Assigned after init, which works because the plus handler reads it only when clicked,
        // not while init runs.
        this.maxPeople = maxPeople;
    }


    private void init(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.camapign_activity_campaign_detail_sign_in_pop_window, null);
        this.setContentView(v);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // An empty background drawable is set because PopupWindow handles outside touches through
        // its background, so this pairs with setOutsideTouchable(true).
        this.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        this.setAnimationStyle(R.style.anim_style_alpha_in_and_out);

        tvMinus = (TextView) v.findViewById(R.id.tv_minus);
        tvAdd = (TextView) v.findViewById(R.id.tv_add);
        tvNum = (TextView) v.findViewById(R.id.tv_num);
        btnSignUp = (Button) v.findViewById(R.id.btn_sign_up);
        v.setOnClickListener(dismiss);

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text must parse as an integer; at a count of 1 the press leaves it at
                // 1 and shows a toast instead.
                int people = Integer.valueOf(tvNum.getText().toString());
                if (people > 1)
                    tvNum.setText(--people +"");
                else
                    ToastMgr.show("报名人数不能少 1");


            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int people = Integer.valueOf(tvNum.getText().toString());
                // Example: with maxPeople 5, a press at count 5 is refused with a toast, and a
                // press at 4 makes it 5.
                if (people < maxPeople)
                    tvNum.setText(++people +"");
                else
                    ToastMgr.show("该活动最大限制报名" +maxPeople+ "人");
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                listener.onSignInClick(tvNum.getText().toString());
                dismiss();
            }



        });
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    public interface OnSignListener {
        void onSignInClick(String num);
    }

    public void setOnSignListener(OnSignListener listener) {
        this.listener = listener;
    }
}
