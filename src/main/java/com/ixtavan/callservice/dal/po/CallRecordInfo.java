package com.ixtavan.callservice.dal.po;

import java.util.Date;

import lombok.Data;

/**
 * 通话结果: one row of call_record_info for each call, kept up to date by the provider's
 * callbacks. url is the recording address.
 */
@Data
public class CallRecordInfo {
	private Long id;
	private Long recordId;
	private String callSid;
	private String orderId;
	private String url;
	private int state;
	private int alertingDuration;
	private String billdata;
	private int byeType;
	private int noAnswerEndtime;
	private int talkDuration;
	private Date createTime;
	private Date updateTime;
}
