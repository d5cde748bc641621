/*
 * Serializable generic page of T items with page number, size, total and page count.
 */
package com.bm.zebralife.model.base;

import java.io.Serializable;
import java.util.List;

public class BaseListData<T> implements Serializable {

    public int pageNo;
    public int pageSize;
    public int total;
    public int totalPage;

    public List<T> list;

}
