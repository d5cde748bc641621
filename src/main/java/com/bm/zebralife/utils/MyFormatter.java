/*
 * Static helpers that format prices and check phone number strings with regular expressions.
 */
package com.bm.zebralife.utils;

import android.text.TextUtils;

/**
 * 价格、二位小数类
 * 
 */
public class MyFormatter {

	/**
	 * 价格字符串保留两位小数,如果没有小数则不显示
	 */
	public static String moneyFormat(double x) {

		// Whole values drop the decimals: 12.0 gives "12", while 3.456 gives "3.46".
		if (x % 1 == 0) {
			return String.format("%.0f", x);
		} else {
			return String.format("%.2f", x);
		}

	}

	/**
	 * 验证手机号码
	 * 
	 * @param mobiles
	 * @return [1]代表第1位为数字1，\\d{10}代表后面是0～9的数字，有10位
	 */
	public static boolean isMobileNO(String mobiles) {
		// matches() tests the whole string, so the input must be exactly 11 digits starting with
		// 1; "13812345678" passes and "+8613812345678" fails.
		String telRegex = "[1]\\d{10}";// 总共11位。。。。。。。。。。。。
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		} else {
			return mobiles.matches(telRegex);
		}
	}

	/**
	 * 这是验证电话号码和手机号码的方法
	 */
	public static boolean isMobileNOorTel(String mobiles) {
		String telRegex = "[1]\\d{10}";// 总共11位。。。。。。。。。。。。

		// Accepts 7 to 18 characters drawn from digits, hyphens and the listed brackets; for
		// example "010-12345678" (12 characters) passes.
		String telRegex2 = "[0-9\\-()()]{7,18}";// 总共7至18位。。。。。。。。。。。。 这是电话
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		} else if (mobiles.matches(telRegex) || mobiles.matches(telRegex2)) {
			return true;
		}
		return false;

	}
}
