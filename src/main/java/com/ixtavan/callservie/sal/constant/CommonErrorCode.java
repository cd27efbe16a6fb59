/*
 * Generic error codes, each pairing an error side, subsystem, platform, numeric code and Chinese
 * message, exposed through UniverseErrorCode. Every constant uses Subsystem.UNKNOW and
 * Platform.UNKNOW, so only the side, code and message differ. fromCode turns a number back into a
 * constant by linear search and falls back to UNKNOW. main prints what
 * ErrorCodeUtil.getUniverseErrorCode builds from one constant.
 */
package com.ixtavan.callservie.sal.constant;

import com.ixtavan.callservie.sal.utils.ronglian.ErrorCodeUtil;

public enum CommonErrorCode implements UniverseErrorCode{
	
	/**
	 * Code 1 is also what fromCode returns for any number that matches no constant.
	 */
	UNKNOW(ErrorSide.UNKNOW, Subsystem.UNKNOW, Platform.UNKNOW, 1, "未知类型错误"),
	PARAM_ERROR(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 400, "请求参数不合法"),
	REQUIRE_PARAM(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 401, "缺少必要的请求参数"),
	SIGN_INVALIDATE(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 402, "参数检验不通过"),
	INVALIDATE_CLIENTID(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 403, "clientId不合法"),
	TOKEN_ERROR(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 408, "TOKEN不合法"),
	NO_LOGIN(ErrorSide.CLIENT, Subsystem.UNKNOW, Platform.UNKNOW, 500, "用户未登录"),
	/**
	 * Codes are not in numeric order: 300 follows 500. Side is CLIENT for 400 to 408 and 500, and
	 * SERVER for the rest except UNKNOW.
	 */
	REQUEST_EXCEED(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 300, "超出请求次数限制"),
	NOT_FOUND(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 404, "所请求资源不存在"),
	IO_ERROR(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 600, "后台处理IO异常"),
	PERMISSION_DENY(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 700, "无请求该资源权限"),
	BUSINESS_ERROR(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 800, "业务处理异常"),
	NEED_RE_LOGIN(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 900, "权限已变更，请重新登录"),
	SYSTEM_ERROR(ErrorSide.SERVER, Subsystem.UNKNOW, Platform.UNKNOW, 9999, "系统处理异常");   
	
	private ErrorSide errorSide;
	private Subsystem subsystem;
	private Platform platform;
    private int code;  // 本系统错误码
	private String message; 

	private CommonErrorCode(ErrorSide errorSide, Subsystem subsystem, Platform platform, int code, String msg) {
		this.errorSide = errorSide;
		this.subsystem = subsystem;
		this.platform = platform;
		this.code = code;
		this.message = msg;
	}

	@Override
	public ErrorSide getErrorSide() {
		return errorSide;
	}

	@Override
	public Subsystem getSystem() {
		return subsystem;
	}

	@Override
	public Platform getPlatform() {
		return platform;
	}

	@Override
	public int getSubsystemErrorCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * Ignores the constant it is called on and scans values() in declaration order. For example,
	 * fromCode(404) gives NOT_FOUND and fromCode(123) gives UNKNOW. The codes are distinct, so the
	 * first match is the only match.
	 */
	@Override
	public CommonErrorCode fromCode(int code) {
		for(CommonErrorCode errorCode : CommonErrorCode.values()){
			if(errorCode.getSubsystemErrorCode() == code){
				return errorCode;
			}
		}
		return CommonErrorCode.UNKNOW;
	}
	

	/**
	 * Prints the universal code that ErrorCodeUtil builds for PERMISSION_DENY, a server-side code
	 * with value 700.
	 */
	public static void main(String[] args) {
		
		System.out.println(ErrorCodeUtil.getUniverseErrorCode(CommonErrorCode.PERMISSION_DENY));
	}
}
