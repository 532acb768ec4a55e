package com.velridex.client.qiniu;

/**
 * Implements StringMap.Consumer, which declares no methods here.
 */
public class StringMap$1 implements StringMap.Consumer {
}
