/*
 * Holds one call's record details, with the call result nested in info; Lombok supplies accessors,
 * equality and toString. Each instance starts with its own random uniqKey, so equals also compares
 * that key.
 */
package com.ixtavan.callservie.sal.dto;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 *路联通话结果录音详情
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RLCallRecordDetailDto {
	//保持唯一
	private String uniqKey = UUID.randomUUID().toString();
	private int needRecord;
	private String sourceMobile;
	private String targetMobile;
	private String customerSerNum;
	private String fromSerNum;
	private int maxCallTime;
	private String callBack;
	private RLCallRecordInfoDto info;
}
