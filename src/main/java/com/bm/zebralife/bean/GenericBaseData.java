/*
 * Wraps a status code, a message and a GenericMapData. T fixes the element type of the lists
 * inside that data object.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * APB传值的基类
 * 
 *         保持与PC端一致的规范 { "data": {}, status:'0/1/2', msg="info" }
 * 
 */
public class GenericBaseData<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 状态码：1为成功，0为失败，2为已经存在进行提示框提示，或者集合为空
	 */
	public int status;
	/**
	 * 接口返回的信息，处理出错的提示信息或者成功提示信息
	 */
	public String msg;
	public GenericMapData<T> data;

}
