/*
 * Holds a parsed response: a numeric code, a message, a string-to-string map and two int flags,
 * with plain getters and setters and no checks.
 */
package com.torsaria.restoration.entity;

import java.util.Map;

public class AdConfigModel {
	/**
	 * Compare getCode against these three constants; nothing in this class reads them.
	 */
	public static final int SUCCESSCODE = 200; //成功标识
	public static final int USEREXISTCODE = 1;   //用户已存在
	public static final int ERRORCODE = 0;     //错误标识

	private int code;
	private String msg;
	private Map<String, String> obj;
	private int vacation;
	private int closeAd;

	public int getCloseAd() { return closeAd; }

	public int getCode() { return code; }

	public String getMsg() { return msg; }

	public Map<String, String> getObj() { return obj; }

	public int getVacation() { return vacation; }

	public void setCloseAd(int closeAd) { this.closeAd = closeAd; }

	public void setCode(int code) { this.code = code; }

	public void setMsg(String msg) { this.msg = msg; }

	public void setObj(Map<String, String> obj) { this.obj = obj; }

	public void setVacation(int vacation) { this.vacation = vacation; }
}
