package com.velridex.client.qiniu;

/**
 * 将字符串 Base64 编码
 */
public final class UrlSafeBase64 {
}
