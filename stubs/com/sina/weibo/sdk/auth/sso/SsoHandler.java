/* Stand-in for the old Weibo SDK, which no registry serves. */
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
