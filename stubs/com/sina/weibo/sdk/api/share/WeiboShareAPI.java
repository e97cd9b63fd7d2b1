/*
 * Stand-in for the old Weibo SDK, which no registry serves: it talks to the Weibo client through
 * Intents. The client gets the request's transaction and text; it calls the app back with an
 * Intent carrying errCode and errMsg.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareAPI implements IWeiboShareAPI {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String EXTRA_TRANSACTION = "transaction";
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final String EXTRA_ERR_MSG = "errMsg";

	private final Context context;

	WeiboShareAPI(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp() {
		return isWeiboAppInstalled();
	}

	@Override
	public boolean isWeiboAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** No client can be downloaded here: without one, the download is cancelled. */
	@Override
	public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
		if (!isWeiboAppInstalled()) {
			listener.onCancel();
		}
	}

	@Override
	public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain");
		intent.putExtra(EXTRA_TRANSACTION, request.transaction);
		if (request.multiMessage.textObject != null) {
			intent.putExtra(Intent.EXTRA_TEXT, request.multiMessage.textObject.text);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
		handler.onResponse(response);
		return true;
	}
}
