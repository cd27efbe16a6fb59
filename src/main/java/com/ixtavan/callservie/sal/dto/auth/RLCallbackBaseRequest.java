package com.ixtavan.callservie.sal.dto.auth;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * @Description: 用户鉴权接口的回调
 */
@Data
@XmlRootElement(name = "request")
public class RLCallbackBaseRequest {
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
}
