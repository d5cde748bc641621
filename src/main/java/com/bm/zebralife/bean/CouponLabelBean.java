/*
 * Pairs a coupon label name with its int id. It is Serializable, and toString prints both fields.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class CouponLabelBean  implements Serializable{

	private static final long serialVersionUID = 155553L;
	public String name;
	public int id;
	public CouponLabelBean(String name, int id) {
		super();
		this.name = name;
		this.id = id;
	}
	@Override
	public String toString() {
		return "CouponLabelBean [name=" + name + ", id=" + id + "]";
	}
	
	
}
