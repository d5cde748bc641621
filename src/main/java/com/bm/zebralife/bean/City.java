/*
 * Holds a city's string id and name with its pinyin initials and full pinyin spelling, and is
 * Serializable.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class City  implements Serializable{
	private static final long serialVersionUID = -7884283842711412592L;
	public String id;
    public String name;
    public String first;//城市名称拼音首字母
    public String full;//城市名称全拼
	/**
	 * The third argument is stored in first. full stays null unless it is set directly.
	 */
	public City(String id, String name, String pinyin) {
		super();
		this.id = id;
		this.name = name;
		this.first = pinyin;
	}
	
	public City() {
		super();
	}
	@Override
	public String toString() {
		return "City [id=" + id + ", name=" + name + ", first=" + first
				+ ", full=" + full + "]";
	}
}
