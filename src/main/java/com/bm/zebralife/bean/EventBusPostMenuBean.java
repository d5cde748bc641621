/*
 * Carries an int flag with a menu data entry. The constructor leaves name null.
 */
package com.bm.zebralife.bean;

public class EventBusPostMenuBean {
	public int flag;
	public ZebraMenuDataBean data;
	public String name;
	public EventBusPostMenuBean(int flag, ZebraMenuDataBean data) {
		super();
		this.flag = flag;
		this.data = data;
	}
	
}
