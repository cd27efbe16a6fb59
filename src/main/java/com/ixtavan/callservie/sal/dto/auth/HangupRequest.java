package com.ixtavan.callservie.sal.dto.auth;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * @Description: 挂机回调请求
 */
@Data
@XmlRootElement(name = "request")
public class HangupRequest {
    // 回调类型
    private String action;
    // 方云侧的订单ID
    private String orderid;
    // 此项为固定值：1
    private int type;
    // 本次请求的回调id，用于和重试回调的请求进行区分。
    private String subid;
    // 主叫号码	1XXXXXXXXXX
    private String caller;
    // 被叫号码	1XXXXXXXXXX
    private String called;
    // 未定义
    private String subtype;
    // 本次通话在方云侧的唯一ID标识。
    private String callSid;
    // 呼叫开始时间	yyyy-MM-dd HH:mm:ss
    private String starttime;
    // 通话完成时间	yyyy-MM-dd HH:mm:ss
    private String endtime;
    // 接通时长：表示接通时长。如通话未接通，设置为0
    private String billdata;
    // 录音存储地址信息（pbx的地址）
    private String recordurl;
    // 通话时长，单位为秒,表示接通时长。如通话未接通，设置为0
    private String talkDuration;
    // 振铃时长，单位为秒.如AlertingDuration>0,则表示接通，通话结束。如AlertingDuration<=0,表示未接通，通话结束。
    private String alertingDuration;
    // 如果振铃时长AlertingDuration<=0, 此值表示通话结束时间， 格式：yyyy-MM-dd HH:mm:ss，如果振铃时长AlertingDuration>0,此值为0
    private String noAnswerEndtime;
    // 获取挂机类型
    private String byetype;
}
