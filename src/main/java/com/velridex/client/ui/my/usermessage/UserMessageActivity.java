package com.velridex.client.ui.my.usermessage;

/**
 * 消息中心：我的页和推荐页的消息入口，不带类型打开全部消息列表
 */
public class UserMessageActivity extends UserMessageListActivity {
}
