/*
 * Integer codes 0 to 2 that choose how a call is routed: VoIP to a landline, two-leg callback, or
 * a VoIP network call to both parties.
 */
package com.ixtavan.callservie.sal.constant;

public class CallType {
	// 落地呼叫：通过VoIP通道呼叫落地电话，主被叫都是PSTN形式通话
	public static final int VOIP_LANDING_CALL = 0;
	// 融联双回：用户必须同时接听A、B的双回电话，一个电话挂机另外一个电话自行挂机
	public static final int BOTH_CALL_BACK = 1;
	// 网络电话呼叫：通过VoIP网络通道呼叫主叫和被叫双方的号码
	public static final int VOIP_NET_CALL = 2;
}
