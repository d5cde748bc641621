/*
 * Holds three lists that share the element type T, plus paging data.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * APB中间传值转换类
 * 
 */
public class GenericMapData<T> implements Serializable {
	private static final long serialVersionUID = 2L;
	public List<T> list;//分页列表
	public List<T> prod; // 商品列表
	public List<T> cities;
	public Page page;

}
