/*
 * Builds a Dialog in the constructor that shows an image loaded from a URL, plus a text that opens
 * a share dialog when tapped. Since init runs once, show and dismiss both act on that same Dialog
 * instance.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.squareup.picasso.Picasso;

/**
 * Dialog showing a two-dimension code, loaded from the image URL, with a one-key share action.
 */
public class TwoDimensionCodeDialog {
	Dialog dialog;
	private Context c;

	public TwoDimensionCodeDialog(Context c, String ImageUrl) {
		this.c = c;
		init(ImageUrl);
	}

	private void init(String ImageUrl) {
		dialog = new Dialog(c, R.style.CustomDialog);
		View contentView = LayoutInflater.from(c).inflate(
				R.layout.dialog_two_de_layout, null);
		dialog.setContentView(contentView);
		// Searching the dialog works only because setContentView ran first.
		ImageView view = (ImageView) dialog.findViewById(R.id.iv_show_er);
		// Picasso loads asynchronously, so the image appears after the download finishes, possibly
		// after show.
		Picasso.with(c).load(ImageUrl).into(view);
		TextView tv_one_key_share_app = (TextView) dialog
				.findViewById(R.id.tv_one_key_share_app);
		tv_one_key_share_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap creates a new ShareDialog, with empty strings for both string
				// arguments.
				ShareDialog dialogShare = new ShareDialog(c, "", "");
				dialogShare.show();
			}
		});
		// Lets the back button dismiss the dialog.
		dialog.setCancelable(true);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
