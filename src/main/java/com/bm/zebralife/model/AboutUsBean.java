/*
 * Single-field model that carries one string of content.
 */
package com.bm.zebralife.model;

public class AboutUsBean {
    /**
     * 关于我们
     */
    public String content;
}
