/*
 * Single-field holder for an int integral value.
 */
package com.bm.zebralife.model;

public class MySignedBean {

    public int integral;
}
