/*
 * Shows a full-screen popup offering avatar actions: take a photo, pick from the gallery, view the
 * large image, or delete it. Each action button calls the matching method on the registered
 * OnTypeChosenListener, if one is set, and then dismisses the popup. Tapping cancel or the
 * background only dismisses it. Callers construct it, optionally register a listener and toggle
 * the view and delete rows, then call showAtBottom.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;

/**
 * 选择头像弹框
 *
 */
public class ChooseAvatarPopupWindow extends PopupWindow {
	/**
	 * Null until setOnTypeChosenListener is called; until then every button just closes the popup
	 * without a callback.
	 */
	private OnTypeChosenListener listener;

	private TextView cancel,camera,gallery,tv_scan,tv_delete;
	private View v_scan,v_delete;
	/**
	 * Shared by the cancel button and the root content view, so a tap anywhere on the full-screen
	 * background that no button consumes closes the popup.
	 */
	private OnClickListener dismiss = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ChooseAvatarPopupWindow.this.dismiss();
		}
	};
	
	public interface OnTypeChosenListener{
		void scanImage();  //查看大图
		void deleteImage();  //删除图片
		void onCamera();
		void onGallery();
	}
	
	public ChooseAvatarPopupWindow(Context context) {
		init(context);
	}

	private void init(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_choice_pic, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// An empty drawable still gives the popup a non-null background, which PopupWindow uses to
		// handle outside touches and Back-key dismissal.
		setBackgroundDrawable(new BitmapDrawable(null, (Bitmap)null));
		setAnimationStyle(R.style.anim_style_alpha_in_and_out);
		
		tv_scan = (TextView)contentView.findViewById(R.id.tv_scan);
		v_scan = (View)contentView.findViewById(R.id.v_scan);
		tv_delete = (TextView)contentView.findViewById(R.id.tv_delete);
		v_delete = (View)contentView.findViewById(R.id.v_delete);
		camera = (TextView)contentView.findViewById(R.id.tv_choice1);
		gallery = (TextView)contentView.findViewById(R.id.tv_choice2);
		cancel = (TextView)contentView.findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(dismiss);
		contentView.setOnClickListener(dismiss);
		tv_scan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.scanImage();
				}
				dismiss();
			}
		});
		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.deleteImage();
				}
				dismiss();
			}
		});
		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onCamera();
				}
				dismiss();
			}
		});
		
		gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onGallery();
				}
				dismiss();
			}
		});
	}
	
	/**
	 * With width and height set to MATCH_PARENT, BOTTOM gravity with zero offsets places the
	 * content against the bottom of the parent's window.
	 */
	public void showAtBottom(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
	
	public void setOnTypeChosenListener(OnTypeChosenListener listener) {
		this.listener = listener;
	}

	/**
	 * The label and its divider view are hidden together with GONE, so the layout collapses with
	 * no blank gap left behind.
	 */
	public void setScanShow(boolean isScanshow) { //是否显示查看按钮
		if(isScanshow){
			tv_scan.setVisibility(View.VISIBLE);
			v_scan.setVisibility(View.VISIBLE);
		}else{
			tv_scan.setVisibility(View.GONE);
			v_scan .setVisibility(View.GONE);
		}
	}

	public void setDeleteShow(boolean isDeleteShow) {
		if(isDeleteShow){
			tv_delete.setVisibility(View.VISIBLE);
			v_delete.setVisibility(View.VISIBLE);
		}else{
			tv_delete.setVisibility(View.GONE);
			v_delete.setVisibility(View.GONE);
		}
	}
}
