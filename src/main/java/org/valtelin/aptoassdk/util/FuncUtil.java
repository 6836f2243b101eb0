/*
 * Builds the text to sign from an object's own fields and decides which values count as empty.
 * strToSign reads every declared field by reflection, sorts the fields by name, and skips static
 * fields, synthetic fields, the field named sign, and any value isEmpty rejects. The rest are
 * joined as name=value pairs separated by &.
 */
package org.valtelin.aptoassdk.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 通用工具
 */
public class FuncUtil {

    /**
     * 判断对象是否为空：null、空字符串、空数组、空Map或JSONObject
     */
    public static boolean isEmpty(Object obj) {
        // JSONNull is treated exactly like a Java null.
        if (obj == null || obj instanceof JSONNull) {
            return true;
        }
        if (obj instanceof String) {
            return ((String) obj).length() == 0;
        }
        // Arrays of any component type, primitive arrays included, are measured with
        // Array.getLength.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // A json-lib null JSONObject counts as empty. A non-null one falls through to the Map
        // check below, since json-lib's JSONObject implements Map.
        if (obj instanceof JSONObject && ((JSONObject) obj).isNullObject()) {
            return true;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Everything else counts as non-empty, including numbers, booleans, enums and
        // whitespace-only strings.
        return false;
    }

    /**
     * 待签名原文：按字段名排序，去掉sign和空值，以name=value用&连接
     */
    public static String strToSign(Object obj) {
        // getDeclaredFields returns only fields declared by this exact class, so inherited fields
        // are never signed.
        Field[] fs = obj.getClass().getDeclaredFields();
        // Sorting fixes the order, because getDeclaredFields has no guaranteed order. The
        // comparison is case-sensitive, so uppercase names sort before lowercase. For example, the
        // fields sign, biz_type and app_id sort to app_id, biz_type, sign, and sign is then
        // skipped.
        Arrays.sort(fs, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (Field f : fs) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || "sign".equals(f.getName())) {
                continue;
            }
            // setAccessible lets private fields be read.
            f.setAccessible(true);
            Object value;
            try {
                value = f.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (isEmpty(value)) {
                continue;
            }
            // The & goes only between entries, so the result has no leading or trailing separator,
            // and an object with no non-empty fields gives "".
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended through String.valueOf with no escaping, so an enum appears by
            // its name rather than its code.
            sb.append(f.getName()).append('=').append(value);
        }
        return sb.toString();
    }

}
