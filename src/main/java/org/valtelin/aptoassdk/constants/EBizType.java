/*
 * Lists the six request kinds, each with a string code from "1" to "6" returned by getIndex. The
 * PKI and HMAC variants of each flow have separate codes.
 */
package org.valtelin.aptoassdk.constants;

/**
 * 业务请求类别
 */
public enum EBizType {

    REAL_NAME_SIGN_VERIFY_PKI("1"),	// 实名认证+签名验签（PKI）
    BIZ_SIGN_VERIFY_PKI("2"),	// 业务认证+签名验签（PKI）
    REAL_NAME_SIGN_VERIFY_HMAC("3"),	// 实名认证+签名验签（HMAC）
    BIZ_SIGN_VERIFY_HMAC("4"),	// 业务认证+签名验签（HMAC）
    BIZ_DIRECT_LOGIN_HMAC("5"),	// 一键登录验签（HMAC）
    BIZ_DIRECT_LOGIN_PKI("6");	// 一键登录验签（PKI）

    private String index;

    EBizType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
