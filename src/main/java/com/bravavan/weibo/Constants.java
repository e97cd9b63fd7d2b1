package com.bravavan.weibo;

/**
 * 定义一些常量
 */
public interface Constants {
    /**
     * 新浪微博 APP key
     */
    String APP_KEY = "YOUR_APP_KEY";

    /**
     * 应用的回调页
     */
    String REDIRECT_URL = "http://www.sina.com.cn/";

    /**
     * 微博授权时，所需要的权限
     */
    String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
}
