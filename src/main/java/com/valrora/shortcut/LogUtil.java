/*
 * Wraps android.util.Log under one fixed tag, with an on/off switch chosen at construction. Each
 * of the six level methods passes the message to the matching Log call only when that switch is
 * true, and drops it otherwise.
 */
package com.valrora.shortcut;

import android.util.Log;

public final class LogUtil {
	
	private static final boolean DEBUG = false;
	
	private final boolean isLog;
	private final String tag;
	
	/**
	 * 创建日志类
	 * @param isLog 日志开关
	 * @param tag
	 */
	public LogUtil(boolean isLog, String tag){
		this.isLog = isLog;
		this.tag = tag;
	}
	
	public void v(String msg){
		if (isLog) {
			Log.v(tag, msg);
		}
	}
	
	public void d(String msg){
		if (isLog) {
			Log.d(tag, msg);
		}
	}
	
	public void i(String msg){
		if (isLog) {
			Log.i(tag, msg);
		}
	}
	
	public void w(String msg){
		if (isLog) {
			Log.w(tag, msg);
		}
	}
	
	public void e(String msg){
		if (isLog) {
			Log.e(tag, msg);
		}
	}
	
	public void wtf(String msg){
		if (isLog) {
			Log.wtf(tag, msg);
		}
	}
}
