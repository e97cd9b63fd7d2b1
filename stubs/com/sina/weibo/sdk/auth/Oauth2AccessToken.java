/*
 * Stand-in for the old Weibo SDK, which no registry serves: a token read from the Bundle that
 * authorization returns.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token;
	private String uid;
	private long expiresTime;

	/** access_token, expires_in (seconds from now) and uid, as strings */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.token = values.getString("access_token");
		accessToken.uid = values.getString("uid");
		String expiresIn = values.getString("expires_in");
		accessToken.expiresTime = System.currentTimeMillis()
				+ (TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn) * 1000);
		return accessToken;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	/** milliseconds */
	public long getExpiresTime() {
		return expiresTime;
	}
}
