/*
 * Response to a two-way callback request. convertToPo builds a CallRecordInfo from the call id and
 * order id, with an empty url and the pending state.
 */
package com.ixtavan.callservie.sal.dto;

import com.ixtavan.callservice.dal.po.CallRecordInfo;
import com.ixtavan.callservie.sal.constant.CallInfoStatus;
import lombok.Data;

import java.util.Date;

@Data
public class RLBiCallResponse {
	
    private String customerSerNum;
	private String callSid;
    private String orderId;
    private String appId;
    private String fromSerNum;
    
    public CallRecordInfo convertToPo(){
    	CallRecordInfo info = new CallRecordInfo();
    	
    	// The shared Date makes the create and update times equal. customerSerNum, appId and
    	// fromSerNum are not copied into the record.
    	Date now = new Date();
    	info.setCallSid(callSid);
    	info.setCreateTime(now);
    	info.setOrderId(orderId);
    	info.setUpdateTime(now);
    	info.setUrl("");
    	info.setState(CallInfoStatus.STATUS_PENDING);   //正在处理中
    	
    	
    	return info;
    }
}
