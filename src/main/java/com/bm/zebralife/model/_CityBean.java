/*
 * Holds one opened city's numeric id and its name.
 */
package com.bm.zebralife.model;

/**
 * An opened city as the city list sends it.
 */
public class _CityBean {

    public int id;
    public String name;
}
