/*
 * Grid adapter for a list of picked image paths that always reports one more cell than the list
 * holds, and the extra last cell is an add tile. Image cells load their path through Glide or
 * ImageLoader depending on disPlay. flag switches between an editable mode, which has the add tile
 * and delete icons, and a view-only mode that hides both. Clicks go to the listeners set by the
 * owner, and num limits how many images there can be before the add tile hides.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.ImageLoader;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.ViewHolder;

import java.util.List;

public class SelectImgAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mList;
	private IDelImgListener delImgListener;
	private IAddImgListener addImgListener;
	private boolean flag;

	private boolean disPlay = false;
	private int screenWidth;
	/**
	 * Upper limit on the number of images; the add tile hides once the list size equals it. While
	 * it stays 0, an empty list already matches, so the add tile is hidden until setNum is called.
	 */
	private int num = 0;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setDisPlay(boolean disPlay) {
		this.disPlay = disPlay;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Cells are sized from the width of the screen the context shows on.
	 */
	public SelectImgAdapter(Context c, List<String> list) {
		this(c, list, c.getResources().getDisplayMetrics().widthPixels);
	}

	public SelectImgAdapter(Context c, List<String> list, int screenW) {
		this.mContext = c;
		this.mList = list;
		this.screenWidth = screenW;
	}

	@Override
	public int getCount() {
		// The extra one is the trailing add cell: with 3 paths the grid shows 4 cells, and the
		// last one is at position 3.
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Three cells per row: on a 1080-pixel-wide screen w is 360, and both the image container
		// and the add container are passed w with ratio 1.0.
		int w = screenWidth / 3;

		convertView = View.inflate(mContext, R.layout.item_image, null);
		ImageView iv_del = ViewHolder.get(convertView, R.id.iv_del);
		ImageView iv_show = ViewHolder.get(convertView, R.id.iv_img);
		RelativeLayout ll_img = ViewHolder.get(convertView, R.id.ll_img);
		LinearLayout ll_add = ViewHolder.get(convertView, R.id.ll_add);
		

		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delImgListener != null) {
					// position matches the index in mList of the path this cell shows.
					delImgListener.delImgClick(v, position);
				}
			}
		});

		// 设置宽高
		SetViewShow.setViewHeightAccordingRatio(w, 1.0, ll_img);
		SetViewShow.setViewHeightAccordingRatio(w, 1.0, ll_add);

		// Only the cell after the last path reaches this branch, so mList is never read at this
		// position.
		if (position == mList.size()) {
			if (isFlag()) {
				ll_img.setVisibility(View.GONE);
				ll_add.setVisibility(View.VISIBLE);

				ll_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (addImgListener != null) {
							addImgListener.addImgClick(v);
						}
					}
				});
				
				// This check runs after the visibility set just above, so it decides the final
				// state: with num 9 and 9 paths the add tile ends up hidden.
				if (mList.size() == num) {
					ll_add.setVisibility(View.GONE);
				} else {
					ll_add.setVisibility(View.VISIBLE);
				}

			} else {
				ll_img.setVisibility(View.GONE);
				ll_add.setVisibility(View.GONE);
			}

		} else {
			String path = mList.get(position);
			// true goes through GlideUtils and false through the ImageLoader instance from
			// getInstance(1, LIFO); both load from the same path string.
			if (disPlay) {
				GlideUtils.getInstance().load(mContext, path, iv_show);
			} else {
				ImageLoader imgLoader = ImageLoader.getInstance(1, ImageLoader.Type.LIFO);
				imgLoader.loadImage(path, iv_show);
			}

		}

		// Delete icons are hidden in view-only mode; in editable mode they keep the visibility set
		// by the layout.
		if (!isFlag()) {
			iv_del.setVisibility(View.GONE);
		}

		return convertView;
	}

	// 添加图片接口
	public interface IAddImgListener {
		public void addImgClick(View v);
	}

	public void setAddImgListener(IAddImgListener addImgListener) {
		this.addImgListener = addImgListener;
	}

	// 删除接口
	public interface IDelImgListener {
		public void delImgClick(View v, int position);
	}

	public void setDelImgListener(IDelImgListener delImgListener) {
		this.delImgListener = delImgListener;
	}

}
