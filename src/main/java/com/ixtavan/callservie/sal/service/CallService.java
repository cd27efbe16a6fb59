/*
 * Contract for placing two-way calls, cancelling them, handling hangup and call-established
 * callbacks, reading call results by call id, and copying recorded audio for one record or in a
 * periodic sync.
 */
package com.ixtavan.callservie.sal.service;

import com.ixtavan.callservie.sal.dto.RLBiCallRequest;
import com.ixtavan.callservie.sal.dto.RLCallRecordDetailDto;
import com.ixtavan.callservie.sal.dto.auth.HangupRequest;
import com.ixtavan.callservie.sal.dto.auth.RLCallbackBaseRequest;

import java.util.List;

public interface CallService {

	/**
	 * 拨打电话
	 */
	String makeCall(RLBiCallRequest param) throws Exception;

	List<RLCallRecordDetailDto> getCallResult(String callIds);
	
	void cancelCall(String callId);

	void downloadRecordFile(String recordId);

	String hangup(HangupRequest request, String url);

	String callEstablish(RLCallbackBaseRequest request);

	void syncCallRecord();

}
