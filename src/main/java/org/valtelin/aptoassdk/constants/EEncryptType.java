/*
 * Maps the two cipher choices to string codes: "1" for 3DES and "2" for SM4, both in ECB mode with
 * PKCS5 padding.
 */
package org.valtelin.aptoassdk.constants;

/**
 * 加密算法类型
 */
public enum EEncryptType {

    TRIPLE_DES_ECB_PKCS5PADDING("1"),	// 3DES/ECB/PKCS5Padding
    SM4_ECB_PKCS5PADDING("2");	// SM4/ECB/PKCS5Padding

    private String index;

    EEncryptType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
