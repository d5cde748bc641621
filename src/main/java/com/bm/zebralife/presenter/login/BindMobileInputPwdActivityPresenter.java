/*
 * Presenter for the step that binds an already-registered phone number to a third-party account by
 * entering its password. The password is checked locally first. thirdPartBind then sends the
 * third-party id, login type, phone, password, verification code and invitation code. On success
 * the phone and password are stored as the account credentials, and the login part is switched to
 * account login before the view receives the returned UserInfoBean.
 */
package com.bm.zebralife.presenter.login;

import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.login.BindMobileInputPwdActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class BindMobileInputPwdActivityPresenter extends BasePresenter<BindMobileInputPwdActivityView> {

    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * TextUtils.isEmpty catches null before length() is called. Valid lengths are 6 to 16
     * inclusive, so 5 characters fail and 16 pass.
     */
    public boolean legalJudge(String password){
        if (TextUtils.isEmpty(password)){
            ToastMgr.show("请输入密码");
            return false;
        }else if (password.length()<6 || password.length()>16){
            ToastMgr.show("密码长度是6~16个字符");
            return false;
        }
        return true;
    }

    public void bindMobilePhone(String thirdId, String loginType, final String phone, final String password, String identifyCode, String invitationCode){
        view.showLoading();
        mMineApi.thirdPartBind(thirdId,loginType,phone,password,identifyCode,invitationCode)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>(view) {
                    @Override
                    public void success(BaseData<UserInfoBean> data) {
                        // phone and password are final so that this anonymous subscriber can
                        // capture them. The login part is always set to account login, whatever
                        // loginType was sent.
                        UserHelper.saveUserAccount(phone);
                        UserHelper.saveUserPwd(password);
                        UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_ACCOUNT);
                        getView().onThirdPartBindSuccess(data.data);
                    }
                });
    }
}
