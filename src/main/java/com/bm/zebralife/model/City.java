/*
 * Serializable city record whose toString prints id, name, first and full.
 */
package com.bm.zebralife.model;

import java.io.Serializable;

public class City implements Serializable {

    /**
     * Changing this id makes previously serialized City objects fail to deserialize.
     */
    private static final long serialVersionUID = -7884283842711412592L;
    public String id;
    // city name
    public String name;
    // first char index
    public String first;
    // 全拼
    public String full;

    @Override
    public String toString() {
        return "City [id=" + id + ", name=" + name + ", first=" + first
                + ", full=" + full + "]";
    }

    /**
     * Sets three fields and leaves full null, so toString then shows full=null.
     */
    public City(String id, String name, String first) {
        this.id = id;
        this.name = name;
        this.first = first;
    }

    public City() {

    }

}
