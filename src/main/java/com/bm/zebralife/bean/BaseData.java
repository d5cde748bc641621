package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * APB传值的基类
 * 
 *         保持与PC端一致的规范 { "data": {}, status:'0/1/2', msg="info" }
 * 
 */
public class BaseData<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Callers should treat any value other than 1 as failure.
	 */
	public int status;				//状态码为0或1  0表示失败，1表示成功，其他失败都是2
	public String msg;				//接口返回的信息
	public MapData data;			//数据
	public Page page;				//分页
}
