package com.bm.zebralife.model.userinfo;

/**
 * User info answered by WeChat's sns/userinfo request; only the union id is read, to sign the
 * WeChat user in.
 */
public class WeiChatUserInfoBean {

    /**
     * Id of the WeChat user shared by all apps of the same developer account.
     */
    public String unionid;
}
