package com.ixtavan.callservie.sal.constant;

/**
 * The subsystem an error comes from. Read getSubsystemCode rather than ordinal().
 */
public enum Subsystem {
	UNKNOW(0);

	private Subsystem(int code) {
		this.code = code;
	}

	private int code;

	public int getSubsystemCode(){
		return code;
	}
}
