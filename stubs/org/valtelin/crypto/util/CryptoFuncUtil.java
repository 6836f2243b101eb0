/*
 * Stand-in for the maker's crypto library (org.valtelin.crypto), which can't be had:
 * only the members that the SDK calls, handing the work to BouncyCastle.
 */
package org.valtelin.crypto.util;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class CryptoFuncUtil {

    public static byte[] getStringBytes(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static String getBytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String encodeBytesToBase64(byte[] bytes) {
        return Base64.toBase64String(bytes);
    }

    public static byte[] decodeBase64ToBytes(String str) {
        return Base64.decode(str);
    }

    public static byte[] hexStringToBytes(String hex) {
        return Hex.decode(hex);
    }

}
