/*
 * Saves the uid, token string and expiry time of a Weibo OAuth token into a private
 * SharedPreferences file under fixed keys. Each call overwrites all three values.
 */
package com.bravavan.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把微博 Token 保存到 SharedPreferences
 */
public class AccessTokenKeeper {
	public static final String PREFERENCES_NAME = "com_weibo_token";
	public static final String KEY_UID = "uid";
	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_EXPIRES_IN = "expires_in";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
		// commit() writes synchronously, so the values are on disk when this method returns.
		editor.commit();
	}
}
