/*
 * One times card with string prices, an int integral, name, id and an isChecked flag.
 */
package com.bm.zebralife.model.campaign;

public class TimesCardBean {
    public String originalPrice;
    public int integral;
    public String name;
    public int id;
    public String currentPrice;
    public boolean isChecked;
}
