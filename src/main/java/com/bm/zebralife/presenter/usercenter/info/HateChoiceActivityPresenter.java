/*
 * Loads the user's dislike labels from the server and gives them to the view as ProfessionBean
 * items, so the choice screen can use the same item type as the profession list. The API client is
 * created in onViewAttach, so getHateLabel must run only after the view is attached.
 */
package com.bm.zebralife.presenter.usercenter.info;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.info.HateChoiceActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HateChoiceActivityPresenter extends BasePresenter<HateChoiceActivityView> {

	private MineApi mMineApi;

	@Override
	public void onStart() {

	}

	@Override
	protected void onViewAttach() {
		super.onViewAttach();
		mMineApi = ApiFactory.getFactory().create(MineApi.class);
	}
	/** 获取用户厌恶标签 */
	public void getHateLabel() {
		view.showLoading();
		mMineApi
				.getHateLabel()
				.compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
				.subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
					@Override
					public void success(BaseData<BaseListData<String>> data) {
						// Each label string becomes one bean, in server order; for example, two
						// labels give two beans. The loading indicator is hidden only after the
						// view has the list.
						List<ProfessionBean> list = new ArrayList<>();
						for (int i = 0; i < data.data.list.size(); i++) {
							list.add(new ProfessionBean(data.data.list.get(i), 2));
						}
						getView().onHateLabelGet(list);
						view.hideLoading();
					}
				});
	}
}
