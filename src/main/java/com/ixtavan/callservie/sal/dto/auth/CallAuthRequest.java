/*
 * Request bean for a call-back permission check, which JAXB maps to an XML root element named
 * request; Lombok generates its accessors, equality and toString.
 */
package com.ixtavan.callservie.sal.dto.auth;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 呼叫回拨权限请求
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@XmlRootElement(name = "request")
public class CallAuthRequest {
    private String action;
    private String orderid;
    private int type;
    private String subid;
    private String caller;
    private String called;
    private String subtype;
    private String callSid;
    private String userData;
}
