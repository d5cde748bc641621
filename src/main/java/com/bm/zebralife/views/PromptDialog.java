/*
 * Alert-style dialog that shows a caller-supplied message and closes when its tv_rem view is
 * tapped. The constructor only keeps the message. The views are found and filled in onCreate,
 * which runs when the dialog is first shown, so they cannot be reached before then.
 */
package com.bm.zebralife.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.R;

/**中间内容可自定义的提示弹窗，点击关闭按钮即关闭
 * 
 */
public class PromptDialog extends AlertDialog {
	private Context context;
	private TextView tvRem;
	private TextView tvMsg;
	private String msg;

	public PromptDialog(Context context,String msg) {
		super(context);
		this.context = context;
		this.msg=msg;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prompt_dialog);
		findViews();
		addListener();
	}
	private void findViews() {
		tvRem=(TextView)findViewById(R.id.tv_rem);
		tvMsg=(TextView)findViewById(R.id.tv_mag);
		tvMsg.setText(msg);
	}
	private void addListener() {
		tvRem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				PromptDialog.this.dismiss();
			}
		});
	}


}
