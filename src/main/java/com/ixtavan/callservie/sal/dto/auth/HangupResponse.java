/*
 * Serializes as an XML "response" element holding one status code.
 */
package com.ixtavan.callservie.sal.dto.auth;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlRootElement(name = "response")
public class HangupResponse {
    /**
     * Stays "0000" unless the Lombok-generated setter changes it.
     */
    private String statuscode = "0000";
}
