package com.velridex.client.qiniu;

/**
 * 字符串工具类
 */
public final class StringUtils {
}
