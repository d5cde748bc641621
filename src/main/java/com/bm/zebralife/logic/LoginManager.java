/*
 * Sends account requests: getting and checking a verification code, registering with a password,
 * resetting a password, logging in, third-party login, and binding a phone to a third-party login.
 * Each method sets the endpoint and parameters on the inherited logic through edit(), registers
 * the listener with BaseData as the result class, and calls doPost(). Only getVcode and
 * thirdLoginBoundMobile start with resetAll(); the others configure the builder directly.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.zebralife.bean.BaseData;

public class LoginManager extends BaseManager
{
	/**
	 * 获取手机验证码
	 * 
	 * @param act
	 * @param account
	 * @param type
	 * @param listener
	 */
	public void getVcode(Context act, String account, String type, BaseLogic.NListener<BaseData> listener)
	{
		// account and type are passed through unchanged as strings, and their values are not
		// checked here.
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/member/getIdentifyCode.htm").addParam("account", account).addParam("type", type).setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 验证码验证
	 * 
	 * @param act
	 * @param account
	 * @param identifyCode
	 * @param listener
	 */
	public void checkVcode(Context act, String account, String identifyCode, BaseLogic.NListener<BaseData> listener)
	{
		// account and identifyCode are posted as given, with no empty checks.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/member/checkIdentifyCode.htm").addParam("account", account).addParam("identifyCode", identifyCode).setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 设置注册密码
	 * 
	 * @param act
	 * @param account
	 * @param password
	 * @param listener
	 */
	public void setRegPasswprd(Context act, String account, String password, BaseLogic.NListener<BaseData> listener)
	{
		// The same password is sent as both password and rePassword, so the confirmation always
		// matches on this request.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/member/fillPasswordAndRegister.htm").addParam("account", account).addParam("password", password).addParam("rePassword", password)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 重置密码
	 * 
	 * @param act
	 * @param account
	 * @param password
	 * @param listener
	 */
	public void resetPassword(Context act, String account, String password, BaseLogic.NListener<BaseData> listener)
	{
		// As in setRegPasswprd, one password value fills both password and rePassword.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/member/resetPassword.htm").addParam("account", account).addParam("password", password).addParam("rePassword", password)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 登录
	 * 
	 * @param act
	 * @param account
	 * @param password
	 * @param listener
	 */
	public void login(Context act, String account, String password, BaseLogic.NListener<BaseData> listener)
	{
		// account and password are posted as given, with no empty checks.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/member/login.htm").addParam("account", account).addParam("password", password).setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 第三方登录
	 * 
	 * @param act
	 * @param thirdId
	 * @param thirdAccount
	 * @param loginType
	 * @param listener
	 */
	public void thirdLogin(Context act, String thirdId, String thirdAccount, String loginType, BaseLogic.NListener<BaseData> listener)
	{
		// thirdId, thirdAccount and loginType are posted unchanged, and loginType stays a string.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/member/thirdPartyLogin.htm").addParam("thirdId", thirdId).addParam("thirdAccount", thirdAccount).addParam("loginType", loginType)
				.setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 第三方登录 绑定手机
	 * 
	 * @param act
	 * @param thirdId
	 * @param thirdAccount
	 * @param loginType
	 * @param phone
	 * @param password
	 * @param identifyCode
	 * @param listener
	 */
	public void thirdLoginBoundMobile(Context act, String thirdId, String thirdAccount, String loginType, String phone, String password, String identifyCode, BaseLogic.NListener<BaseData> listener)
	{
		// Sends the third-party identity together with phone, password and identifyCode in one
		// request, after resetAll(). Nothing is checked here.
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/member/thirdPartyBindPhone.htm").addParam("thirdId", thirdId).addParam("thirdAccount", thirdAccount)
				.addParam("loginType", loginType).addParam("phone", phone).addParam("password", password).addParam("identifyCode", identifyCode).setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
}
