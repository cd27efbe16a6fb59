package com.ixtavan.callservice.dal.po;

import java.util.Date;

import lombok.Data;

/**
 * 通话记录: one row of call_record for each call placed.
 */
@Data
public class CallRecord {
	private Long id;
	private String uniqKey;
	private String sourceMobile;
	private String targetMobile;
	private String callBack;
	private Date createTime;
	private Date updateTime;
}
