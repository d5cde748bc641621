/*
 * Holds a label, a bitmap and a click listener as one plain data object.
 */
package com.bm.zebralife.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
