/*
 * Maps four HMAC variants to the string codes "1" to "4": SHA1, SHA256, MD5 and SM3, in that
 * order.
 */
package org.valtelin.aptoassdk.constants;

/**
 * 签名算法类型
 */
public enum ESignType {

    HMAC_SHA1("1"),	// HMAC-SHA1
    HMAC_SHA256("2"),	// HMAC-SHA256
    HMAC_MD5("3"),	// HMAC-MD5
    HMAC_SM3("4");	// HMAC-SM3

    private String index;

    ESignType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
