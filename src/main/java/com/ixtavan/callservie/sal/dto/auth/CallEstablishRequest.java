package com.ixtavan.callservie.sal.dto.auth;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 呼叫建立
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class CallEstablishRequest extends RLCallbackBaseRequest {
}
