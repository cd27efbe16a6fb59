/*
 * Holds one call's result, state, durations, audio URL and creation time, with Lombok accessors,
 * equality and toString.
 */
package com.ixtavan.callservie.sal.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 路联通话结果录音信息
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class RLCallRecordInfoDto {
	private String callSid;
	private String orderId;
	private int state;
	private int talkDuration;
	private String audioUrl;
	private Long createTime;
	private int alertingDuration;
	private int byeType;
}
