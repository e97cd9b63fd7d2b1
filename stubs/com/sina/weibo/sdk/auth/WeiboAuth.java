/*
 * Stand-in for the old Weibo SDK's sign-in, a service that is not rebuilt here: authorization
 * always ends in the listener's onCancel.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void anthorize(WeiboAuthListener listener) {
		listener.onCancel();
	}
}
