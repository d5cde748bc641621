/*
 * Wraps the list of City entries for the city picker; the list stays null until it is filled.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cities file of the city picker.
 */
public class SelectCity implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<City> allCities;
}
