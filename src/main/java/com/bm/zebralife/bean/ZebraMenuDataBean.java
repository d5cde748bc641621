/*
 * A category node; secondProductTypes holds child nodes of the same class, so categories form a
 * tree, and it is null until set.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product category with its sub-categories.
 */
public class ZebraMenuDataBean implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public int productTypeId;
    public String productTypeName;
    public List<ZebraMenuDataBean> secondProductTypes;

    public ZebraMenuDataBean() {
    }

    public ZebraMenuDataBean(String productTypeName, int productTypeId) {
        this.productTypeName = productTypeName;
        this.productTypeId = productTypeId;
    }

    /**
     * The copy is shallow: it shares the same secondProductTypes list, so adding or removing
     * children through either instance shows in both.
     */
    @Override
    public ZebraMenuDataBean clone() throws CloneNotSupportedException {
        return (ZebraMenuDataBean) super.clone();
    }
}
