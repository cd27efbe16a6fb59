/*
 * Integer states of a call record, running from pending (-2) through callback started, failed and
 * succeeded to finished (2). RLBiCallResponse.convertToPo starts each new record at
 * STATUS_PENDING.
 */
package com.ixtavan.callservie.sal.constant;

public class CallInfoStatus {
//	通话状态-回呼处理中
	public static final int STATUS_PENDING = -2;
//	通话状态-开始回呼
	public static final int STATUS_CALLBACKED = -1;
//	回呼失败
	public static final int STATUS_RETRUN_FAILED = 0;
//	回呼成功
	public static final int STATUS_RETRUN_OK = 1;
//	通话成功结束
	public static final int STATUS_SUCC_FINISHED = 2; 
	
    
}
