/*
 * A full-screen popup offering three actions on one talent tag (cancel identification, invite
 * another friend and upload information), plus a cancel row. setTalentTagInfo stores the tag's id
 * and name. These are handed to whichever OnTypeChosenListener method matches the tapped row,
 * after which the popup dismisses itself. Tapping the cancel row, or any part of the root view
 * that no row consumes, only dismisses.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;

public class WaitIdentificationTalentTagOperationPopupWindow extends PopupWindow {
    private TextView tvCancelIdentification, tvInvitationOtherFriend, tvUploadIdentificationInfo, tvCancel;
    /**
     * These stay 0 and null until setTalentTagInfo is called. They are read at click time, so they
     * can be set before or after showing.
     */
    private int mTalentTagId;
    private String mTalentTagName;

    private OnTypeChosenListener listener;
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };


    public void setTalentTagInfo(int talentTagId, String talentTagName) {
        mTalentTagId = talentTagId;
        mTalentTagName = talentTagName;
    }

    public WaitIdentificationTalentTagOperationPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        // With a null parent the layout root's size attributes are not applied, which is why width
        // and height are set explicitly below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_wait_identification_talent_tag_operation, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty but non-null background lets the window handle outside touches and back presses
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);
        tvCancelIdentification = (TextView) rootView.findViewById(R.id.tv_cancel_identification);
        tvInvitationOtherFriend = (TextView) rootView.findViewById(R.id.tv_invitation_other_friend);
        tvUploadIdentificationInfo = (TextView) rootView.findViewById(R.id.tv_upload_identification_info);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(dismiss);
        // The root fills the window, so a tap on the area around the rows lands here and
        // dismisses.
        rootView.setOnClickListener(dismiss);
        tvCancelIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a row tap only dismisses. With one, the callback runs before
                // dismiss, while the popup is still showing.
                if (listener != null) {
                    listener.cancelIdentification(mTalentTagId, mTalentTagName);
                }
                dismiss();
            }
        });
        tvInvitationOtherFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.invitationOrtherFirend(mTalentTagId, mTalentTagName);
                }
                dismiss();
            }
        });
        tvUploadIdentificationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.uploadInfo(mTalentTagId, mTalentTagName);
                }
                dismiss();
            }
        });
    }

    public void showAtBottom(View anchor) {
        // Offsets are 0, and with a match-parent size the popup covers the anchor's window; the
        // anchor supplies the window to attach to.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTypeChosenListener {

        /**
         * 取消鉴定回调
         */
        void cancelIdentification(int talentTagId, String talentTagName);

        /**
         * 邀请其他好友回调
         */
        void invitationOrtherFirend(int talentTagId, String talentTagName);

        /**
         * 上传信息回调
         */
        void uploadInfo(int talentTagId, String talentTagName);
    }
}
