/*
 * Pairs an image address, stored in the field named ImageUrl, with a caption.
 */
package com.bm.zebralife.bean;

public class HomePageHoriListBean {
	public String ImageUrl;
	public String text;
	public HomePageHoriListBean(String imageUrl, String text) {
		super();
		ImageUrl = imageUrl;
		this.text = text;
	}
}
