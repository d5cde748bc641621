/*
 * Wraps the whole City list in one field.
 */
package com.bm.zebralife.model;

import java.util.List;

public class SelectCity {
    /**
     * all cities
     */
    public List<City> allCities;
}
