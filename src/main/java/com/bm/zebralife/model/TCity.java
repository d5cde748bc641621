/*
 * A node of the region tree: the nodes nest through nextArea, province to city to district, and
 * each carries its id, names and spellings.
 */
package com.bm.zebralife.model;

import java.util.List;

/**
 * One area of the region tree (province, city or district) with the areas under it.
 */
public class TCity implements Cloneable {

    public int id;
    /** The first letter of the name's spelling. */
    public String first;
    /** The whole spelling of the name. */
    public String full;
    public String fullName;
    public String name;
    /** The areas under this one, null at the lowest level. */
    public List<TCity> nextArea;

    /**
     * A shallow copy: the copy shares nextArea with this one.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Fields are copied as references, so editing the shared nextArea list through the copy
        // also changes the original; give the copy a new list to separate them.
        return super.clone();
    }
}
