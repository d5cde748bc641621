/*
 * Carries one event payload identified by a tag string. The sender fills only the fields its
 * constructor or setters take: text, a flag, an int, a comment, a reply with its adapter, ad image
 * addresses, payment info or circle types.
 */
package com.bm.zebralife.bean;

import com.bm.zebralife.activity.adapter.ReplyAdapter;

import java.io.Serializable;
import java.util.List;

public class EventBusBean implements Serializable {

	private static final long serialVersionUID = 14555523223L;
	public String tag;
	public String text;
	public ReplyBean childBean;
	/**
	 * Holds an adapter object rather than plain data. The getter and setter below hand it over
	 * together with the reply bean.
	 */
	public ReplyAdapter childReplyAdapter;
	public int intInfo;
	public CommentForumBean commentBean;
	public boolean flag;
	/**
	 * Set to false explicitly. The other fields keep their Java defaults until a constructor or
	 * caller sets them.
	 */
	public boolean refreshAd = false;
	public String[] ads;
	public OrderPayInfo orderPayInfo;		//  支付回传信息
	public List<CircleTypesBean> circleTypes;
	
	/**
	 * Each constructor sets tag plus one payload shape. Fields it does not take stay null, 0 or
	 * false, so the receiver has to read only the fields that match the tag it gets.
	 */
	public EventBusBean(String tag, String text) {
		super();
		this.tag = tag;
		this.text = text;
	}
	public EventBusBean(String tag, String text, CommentForumBean commentBean) {
		super();
		this.tag = tag;
		this.text = text;
		this.commentBean = commentBean;
	}
	public EventBusBean(String tag, String text, OrderPayInfo orderPayInfo) {
		super();
		this.tag = tag;
		this.text = text;
		this.orderPayInfo = orderPayInfo;
	}
	public EventBusBean(String tag, String text, boolean flag) {
		super();
		this.tag = tag;
		this.text = text;
		this.flag = flag;
	}
	public EventBusBean(String tag, int intInfo) {
		super();
		this.tag = tag;
		this.intInfo = intInfo;
	}
	public EventBusBean() {
		super();
	}
	public ReplyBean getChildBean() {
		return childBean;
	}
	
	public void setChildBean(ReplyBean childBean) {
		this.childBean = childBean;
	}
	
	public ReplyAdapter getChildReplyAdapter() {
		return childReplyAdapter;
	}
	public void setChildReplyAdapter(ReplyAdapter childReplyAdapter) {
		this.childReplyAdapter = childReplyAdapter;
	}
	
}
