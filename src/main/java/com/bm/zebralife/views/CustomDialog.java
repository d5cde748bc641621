/*
 * Builds a modal dialog from one inflated layout that shows a content message, an optional title
 * with its divider, a cancel button and a confirm button. Both constructors store their options
 * before calling init, because init reads title and isSigleBtn to decide what to show. The cancel
 * button only dismisses, while the confirm button does nothing until setConfirmListener attaches a
 * listener; show and dismiss pass straight to the wrapped Dialog.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.zebralife.R;

/**可以自定义标题、自定义按钮数量的弹窗
 * 
 */

public class CustomDialog {
	private Context c;
	Dialog dialog;
	Button btn_confirm;
	private String title;
	private boolean isSigleBtn;
	private View.OnClickListener listener;

	/** 构造函数
	 * @param c
	 * @param content 中间内容显示
	 */
	public CustomDialog(Context c, String content) {
		this.c = c;
		// Here title stays null and isSigleBtn stays false, so init leaves the title alone and
		// keeps both buttons.
		init(content);
	}

	/** 构造函数
	 * @param c
	 * @param content 中间内容显示
	 * @param title 弹窗标题
	 * @param isSigleBtn 是否只显示一个按钮
	 */
	public CustomDialog(Context c, String content, String title, boolean isSigleBtn) {
		this.c = c;
		this.title = title;
		this.isSigleBtn = isSigleBtn;
		init(content);
	}

	private void init(String content) {
		dialog = new Dialog(c, R.style.CustomDialog);
		View v = LayoutInflater.from(c).inflate(R.layout.report_dialog_layout,
				null);
		dialog.setContentView(v);
		TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.tv_dialog_content);
		TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
		View view_divide = dialog.findViewById(R.id.view_divide);
		View view_divide_child = dialog.findViewById(R.id.view_divide_child);
		// 设置了标题时显示标题
		if (title != null && title.length() > 0) {
			// An empty title is treated like null, so the title and divider stay in whatever state
			// the layout gives them.
			tv_dialog_title.setVisibility(View.VISIBLE);
			view_divide.setVisibility(View.VISIBLE);
			tv_dialog_title.setText(title);
		}
		tv_dialog_content.setText(content);
		Button btncancle = (Button) dialog.findViewById(R.id.btncancle);
		// 若设置为单个按钮，则隐藏取消按钮及其分隔线
		if (isSigleBtn) {
			btncancle.setVisibility(View.GONE);
			view_divide_child.setVisibility(View.GONE);
		}
		btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
		btncancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		// Lets the back key cancel the dialog as well as the cancel button.
		dialog.setCancelable(true);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**设置确认按钮监听事件
	 * @param listener
	 */
	public void setConfirmListener(View.OnClickListener listener)
	{
		this.listener= listener;
		// Replaces any listener set earlier. The confirm click does not close the dialog by
		// itself, so the listener must call dismiss if the dialog should close.
		this.btn_confirm.setOnClickListener(listener);
	}
	
}
