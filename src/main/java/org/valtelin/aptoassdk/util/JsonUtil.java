/*
 * Serializes a bean to JSON text with json-lib.
 */
package org.valtelin.aptoassdk.util;

import net.sf.json.JSONObject;

/**
 * JSON工具
 */
public class JsonUtil {

    /**
     * 对象转JSON字符串
     */
    public static String objToJsonStr(Object obj) {
        // json-lib takes property names from the getters, so for example getApp_id produces the
        // key app_id.
        return JSONObject.fromObject(obj).toString();
    }

}
