/*
 * Lists the user's saved addresses in a swipe list, with a swipe-to-delete item on each row and a
 * footer that opens UpdateAddressActivity. When started with the extra isChoose set to 0, tapping
 * a row posts that address over EventBus and closes the screen, so the list doubles as a picker.
 * The activity registers with EventBus in findViews and unregisters in onDestroy. While
 * registered, onEvent reloads the list for beans tagged "0". Lists arriving under
 * "mine_manager_address" or "updateAddress" are handed to the adapter through setData.
 */
package com.bm.zebralife.main.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.utils.DisplayUtil;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ManagerAddressAdapter;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class MineAddressActivity extends BaseActivity implements
		View.OnClickListener, PresenterCallBack, AdapterView.OnItemClickListener {
	private TitleBar navbar_activity_addr;
	private SwipeMenuListView smls_manager_addr;
	private ManagerAddressAdapter adapter;
	private MinePresenter presenter;
	private List<AddressManagerBean> addressData; // 地址集
	private View footer;
	/**
	 * Stays -1 when the extra is absent; only the value 0 turns on picker mode in onItemClick.
	 */
	private int isChoose = -1;
	/**
	 * A single instance is reused, and each picker tap overwrites its fields before it is posted.
	 */
	private AddressManagerBean receiveAddress = new AddressManagerBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_addr_manager);
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super pairs with the registration in findViews, so the bus does not
		// keep delivering to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void findViews() {
		// findViews runs first in onCreate, so the subscription is active for the whole life of
		// the screen.
		EventBus.getDefault().register(this);
		isChoose = getIntent().getIntExtra("isChoose", -1);
		navbar_activity_addr = (TitleBar) findViewById(R.id.navbar_activity_addr);
		smls_manager_addr = (SwipeMenuListView) findViewById(R.id.smls_manager_addr);
		presenter = new MinePresenter(this);
	}

	@Override
	public void init() {
		navbar_activity_addr.setTitle("常用地址");
		navbar_activity_addr.setLeftClickListener(this);

		adapter = new ManagerAddressAdapter(this);
		footer = this.getLayoutInflater().inflate(
				R.layout.footer_manager_address_layout, null);
		// The footer is added before setAdapter, which ListView required on platform versions
		// before API 19.
		smls_manager_addr.addFooterView(footer);
		smls_manager_addr.setAdapter(adapter);
		setDeleteMenu(this);

		loadingDialog.show();
		presenter.getAddressData(this);
	}

	@Override
	public void addListeners() {
		smls_manager_addr.setOnItemClickListener(MineAddressActivity.this);
		// The footer starts UpdateAddressActivity with no extras.
		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(MineAddressActivity.this,
						UpdateAddressActivity.class);
				startActivity(it);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void setDeleteMenu(final Context context) {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(context);
				// A red delete button 90 dp wide, converted to pixels for the current screen, with
				// a delete icon.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
						37)));
				// set item width
				deleteItem.setWidth(DisplayUtil.dip2px(context, 90));
				// set a icon
				deleteItem.setIcon(R.drawable.img_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		smls_manager_addr.setMenuCreator(creator);
		smls_manager_addr
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// The row is read before it is removed so its id can be sent. The id is
						// turned into a string by the concatenation. The row is dropped locally at
						// once, without waiting for the server's reply.
						AddressManagerBean currentBean = adapter
								.getItem(position);
						presenter.deleteAddress(MineAddressActivity.this,
								currentBean.receiveAddressId + "");
						adapter.remove(position);
						// When the last row is removed, an "address_is_null" event is posted so
						// that other subscribers learn no address remains.
						if (adapter.getCount() == 0) {
							EventBus.getDefault().post(
									new EventBusBean("address_is_null", "0"));
						}
						// For SwipeMenuListView, returning false closes the swipe menu after the
						// click.
						return false;
					}
				});

	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The loader is dismissed first, so it clears even when the payload is null.
		loadingDialog.dismiss();
		T datas = data.data;
		if (datas == null) {
			return;
		}
		if ("mine_manager_address".equals(data.tag)) {
			addressData = (List<AddressManagerBean>) datas;
			if (addressData != null) {
				setData(addressData);
			}
		}
		// Both tags are handled the same way: the reply replaces addressData and is passed to
		// setData.
		if ("updateAddress".equals(data.tag)) {
			addressData = (List<AddressManagerBean>) datas;
			if (addressData != null) {
				setData(addressData);
			}
		}

	}

	private void setData(List<AddressManagerBean> addressData2) {
		// The list is handed to the adapter's addData; whether rows pile up across replies is
		// decided by ManagerAddressAdapter.
		adapter.addData(addressData2);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Outside picker mode, row taps do nothing. The footer has its own click listener.
		if (isChoose == 0) {
			if (adapter.getItem(position) != null) {
				receiveAddress.receiveAddressId = adapter.getItem(position).receiveAddressId;
				// The parts are joined with no separator. For example, city "A", area "B" and
				// detail "C" give "ABC".
				receiveAddress.receiveAddress = adapter.getItem(position).cityName
						+ adapter.getItem(position).areaNmae
						+ adapter.getItem(position).receiveAddress;
				receiveAddress.receiveName = adapter.getItem(position).receiveName;
				receiveAddress.receivePhone = adapter.getItem(position).receivePhone;
			}
			// 点击条目则填入地址
			EventBus.getDefault().post(receiveAddress);
			finish();
		}

	}

	/**
	 * 获取eventBu事件
	 * 
	 * @param bean
	 *            传递事件传递过来的对象
	 */
	public void onEvent(EventBusBean bean) {
		// Any EventBusBean tagged "0" sends a new address request, and the reply comes back
		// through callBackPresenter.
		if (bean != null && "0".equals(bean.tag)) {
			presenter.getAddressData(this);
		}
	}
}
