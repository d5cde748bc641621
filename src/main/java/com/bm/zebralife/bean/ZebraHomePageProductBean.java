/*
 * Holds one home-page product category: its image, its string id and its name.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A product category shown on the home pages.
 */
public class ZebraHomePageProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String image;
    public String productTypeId;
    public String productTypeName;
}
