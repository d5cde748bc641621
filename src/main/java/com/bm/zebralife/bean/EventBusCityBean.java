/*
 * Carries a tag together with a City. It is Serializable, and its single constructor sets both
 * fields.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class EventBusCityBean implements Serializable {

	private static final long serialVersionUID = 14555523223L;
	public String tag;
	public City city;

	
	public EventBusCityBean(String tag, City city) {
		super();
		this.tag = tag;
		this.city = city;
	}
	
}
