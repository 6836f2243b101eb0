/*
 * Wire-level response for the PKI business check. Its snake_case fields match the response keys,
 * and it carries its own sign and a security_factor JSON object alongside the result, the detail
 * and a string user_info.
 */
package org.valtelin.aptoassdk.pojo.response;

import net.sf.json.JSONObject;

/**
 * 业务认证+签名验签响应（PKI）
 */
public class PkiBizRes {

    private String result;
    private String result_detail;
    private String security_type;
    /**
     * This is a json-lib JSONObject, so FuncUtil.isEmpty treats it as empty when it is a null
     * object or has no entries.
     */
    private JSONObject security_factor;
    private String sign_type;
    private String encrypt_type;
    /**
     * The value is kept as a plain string, and this class does nothing further with it.
     */
    private String user_info;
    /**
     * Because the field is named sign, strToSign run on this object leaves it out and signs only
     * the remaining non-empty fields, in name order.
     */
    private String sign;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_detail() {
        return result_detail;
    }

    public void setResult_detail(String result_detail) {
        this.result_detail = result_detail;
    }

    public String getSecurity_type() {
        return security_type;
    }

    public void setSecurity_type(String security_type) {
        this.security_type = security_type;
    }

    public JSONObject getSecurity_factor() {
        return security_factor;
    }

    public void setSecurity_factor(JSONObject security_factor) {
        this.security_factor = security_factor;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getEncrypt_type() {
        return encrypt_type;
    }

    public void setEncrypt_type(String encrypt_type) {
        this.encrypt_type = encrypt_type;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
