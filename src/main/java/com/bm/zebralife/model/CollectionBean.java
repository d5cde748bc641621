/*
 * Carries one store id as its only field.
 */
package com.bm.zebralife.model;

/**
 * 收藏某商家
 */
public class CollectionBean {

    public int storeId;
}
