package com.valrora.shortcut;

/**
 * All six level methods have empty bodies, so calls here do nothing whatever isLog or tag hold.
 */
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
	}
	
	public void d(String msg){
	}
	
	public void i(String msg){
	}
	
	public void w(String msg){
	}
	
	public void e(String msg){
	}
	
	public void wtf(String msg){
	}
}
