package com.ixtavan.callservie.sal.dto.auth;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 呼叫建立响应
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@XmlRootElement(name = "response")
public class CallEstablishResponse {
	//返回码	String(4)	0000表成功
	private String statuscode = "0000";
	//返回信息	String(20)	返回的返回码描述
	private String statusmsg = "succ";
	//订单信息	String(128)	计费相关的信息
	private String billdata = "";
	//通话最大时长	String(3)	单位秒
	private String sessiontime = "0";
}
