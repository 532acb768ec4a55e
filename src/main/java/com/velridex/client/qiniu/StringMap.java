package com.velridex.client.qiniu;

import java.util.HashMap;
import java.util.Map;

/**
 * java字符串Map表
 */
public final class StringMap {

    /**
     * 生成stringMap
     */
    public StringMap() {
        // Delegates to the Map constructor with a new empty HashMap.
        this(new HashMap<String, Object>());
    }

    /**
     * 基于已有的Map生成StringMap
     *
     * @param map map的具体实现，一般包括 HashMap、TreeMap等
     */
    public StringMap(Map<String, Object> map) {
    }

    /**
     * Implemented by the anonymous class below.
     */
    public interface Consumer {
    }

    /**
     * Implements StringMap.Consumer, which declares no methods here.
     */
    private static final Consumer CONSUMER = new Consumer() {
    };
}
