/*
 * Declares one generic callback that receives a PresenterData result of any element type.
 */
package com.bm.zebralife.Interface;

import com.bm.zebralife.bean.PresenterData;

public interface PresenterCallBack {
	<T> void callBackPresenter(PresenterData<T> data);
}
