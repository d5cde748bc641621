/*
 * Serializable holder for the id, nickname, token and avatar that ThirdPartLogin copies after a
 * platform login.
 */
package com.bm.zebralife.thirdplatform;

import java.io.Serializable;

public class ThirdPartUser implements Serializable {
	public String userId; // 用户Id
	public String name; // 用户昵称
	public String accessToken; // 授权令牌
	public String avatar; // 用户头像/icon

	private static final long serialVersionUID = 6517275316425992355L;	
}
