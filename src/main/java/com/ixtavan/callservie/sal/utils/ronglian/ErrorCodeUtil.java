package com.ixtavan.callservie.sal.utils.ronglian;

import com.ixtavan.callservie.sal.constant.UniverseErrorCode;

/**
 * 全局错误码: one digit for the side, two for the subsystem, one for the platform and four for
 * the subsystem's own code. PERMISSION_DENY (SERVER, UNKNOW, UNKNOW, 700) gives 20000700.
 */
public class ErrorCodeUtil {

	public static int getUniverseErrorCode(UniverseErrorCode errorCode) {
		return errorCode.getErrorSide().getErrorSideCode() * 10000000
				+ errorCode.getSystem().getSubsystemCode() * 100000
				+ errorCode.getPlatform().getPlatformCode() * 10000
				+ errorCode.getSubsystemErrorCode();
	}
}
