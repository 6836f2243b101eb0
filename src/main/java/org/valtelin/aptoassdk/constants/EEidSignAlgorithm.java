/*
 * Maps the two eID signature algorithms, SM2 and HMAC-SM3, to the codes "1" and "2".
 */
package org.valtelin.aptoassdk.constants;

/**
 * 待验签名算法
 */
public enum EEidSignAlgorithm {

    SM2("1"),	// SM2（PKI）
    HMAC_SM3("2");	// HMAC-SM3（HMAC）

    private String index;

    EEidSignAlgorithm(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
