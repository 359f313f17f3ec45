/*
 * Checks that a whole string is an 11-digit mobile number starting 13, 15, 17 or 18, or a landline
 * starting with 0 and containing a dash.
 */
package com.fenrevio.car.util;

import java.util.regex.Pattern;

/**
 * 手机号码格式校验.
 */
public class PhoneValidator {
	private static final Pattern PHONE = Pattern.compile(
			"^(((13[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");

	public static boolean isMobileNO(String mobile) {
		return PHONE.matcher(mobile).matches();
	}
}
