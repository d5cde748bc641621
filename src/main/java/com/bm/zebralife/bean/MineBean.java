/*
 * Pairs a menu label with a resource id stored in the field ResID.
 */
package com.bm.zebralife.bean;

/**
 *我的界面bean类
 */
public class MineBean {

	public String text;
	public int ResID;
	public MineBean(String text, int resID) {
		super();
		this.text = text;
		ResID = resID;
	}
	
}
