/*
 * Request for a two-way callback; Lombok generates its accessors. convertToPo copies the two
 * mobiles, the unique key and the callback into a new CallRecord.
 */
package com.ixtavan.callservie.sal.dto;

import com.ixtavan.callservice.dal.po.CallRecord;
import lombok.Data;

import java.util.Date;
import java.util.UUID;

@Data
public class RLBiCallRequest {
	
    /**
     * Each new request gets a fresh random UUID, and convertToPo carries it into the record.
     */
    private String uniqKey = UUID.randomUUID().toString();
    private String needRecord = "1";// 是否录音
    private String sourceMobile;
    private String targetMobile;
    private String customerSerNum = "";// 自定义透传
    private String fromSerNum = ""; // 可选，选号码不用传
    private String appId; // 融联应用id
    private String maxCallTime = "1800";// 最大通话时长
    private Long timestamp;
    private String callBack;
    
    public CallRecord convertToPo(){
    	CallRecord target = new CallRecord();
    	
    	// One Date serves both stamps, so the create and update times are equal. needRecord,
    	// appId, maxCallTime, timestamp and the serial numbers are not copied.
    	Date now = new Date();
    	target.setCreateTime(now);
    	target.setUpdateTime(now);
    	target.setSourceMobile(sourceMobile);
    	target.setTargetMobile(targetMobile);
    	target.setUniqKey(uniqKey);
    	target.setCallBack(callBack);
    	
    	return target;
    }
}
