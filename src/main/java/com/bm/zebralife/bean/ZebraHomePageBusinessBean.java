/*
 * Holds one home-page business: its string id, its name and its image.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A business shown on the shop home page.
 */
public class ZebraHomePageBusinessBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String businessId;
    public String businessName;
    public String image;
}
