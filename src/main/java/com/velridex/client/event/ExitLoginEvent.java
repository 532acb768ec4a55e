package com.velridex.client.event;

/**
 * 退出登录
 */
public class ExitLoginEvent {
}
