/*
 * Pairs a setting title with its message, both set by the constructor.
 */
package com.bm.zebralife.model.setting;

public class SettingBean {
    public String title;
    public String message;

    public SettingBean(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
