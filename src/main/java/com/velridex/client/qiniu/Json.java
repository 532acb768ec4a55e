package com.velridex.client.qiniu;

/**
 * Json 格式化工具
 */
public final class Json {
}
