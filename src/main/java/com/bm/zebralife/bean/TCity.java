package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or area with the areas under it.
 */
public class TCity implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String fullName;
    public String first;
    public String full;
    public List<TCity> nextArea;

    @Override
    public TCity clone() throws CloneNotSupportedException {
        return (TCity) super.clone();
    }
}
