package com.velridex.client.qiniu;

import java.nio.charset.Charset;

/**
 * SDK 常量

 */
public final class Constants {
    /**
     * UTF-8 字符集
     */
    static {
        // UTF-8 is a charset every Java platform must support, so this lookup does not throw.
        Charset.forName("UTF-8");
    }
}
