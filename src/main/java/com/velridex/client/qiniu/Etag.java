package com.velridex.client.qiniu;

/**
 * Etag
 */
public final class Etag {
}
