/*
 * Who caused an error. SERVER is declared before CLIENT, so ordinal() does not equal the code; use
 * getErrorSideCode.
 */
package com.ixtavan.callservie.sal.constant;

public enum ErrorSide {
	UNKNOW(0),
	SERVER(2), 
	CLIENT(1);
	
	private ErrorSide(int code) {
		this.code = code;
	}

	private int code;
	
	public int getErrorSideCode(){
		return code;
	}
}
