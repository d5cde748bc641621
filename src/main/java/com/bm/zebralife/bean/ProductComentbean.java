/*
 * Holds one product comment's author avatar, nickname, text and creation date, all as plain public
 * strings.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A comment on a product.
 */
public class ProductComentbean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String avatar;
    public String content;
    public String createDate;
    public String nickNmae;
}
