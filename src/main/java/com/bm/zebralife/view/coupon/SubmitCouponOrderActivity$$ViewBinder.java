/*
 * Connects SubmitCouponOrderActivity's views and click handling through ButterKnife's Finder. bind
 * looks up six views by id, casts each into the matching field on the target, then puts debounced
 * click listeners on the add, reduce and submit views. All three listeners forward the clicked
 * view to the same target.onViewClicked, which tells them apart by id. unbind clears the six
 * fields.
 */
package com.bm.zebralife.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class SubmitCouponOrderActivity$$ViewBinder<T extends SubmitCouponOrderActivity>
		implements ButterKnife.ViewBinder<T>
{

	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// findRequiredView fails with a message naming the field when the id is absent from the
		// inflated layout, and castView reports a view of the wrong type the same way, so a layout
		// change breaks binding at once.
		target.title = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.ivCouponPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_coupon_picture, "field 'ivCouponPicture'"), R.id.iv_coupon_picture, "field 'ivCouponPicture'");
		target.tvCouponName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'"), R.id.tv_coupon_name, "field 'tvCouponName'");
		target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
		target.tvCountNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_number, "field 'tvCountNumber'"), R.id.tv_count_number, "field 'tvCountNumber'");
		target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
		((View) finder.findRequiredView(source, R.id.rl_coupon_num_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
		{

			// DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from
			// changing the count twice.
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}

		});
		((View) finder.findRequiredView(source, R.id.rl_coupon_num_reduce, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
		{

			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}

		});
		((View) finder.findRequiredView(source, R.id.btn_submit_coupon_order, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
		{

			// Debouncing here also keeps a double tap from sending the pay-info request twice.
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}

		});
	}

	/**
	 * Only the fields are nulled; the click listeners stay attached to their views.
	 */
	public void unbind(T target)
	{
		target.title = null;
		target.ivCouponPicture = null;
		target.tvCouponName = null;
		target.tvPrice = null;
		target.tvCountNumber = null;
		target.tvTotalPrice = null;
	}
}
