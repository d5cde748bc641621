/*
 * Holds a name with an int icon resource; the constructor leaves the string icon field null.
 */
package com.bm.zebralife.model;

public class MainFragment1FunctionTypeBean {
    public MainFragment1FunctionTypeBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String name;
    public int iconRes;
    public String icon;
}
