/* Stand-in for the old Weibo SDK, which no registry serves. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
