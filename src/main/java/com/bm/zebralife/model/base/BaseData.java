/*
 * Callers must check status before trusting data, because data only carries a result when status
 * is 0; on other statuses msg is the field to show.
 */
package com.bm.zebralife.model.base;

import java.io.Serializable;

/**
 * The envelope of every answer of the server: { "status": 0, "msg": "...", "data": ... }.
 * A status of 0 means success; any other status is a refused request and msg says why.
 */
public class BaseData<T> implements Serializable {

    public int status;
    public String msg;
    public T data;

}
