/*
 * Integer codes for how a call ended. Negative values cover access-side drops, authentication
 * failures, lack of funds, direct-call endings and callback failures. The values 1 to 4 describe
 * the normal end, the no-money-or-timeout case, and which side hung up.
 */
package com.ixtavan.callservie.sal.constant;

public class ByeType {

	//call hang up
	//接入侧断开呼叫，不计数
	public static final int NO_SHOCK_CALLED_HANG_UP = -1;
	//服务器没有响应ACK，接入侧断开呼叫，不计数
	public static final int NO_RESP_UNTIL_TIME_OUT = -2;
	//本次呼叫不计数，回呼没建立起来，主叫挂机
	public static final int CHANEL_BUILED_BUT_HANG_UP = -5;
	//接入侧鉴权失败，断开呼叫，不计数
	public static final int SYSTEM_AUTH_FAILED = -6;
	//第三方鉴权失败，断开呼叫，不计数
	public static final int THIRD_PARTY_AUTH_FAILED = -7;
	
	// 通话费用不足
	public static final int NOT_SUFFICIENT_FUNDS = -11;

	//直拨专用
	public static final int DIRECET_CALL_CALLED_HANG_UP = -8;
	
	//CallBack....
	public static final int CALL_BACK_SUCC_CALLER_HANG_UP = -3;
	/**
	 * Callback codes take -3, -4, -9, -10 and -14 and sit among the other negatives, so the sign
	 * and range of a value do not tell its group.
	 */
	public static final int CALL_BACK_CHANELBUILD_HANG_UP = -4;
	public static final int CALL_BACK_SHOCK_CALLED_HANG_UP = -9;
	public static final int CALL_BACK_SHOCK_CALLER_HANG_UP = -10;
	
	/**
	 * -12 and -13 are not used here. These are plain ints with no uniqueness check, so a new code
	 * must pick a value that is not already taken.
	 */
	public static final int CALL_BACK_CANCELED = -14;

//	呼叫流程正常结束
    public static final int NORMAL_HANG_UP = 1;
//	本次呼叫不计数，回呼用户没钱或超时
    public static final int NO_MONEY_OR_TIME_OUT = 2;
//	主叫挂机
    public static final int CALL_BACK_CALLER_HANG_UP = 3;
//	被叫挂机
    public static final int CALL_BACK_CALLED_HANG_UP = 4;
}
