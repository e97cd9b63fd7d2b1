/* Stand-in for the old Weibo SDK, which no registry serves. */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
