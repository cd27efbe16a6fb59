/*
 * Client platforms with codes 0 to 3, where 0 is unknown; each code matches its declaration order.
 */
package com.ixtavan.callservie.sal.constant;

public enum Platform {
	UNKNOW(0),
	IPHONE(1),
	ANDROID(2),
	PC(3);
	
	private Platform(int code) {
		this.code = code;
	}
	private int code;
	
	public int getPlatformCode(){
		return code;
	}

}
