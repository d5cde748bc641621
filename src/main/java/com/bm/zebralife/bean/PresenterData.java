/*
 * Holds a request tag together with its typed result; both fields are public and can still be
 * changed after construction.
 */
package com.bm.zebralife.bean;

/**
 * A result a presenter hands to its screen: a tag naming the request and the data it produced.
 */
public class PresenterData<T> {

    public String tag;
    public T data;

    public PresenterData(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }
}
