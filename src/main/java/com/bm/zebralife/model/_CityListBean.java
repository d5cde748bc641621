/*
 * Wraps the list of hot cities; the list stays null until it is set.
 */
package com.bm.zebralife.model;

import java.util.List;

/**
 * The opened cities; the hot ones are offered for selection.
 */
public class _CityListBean {

    public List<_CityBean> hotAreas;
}
