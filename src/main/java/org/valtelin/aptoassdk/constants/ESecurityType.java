/*
 * Holds the only security scheme, the software key, which has the code "1".
 */
package org.valtelin.aptoassdk.constants;

/**
 * 安全方案类型
 */
public enum ESecurityType {

    SKEY("1");	// 软件密钥

    private String index;

    ESecurityType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
