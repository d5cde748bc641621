/*
 * A top-anchored dialog for choosing a category from three linked ListView columns: main, child
 * and grandchild, each with its own ZebraMenuAdapter. Picking an item whose secondProductTypes is
 * non-null loads those entries into the next column. Picking an item without children, or any
 * grandchild, closes the dialog and posts an EventBusPostMenuBean with 0 and the chosen item. The
 * first column is filled only through setMainData, so call it before show. Tapping the outer
 * layout closes the dialog without posting anything.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.zebralife.R;
import com.bm.zebralife.activity.adapter.ZebraMenuAdapter;
import com.bm.zebralife.bean.EventBusPostMenuBean;
import com.bm.zebralife.bean.ZebraMenuDataBean;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 类目选择
 */
public class CategroryPickerDialog {

	private Dialog dialog;
	private Context c;

	private ZebraMenuAdapter childAdapter;
	private ZebraMenuAdapter gradeChildAdapter;
	private ZebraMenuAdapter mainAdapter;
	private List<ZebraMenuDataBean> mainData;
	private ListView list_cate_main;
	private ListView list_cate_child;
	private ListView list_cate_gradechild;
	private LinearLayout ll_dialog_layout;

	public CategroryPickerDialog(Context c) {
		super();
		this.c = c;
		mainAdapter = new ZebraMenuAdapter(c);
		childAdapter = new ZebraMenuAdapter(c);
		gradeChildAdapter = new ZebraMenuAdapter(c);
		init();
	}

	private void init() {
		dialog = new Dialog(c, R.style.CustomDialog);
		// Sets gravity on the window's attributes so the dialog sits at the top of the screen, not
		// centred.
		dialog.getWindow().getAttributes().gravity = Gravity.TOP;

		View v = LayoutInflater.from(c).inflate(R.layout.layout_category_picker_dialog, null);
		dialog.setContentView(v);
		ll_dialog_layout = (LinearLayout) dialog.findViewById(R.id.ll_dialog_layout);

		list_cate_main = (ListView) dialog.findViewById(R.id.list_cate_main);
		list_cate_child = (ListView) dialog.findViewById(R.id.list_cate_child);
		list_cate_gradechild = (ListView) dialog.findViewById(R.id.list_cate_gradechild);

		list_cate_main.setAdapter(mainAdapter);
		list_cate_child.setAdapter(childAdapter);
		list_cate_gradechild.setAdapter(gradeChildAdapter);

		list_cate_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				mainAdapter.setSelectItemIndex(position);

				// A null secondProductTypes marks a leaf. Non-null means the item opens the next
				// column.
				if (mainAdapter.getItem(position).secondProductTypes != null) {
					childAdapter.addData(mainAdapter.getItem(position).secondProductTypes);
					// The grandchild column is cleared and the child selection reset to -1 because
					// both belonged to the previously chosen main item.
					gradeChildAdapter.clear();
					childAdapter.setSelectItemIndex(-1);
				} else {
					// The child and grandchild columns are cleared before closing, so a later
					// opening does not show stale children.
					childAdapter.clear();
					gradeChildAdapter.clear();
					dialog.dismiss();
					EventBus.getDefault().post(new EventBusPostMenuBean(0, mainAdapter.getItem(position)));
				}

			}
		});

		list_cate_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				childAdapter.setSelectItemIndex(position);

				// Same leaf rule one level down. The main column keeps its selection, and only the
				// grandchild column is replaced.
				if (childAdapter.getItem(position).secondProductTypes != null) {
					gradeChildAdapter.addData(childAdapter.getItem(position).secondProductTypes);
					gradeChildAdapter.setSelectItemIndex(-1);
				} else {
					gradeChildAdapter.clear();
					dialog.dismiss();
					EventBus.getDefault().post(new EventBusPostMenuBean(0, childAdapter.getItem(position)));
				}
			}
		});

		list_cate_gradechild.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				gradeChildAdapter.setSelectItemIndex(position);

				// The chosen item is read and posted before the columns are cleared, so the item
				// is taken from the list that was tapped.
				EventBus.getDefault().post(new EventBusPostMenuBean(0, gradeChildAdapter.getItem(position)));
				gradeChildAdapter.clear();
				childAdapter.clear();
				dialog.dismiss();
			}
		});
		ll_dialog_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
	}

	/**
	 * The list is passed to the main adapter's addData. Whether a second call appends or replaces
	 * depends on that adapter.
	 */
	public void setMainData(List<ZebraMenuDataBean> data) {
		this.mainData = data;
		mainAdapter.addData(mainData);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

}
