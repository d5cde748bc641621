/*
 * Binds InterestFriendActivity's title bar, pull-to-refresh grid container and empty-state layout
 * by id into the target's fields, failing with a field-named message if any is missing or of the
 * wrong type. unbind clears all three fields.
 */
package com.bm.zebralife.view.interestfriend;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class InterestFriendActivity$$ViewBinder<T extends InterestFriendActivity>
		implements ButterKnife.ViewBinder<T>
{

	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		target.title = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.ptr = (PtrAutoLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'"), R.id.ptr, "field 'ptr'");
		target.llNullLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'"), R.id.ll_null_layout, "field 'llNullLayout'");
	}

	/**
	 * Nulls the three bound fields so the target no longer holds these views after unbinding.
	 */
	public void unbind(T target)
	{
		target.title = null;
		target.ptr = null;
		target.llNullLayout = null;
	}
}
