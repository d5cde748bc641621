/*
 * Paging counters only: page count, number, size and total.
 */
package com.bm.zebralife.model.base;

public class BasePage {
	public int pageCount;
	public int pageNo;
	public int pageSize;
	public int total;
}
