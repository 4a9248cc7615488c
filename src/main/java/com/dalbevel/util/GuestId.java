/*
 * Keeps one random guest id per install in two places: a SharedPreferences value under key "uuid"
 * and a file "<filename>.game" in a folder on external storage. getGuestId tries preferences
 * first, then the file, and only when both give "" makes a new UUID and writes it to both; an id
 * found in the file is copied back into preferences. setContext must be called before the other
 * public methods, because they use its context and the names it derives. cleanGuestId blanks the
 * preference and deletes the file, so the next getGuestId makes a new id.
 */
package com.dalbevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class GuestId {

	private String PREFS_NAME = "";  
	/**
	 * Built once when the object is made; it is the storage root plus one folder level.
	 */
	private String filepath = Environment.getExternalStorageDirectory().getPath() + "/" + "examplestudio";//路径  
	private String gamefilename = "";  //文件名
	private Context context = null;
	
	/**
	 * One argument names both stores: "guest" gives preferences "guest" and file "guest.game".
	 */
	public void setContext(Context c, String filename){
		context = c;
		PREFS_NAME = filename;
		gamefilename = filename + ".game";
	}
	
	private String generateUUID(){
		return UUID.randomUUID().toString();
	}
	
	private boolean isExternalStorageWritable() {  
	    String state = Environment.getExternalStorageState();  
	    if (Environment.MEDIA_MOUNTED.equals(state)) {  
	        return true;  
	    }  
	    return false;  
	}  
	/* Checks if external storage is available to at least read */  
	private boolean isExternalStorageReadable() {  
	    String state = Environment.getExternalStorageState();  
	    if (Environment.MEDIA_MOUNTED.equals(state) ||  
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {  
	        return true;  
	    }  
	    return false;  
	}  
	
	public void setStorageUUID(String uuid){
		// When storage is not writable the id is kept only in preferences.
		if(!isExternalStorageWritable()){
			XLog.e("no write right ---->", "error");
			return ;
		}
		File fpath = new File(filepath);
		if(!fpath.exists()){
			// mkdir makes only the last path level, which is enough here because the parent is the
			// storage root.
			fpath.mkdir();//创建文件夹
			XLog.d("mkdir---->", "success");
		}
		
		String fullpath = fpath + "/" + gamefilename;
		
		File file = new File(fullpath);  
		// A file that holds an id is never overwritten, so a stored id stays the same after later
		// calls; an empty one, left by a failed write, gets this id.
		if(!file.exists() || file.length() == 0){ 
			try{  
				// createNewFile returns false without an error when an empty file is already
				// there; the stream below then writes into it.
				file.createNewFile();//创建文件  
				FileOutputStream fos = new FileOutputStream(file);  
				try{
					fos.write(uuid.getBytes());//写入内容  
				}finally{
					fos.close();  
				}
			}catch(IOException e){  
				XLog.e("createNewfile---->", "error");
			}  
		}  
	}
	
	private String getStorageUUID(){
		// "" from here means "no stored id" to getGuestId, so unreadable storage leads to the next
		// fallback.
		if(!isExternalStorageReadable()){
			return "";
		}
		String str = "";  
		try{  
			File file = new File(filepath + "/" + gamefilename);  
			if(file.isFile() && file.exists()){  
				FileReader fr = new FileReader(file);  
				BufferedReader br = new BufferedReader(fr);  
				// Only the first line is read. The file holds the bare UUID with no newline; an
				// empty file reads as "".
				try{
					str = br.readLine();  
				}finally{
					fr.close();  
				}
				// readLine returns null on an empty file, and this turns it into the same ""
				// marker.
				if(str == null){
					str = "";
				}
			}else{  
				System.out.println("找不到指定的文件");  
			}
		}catch (Exception e) {  
			// Read errors are printed, not thrown; the method returns str, which starts as "".
			System.out.println("读取文件内容出错");  
			e.printStackTrace();  
		}  
		return str;  
	}
	
	public void setSharedPreference(String uuid){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = settings.edit();  
		editor.putString("uuid", uuid); 
		editor.commit();
	}
	
	public String getGuestId(){
		String uuid = "";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		uuid = settings.getString("uuid", "");
		
		// An empty string is the "absent" marker, so the "" that cleanGuestId stores counts as
		// missing.
		if(uuid.equals("")){
			uuid = getStorageUUID();
			if(uuid.equals("")){
				uuid = generateUUID();
				setSharedPreference(uuid);
				setStorageUUID(uuid);
				XLog.d("get new uuid success", uuid);
			}else{
				// Copying the file's id back makes the next call take the fast preferences branch.
				setSharedPreference(uuid);
				XLog.d("get uuid from file success", uuid);
			}
		}else{
			XLog.d("get uuid from sharedPreference success", uuid);
		}
		
		return uuid;  
	}
	
	public void cleanGuestId(){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit();  
		// Stores "" instead of removing the key; getGuestId treats both cases the same way.
		editor.putString("uuid", ""); 
		editor.commit();
		XLog.d("clear sharedPreferences uuid success", "success");
		
		File file = new File(filepath + "/" + gamefilename);  
		if(file.exists() && file.isFile()){ 
			file.delete();
		}
	}
}
