/*
 * Maps a fixed set of image and audio formats to a numeric code, a MIME type string and a file
 * extension, and builds four static lookup tables that convert between extension, code and
 * constant. The constants are created before the static block runs, so the block can read their
 * getters. JPG and JPEG share the MIME string image/jpeg but keep separate codes and extensions.
 * Lookups are exact-match map gets and return null for anything not listed.
 */
package com.ixtavan.callservie.sal.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * MIME_TYPE定义 jpg jpeg png mp3 amr wav
 *
 */
public enum MIMEType {
	JPG(1, "image/jpeg", "jpg"), JPEG(2, "image/jpeg", "jpeg"), PNG(3, "image/png", "png"), MP3(4, "audio/mp3", "mp3"),
	AMR(5, "audio/amr", "amr"), WAV(6, "audio/wav", "wav");

	private int code;
	private String type;
	private String extension;
	
	/**
	 * Keyed by the exact lowercase extension, so getType("JPG") or getType(".jpg") finds nothing
	 * and returns null.
	 */
	private static Map<String, MIMEType> extensionToTypeMap = Maps.newHashMap();
	private static Map<String, Integer> extensionToCodeMap = Maps.newHashMap();
	private static Map<Integer, String> codeToExtensionMap = Maps.newHashMap();
	private static Map<Integer, MIMEType> codeToTypeMap = Maps.newHashMap();
	static {
		extensionToTypeMap.put(JPG.getExtension(), JPG);
		extensionToTypeMap.put(JPEG.getExtension(), JPEG);
		extensionToTypeMap.put(PNG.getExtension(), PNG);
		extensionToTypeMap.put(MP3.getExtension(), MP3);
		extensionToTypeMap.put(AMR.getExtension(), AMR);
		extensionToTypeMap.put(WAV.getExtension(), WAV);
		
		extensionToCodeMap.put(JPG.getExtension(), JPG.getCode());
		extensionToCodeMap.put(JPEG.getExtension(), JPEG.getCode());
		extensionToCodeMap.put(PNG.getExtension(), PNG.getCode());
		extensionToCodeMap.put(MP3.getExtension(), MP3.getCode());
		extensionToCodeMap.put(AMR.getExtension(), AMR.getCode());
		extensionToCodeMap.put(WAV.getExtension(), WAV.getCode());
		
		codeToExtensionMap.put(JPG.getCode(), JPG.getExtension());
		codeToExtensionMap.put(JPEG.getCode(), JPEG.getExtension());
		codeToExtensionMap.put(PNG.getCode(), PNG.getExtension());
		codeToExtensionMap.put(MP3.getCode(), MP3.getExtension());
		codeToExtensionMap.put(AMR.getCode(), AMR.getExtension());
		codeToExtensionMap.put(WAV.getCode(), WAV.getExtension());
		
		codeToTypeMap.put(JPG.getCode(), JPG);
		codeToTypeMap.put(JPEG.getCode(), JPEG);
		codeToTypeMap.put(PNG.getCode(), PNG);
		codeToTypeMap.put(MP3.getCode(), MP3);
		codeToTypeMap.put(AMR.getCode(), AMR);
		codeToTypeMap.put(WAV.getCode(), WAV);
	}
	

	MIMEType(int code, String type, String extension) {
		this.code = code;
		this.type = type;
		this.extension = extension;
	}

	public int getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getExtension() {
		return extension;
	}
	
	/**
	 * Static overload of the instance getType(): this one takes an extension and returns the enum
	 * constant, while the instance method returns the MIME string, so getType("png") gives PNG,
	 * whose getType() is image/png.
	 */
	public static MIMEType getType(String extension) {
		return extensionToTypeMap.get(extension);
	}
	
	/**
	 * Returns a boxed Integer that is null for an unknown extension, so unboxing the result into
	 * an int throws NullPointerException.
	 */
	public static Integer getCode(String extension) {
		return extensionToCodeMap.get(extension);
	}
	
	public static String getExtension(Integer code) {
		return codeToExtensionMap.get(code);
	}
	
	public static MIMEType getMimeType(Integer code) {
		return codeToTypeMap.get(code);
	}
}
