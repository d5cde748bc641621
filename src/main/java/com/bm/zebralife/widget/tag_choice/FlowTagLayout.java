/*
 * Arranges adapter-supplied tag views left to right, wrapping to a new row whenever the next child
 * plus its margins would pass the available width; onMeasure and onLayout apply the same wrapping
 * rule. Content arrives only through the adapter: setAdapter registers an observer, and each
 * notifyDataSetChanged on the adapter runs reloadData. reloadData rebuilds every child, sets its
 * enabled and selected state from the item's checkStatus and attaches a click handler that reports
 * to one of the two listeners. clearAllOption and setChecked then change selection directly on the
 * built children.
 */
package com.bm.zebralife.widget.tag_choice;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.bm.zebralife.model.ProductSpecificationsBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.userinfo.ProfessionBean;

public class FlowTagLayout<T> extends ViewGroup {

	private static final String TAG = "FlowTagLayout";
	TagChoiceAdapter<T> mAdapter;
	AdapterDataSetObserver mDataSetObserver;
	OnTagClickListener mOnTagClickListener;
	OnTagSelectListener mOnTagSelectListener;
	
	/**
	 * Values of an item's checkStatus: reloadData maps 1 to enabled and selected, 2 to enabled and
	 * unselected, and 3 to disabled and unselected.
	 */
	public static final int SELECT_STATE_SELECTED = 1;
	
	public static final int SELECT_STATE_NO_SELESTED = 2;
	
	public static final int SELECT_STATE_DISABLE = 3;
	
	
	private boolean isFirstIncome = true;

	public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FlowTagLayout(Context context) {
		super(context);
	}

	public FlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int hMode = View.MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;
		int height = 0;

		int childCount = getChildCount();

		int lineWidth = 0; // the current line width
		int lineHeight = 0; // the line height,is the maxmum in each line

		// the childwidth and childheight are include the margin
		int childWidth = 0;
		int childHeight = 0;

		// Each child joins the current row if it fits in w; otherwise the finished row's width and
		// height are folded into the totals and the child starts a new row. Example with w = 300
		// and children of 120x40, 120x50 and 100x40 including margins: the first two share a row
		// (240 wide, 50 high), the third wraps, and the last-child step gives width 240 and height
		// 90.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();

			// Every child must carry MarginLayoutParams, as generateLayoutParams and reloadData
			// supply, or this cast throws ClassCastException; onLayout casts the same way.
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();

			childWidth = cw + lp.leftMargin + lp.rightMargin;
			childHeight = ch + lp.topMargin + lp.bottomMargin;
			if (lineWidth + childWidth > w) {
				width = Math.max(width, lineWidth);
				lineWidth = childWidth;
				height += lineHeight;
				lineHeight = childHeight;
			} else {
				lineHeight = Math.max(lineHeight, childHeight);
				lineWidth += childWidth;
			}

			if (i == childCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}

			// Runs on each iteration, so the call after the last child wins. EXACTLY modes keep
			// the spec size and other modes take the wrapped size (240 by 90 in the example
			// above). With no children only super.onMeasure sets the size.
			setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? w : width,
					hMode == MeasureSpec.EXACTLY ? h : height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;

		int cl, ct, cr, cb;// child's 4 points

		int childCount = getChildCount();

		int x = 0;
		int y = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// GONE children take no space and leave the row state untouched.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();

			int childWidth = cw + lp.leftMargin + lp.rightMargin;
			int childHeight = ch + lp.topMargin + lp.bottomMargin;
			if (lineWidth + childWidth > width) {
				x = 0;
				// The row advance uses the height of the tallest child in the previous row.
				y += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}

			// renew line
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);

			cl = x + lp.leftMargin;
			cr = cl + cw;
			ct = y + lp.topMargin;
			cb = ct + ch;

			child.layout(cl, ct, cr, cb);

			// Advancing by the whole margin box keeps x equal to lineWidth within each row.
			x = x + lp.leftMargin + cw + lp.rightMargin;
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Detaches the previous adapter's observer so its changes no longer rebuild this view, then
	 * clears all children. Nothing is loaded here: children appear only on the adapter's next
	 * notifyDataSetChanged, so data already in the adapter stays hidden until then.
	 */
	public void setAdapter(TagChoiceAdapter<T> adapter) {

		// 旧的 adapter 中自带的观察者, 移除
		if (mAdapter != null && mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		removeAllViews();
		mAdapter = adapter;

		if (mAdapter != null) {
			// 给新的 adapter 设置观察者
			mDataSetObserver = new AdapterDataSetObserver();
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
	}

	private void reloadData() {
		// Rebuilds from scratch: every child is removed and one view is inflated per item, so
		// views are never reused across changes.
		removeAllViews();
		for (int i = 0; i < mAdapter.getCount(); i++) {

			// Only four item types produce a child; any other type adds nothing, which shifts
			// later children's indices away from adapter positions.
			if (mAdapter.getItem(i) instanceof UserInterestLabelBean) {
				final UserInterestLabelBean bean = (UserInterestLabelBean) mAdapter
						.getItem(i);
				final View childView = mAdapter.getView(i, null, this);
				// The adapter inflates with no parent, so the view gets its WRAP_CONTENT
				// MarginLayoutParams here.
				this.addView(childView, new MarginLayoutParams(
						new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT)));
				final int position = i;
				// A checkStatus outside 1 to 3 leaves the view's default enabled and selected
				// flags.
				if (bean.checkStatus == SELECT_STATE_SELECTED) {
					childView.setEnabled(true);
					childView.setSelected(true);
				} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
					childView.setEnabled(true);
					childView.setSelected(false);
				} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
					childView.setEnabled(false);
					childView.setSelected(false);
				}
				// The handler reads checkStatus at click time but never writes it. States 1 and 2
				// mark the tag selected and report its adapter position through onItemClick, while
				// state 3 keeps it disabled and unselected with no callback. Nothing here
				// deselects a tag.
				childView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (bean.checkStatus == SELECT_STATE_SELECTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
							childView.setEnabled(false);
							childView.setSelected(false);
						}
					}
				});
			}
			// Same state mapping and click handling as the UserInterestLabelBean branch.
			if (mAdapter.getItem(i) instanceof ProfessionBean) {
				final ProfessionBean bean = (ProfessionBean) mAdapter
						.getItem(i);
				final View childView = mAdapter.getView(i, null, this);
				this.addView(childView, new MarginLayoutParams(
						new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT)));
				final int position = i;
				if (bean.checkStatus == SELECT_STATE_SELECTED) {
					childView.setEnabled(true);
					childView.setSelected(true);
				} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
					childView.setEnabled(true);
					childView.setSelected(false);
				} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
					childView.setEnabled(false);
					childView.setSelected(false);
				}
				childView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (bean.checkStatus == SELECT_STATE_SELECTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
							childView.setEnabled(false);
							childView.setSelected(false);
						}
					}
				});
			}
			if (mAdapter.getItem(i) instanceof ProductSpecificationsBean) {
				final ProductSpecificationsBean bean = (ProductSpecificationsBean) mAdapter
						.getItem(i);
				final View childView = mAdapter.getView(i, null, this);
				this.addView(childView, new MarginLayoutParams(
						new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT)));
				final int position = i;
				if (bean.checkStatus == SELECT_STATE_SELECTED) {
					childView.setEnabled(true);
					childView.setSelected(true);
				} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
					childView.setEnabled(true);
					childView.setSelected(false);
				} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
					childView.setEnabled(false);
					childView.setSelected(false);
				}
				childView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (bean.checkStatus == SELECT_STATE_SELECTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_NO_SELESTED) {
							childView.setEnabled(true);
							childView.setSelected(true);
							if (mOnTagClickListener != null) {
								mOnTagClickListener.onItemClick(FlowTagLayout.this,
										childView, position);
							}
						} else if (bean.checkStatus == SELECT_STATE_DISABLE) {
							childView.setEnabled(false);
							childView.setSelected(false);
						}
					}
				});
			}
			
			// String tags get no initial selection state and report clicks through
			// OnTagSelectListener with only the position, leaving any visual change to that
			// listener.
			if (mAdapter.getItem(i) instanceof String) {
				View childView = mAdapter.getView(i, null, this);
				this.addView(childView, new MarginLayoutParams(
						new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT)));
				childView.setEnabled(true);
				final int position = i;
				childView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mOnTagSelectListener != null) {
							mOnTagSelectListener.onItemSelect(FlowTagLayout.this,
									position);
						}
					}
				});
			}

		}

	}

	/**
	 * Needs an adapter and one child per item, since children are indexed by adapter position; a
	 * missing child makes getChildAt return null and this throws. Only selection is cleared, not
	 * enabled state or the beans' checkStatus.
	 */
	public void clearAllOption() {
		View childView;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			childView = getChildAt(i);
			childView.setSelected(false);
		}
	}

	/**
	 * Sets only the view's selected flag, so the next reloadData restores the bean's state; i must
	 * be a valid child index or getChildAt returns null and this throws.
	 */
	public void setChecked(int i) {
		View childView;
		childView = getChildAt(i);
		childView.setSelected(true);
	}

	/**
	 * onChanged rebuilds every child; onInvalidated does nothing beyond the default.
	 */
	class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			reloadData();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}
	
	public void setOnTagSelectListener(OnTagSelectListener listener) {
		mOnTagSelectListener = listener;
	}
}
