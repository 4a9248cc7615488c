/*
 * Provides two kinds of logging. The lowercase methods write to the Android log only when their
 * bit is set in the level mask. The capitalized methods forward text to the Unity object
 * "GameManager" with no level check.
 */
package com.dalbevel.util;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

//日志库
public final class XLog {

	static String objectName = "GameManager";
	
	public static int NONE	= 0;
	public static int DEBUG	= 1;
	public static int INFO	= 2;
	public static int WARN	= 4;
	public static int ERROR = 8;
	/**
	 * 1|2|4|8 evaluates to 15, so with the default level every check below passes.
	 */
	public static int ALL	= DEBUG | INFO | WARN | ERROR;
	
	static int _level		= ALL;
	
	public static void setLevel(int level){
		// The argument is a bit mask; NONE turns off every lowercase method, and DEBUG|ERROR keeps
		// just those two.
		_level = level;
	}
	
	static boolean isLevel(int level){
		// Every bit of level must be set in the mask: with _level 9 (DEBUG|ERROR), WARN gives
		// 9&4=0, which is not 4, so the check is false, while ERROR gives 9&8=8, so it is true.
		return (_level & level) == (level);
	}
	
	public static void i(String tag, String msg){
		if( isLevel(INFO) ){
			Log.i(tag, msg);
		}
	}
	
	public static void d(String tag, String msg){
		if( isLevel(DEBUG) ){
			Log.d(tag, msg);
		}
	}
	
	public static void e(String tag, String msg){
		if( isLevel(ERROR) ){
			Log.e(tag, msg);
		}
	}
	
	public static void w(String tag, String msg){
		if( isLevel(WARN) ){
			Log.w(tag, msg);
		}
	}
	
	//错误信息
	public static void Error(String msg){
		UnityPlayer.UnitySendMessage(objectName, "LogError", msg);
	}
	//普通文本
	public static void Info(String msg){
		UnityPlayer.UnitySendMessage(objectName, "LogInfo", msg);
	}
	//警告信息
	public static void Warning(String msg){
		UnityPlayer.UnitySendMessage(objectName, "LogWarning", msg);
	}
}
