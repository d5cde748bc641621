/*
 * Holds a member's profile: birthday, sex as an int, phone, plate number, nickname, account, id,
 * avatar, city name and area id. It is Serializable.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class MemberBean implements Serializable{

	private static final long serialVersionUID = 153214235L;
	public String birthday;		// 生日
	public int sex;				// 性别
	public String mobilePhone; 	// 电话
	public String licensePlateNumber; // 车牌号
	public String nickName;
	public String account;
	/**
	 * memberId is a String here, while MessageBean and AddressManagerBean hold memberId as an int.
	 */
	public String memberId;
	public String avatar;
	public String cityName;
	public int areaId;
	/**
	 * Prints every field, including the phone and plate number.
	 */
	@Override
	public String toString() {
		return "MemberBean [birthday=" + birthday + ", sex=" + sex
				+ ", mobilePhone=" + mobilePhone + ", licensePlateNumber="
				+ licensePlateNumber + ", nickName=" + nickName + ", account="
				+ account + ", memberId=" + memberId + ", avatar=" + avatar
				+ ", cityName=" + cityName + ", areaId=" + areaId + "]";
	}
	
	
}
