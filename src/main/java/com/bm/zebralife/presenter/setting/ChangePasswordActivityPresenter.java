/*
 * Changes the current user's password through CommonApi, sending the old password, the new one and
 * the repeated new one. On success it saves the account again with the repeated password and marks
 * account login before telling the view. Errors show the server message and hide loading.
 */
package com.bm.zebralife.presenter.setting;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.interfaces.setting.ChangePasswordActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class ChangePasswordActivityPresenter extends BasePresenter<ChangePasswordActivityView> {

    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @param reNewPassword
     */
    public void changePassword(String oldPassword,String newPassword,final String reNewPassword){
        view.showLoading();
        mCommonApi.changePassword(UserHelper.getUserId(),oldPassword,newPassword,reNewPassword)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        // Saves the account from the stored user again, then stores reNewPassword,
                        // not newPassword, as the saved password. It then sets the login part to
                        // account login, all before the view is notified.
                        UserHelper.saveUserAccount(UserHelper.getSavedUser().account);
                        UserHelper.saveUserPwd(reNewPassword);
                        UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_ACCOUNT);
                        getView().onChangePassword(data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int operationCode, String msg) {
                        ToastMgr.show(msg);
                        view.hideLoading();
                        // Loading is hidden before default error handling so the indicator does
                        // not stay up after a rejected change.
                        return super.operationError(data, operationCode, msg);
                    }
                });
    }
}
