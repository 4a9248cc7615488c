/*
 * Wraps JPush calls for the Unity side behind a shared instance that is made on first use.
 * initPush has to run before tags or alias are sent. Each send passes a fresh sequence number from
 * a counter on the instance that starts at 0. Tags arrive as one comma-separated string and are
 * split, de-duplicated in order, then filtered by JPush.
 */
package com.dalbevel.util;

import cn.jpush.android.api.JPushInterface;

import com.unity3d.player.UnityPlayer;

import java.util.LinkedHashSet;
import java.util.Set;

public class XJPush {
	
	static String TAG = "XJPush";
	
	static XJPush instance = null;
	
	int seq = 0;
	
	public static XJPush Instance(){
		if( instance == null ){
			instance = new XJPush();
		}
		
		return instance;
	}
	
	public void initPush(){
		XLog.Info("Push.InitPush");
		JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(UnityPlayer.currentActivity);     		// 初始化 JPush
	}
	
	Set<String> convertTags(String tags){
		// "a,b,a" splits into three parts, and the set keeps {"a","b"} in first-seen order.
		String[] array = tags.split(",");
		
		Set<String> ret = new LinkedHashSet<String>();
		for(String tag : array){
			ret.add(tag);
		}
		
		//自动过滤掉 空值，null值，以及非法字符。
		return JPushInterface.filterValidTags(ret);
	}
	
	public void setTags(String tags){
		XLog.Info("Push.SetTags");
		Set<String> tag = convertTags(tags);
		JPushInterface.setTags(UnityPlayer.currentActivity, getSeq(), tag);
	}
	
	public void setAlias(String alias){
		XLog.Info("Push.SetAlias");
		JPushInterface.setAlias(UnityPlayer.currentActivity, getSeq(), alias);
	}
	
	public void setTagsAndAlias(String tags, String alias){
		// Two separate calls use two sequence numbers, for example 0 and 1 on the first use.
		setTags(tags);
		setAlias(alias);
	}
	
	int getSeq(){
		return seq++;
	}
	
}
