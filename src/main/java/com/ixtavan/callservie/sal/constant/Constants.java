/*
 * Integer flags: TRUE and FALSE as 1 and 0, and result codes where 0 means success and 1 means
 * failure.
 */
package com.ixtavan.callservie.sal.constant;

public class Constants {

	public static final int TRUE = 1;
	public static final int FALSE = 0;

	public static final int SUCC_CODE = 0;
	public static final int FAILED_CODE = 1;

}
