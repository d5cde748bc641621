/*
 * A TextView subclass with only the context constructor and no added behaviour.
 */
package com.bm.zebralife.views;

import android.content.Context;
import android.widget.TextView;

public class CommentTextView extends TextView {

	public CommentTextView(Context context) {
		super(context);
	}
}
