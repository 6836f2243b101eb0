/*
 * Holds the only ID document type, the resident ID card, which has the code "1".
 */
package org.valtelin.aptoassdk.constants;

/**
 * 证件类型
 */
public enum EIdType {

    ID_CARD("1");	// 居民身份证

    private String index;

    EIdType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
