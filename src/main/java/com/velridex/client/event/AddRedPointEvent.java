package com.velridex.client.event;

/**
 * 有新消息，刷新未读消息数
 */
public class AddRedPointEvent {
}
