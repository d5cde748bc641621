/*
 * Pairs an accusation type label with a mutable selected flag; the only constructor requires both
 * values.
 */
package com.bm.zebralife.model;

public class AccusationTypeBean {
    public AccusationTypeBean(String accusationTypeString, boolean isSelected) {
        this.accusationTypeString = accusationTypeString;
        this.isSelected = isSelected;
    }

    public String accusationTypeString;
    public boolean isSelected;
}
