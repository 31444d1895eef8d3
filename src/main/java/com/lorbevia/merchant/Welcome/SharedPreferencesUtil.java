/*
 * Reads and writes boolean flags in the private preference file named by spFileName, with
 * FIRST_OPEN as one of its keys. Each call opens the file by name again, and putBoolean writes
 * synchronously through commit, so a later getBoolean sees the new value.
 */
package com.lorbevia.merchant.Welcome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	private final static String spFileName = "welcomePage";
	public final static String FIRST_OPEN="first_open";
	public static Boolean getBoolean(Context context,String strKey,Boolean strDefault){
		SharedPreferences setPreferences = context.getSharedPreferences(spFileName,
				Activity.MODE_PRIVATE);
		Boolean result = setPreferences.getBoolean(strKey, strDefault);
		return result;
	}
	public static void putBoolean(Context context,String strKey,Boolean strData){
		SharedPreferences activityPreferences = context.getSharedPreferences(spFileName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = activityPreferences.edit();
		editor.putBoolean(strKey, strData);
		editor.commit();
	}
}
