/*
 * Contract for an error code that gives its side, subsystem, platform, number and message.
 * fromCode maps a number back to one of the implementation's codes.
 */
package com.ixtavan.callservie.sal.constant;

public interface UniverseErrorCode {
	ErrorSide getErrorSide();

	Subsystem getSystem();

	Platform getPlatform();

	int getSubsystemErrorCode();

	String getMessage();

	UniverseErrorCode fromCode(int code);
}
