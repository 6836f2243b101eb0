/*
 * Wire-level request for the HMAC business check, with snake_case fields that double as signing
 * keys and, through the getters, as JSON keys. FuncUtil.strToSign reads the fields here by name in
 * sorted order, skips sign and any empty value, and joins the rest as name=value pairs. For
 * example, with only app_id "demo-app" and biz_type "4" set, it yields
 * "app_id=demo-app&biz_type=4". Renaming a field therefore changes both the signed text and the
 * JSON key.
 */
package org.valtelin.aptoassdk.pojo.request;

import net.sf.json.JSONObject;

/**
 * 业务认证+签名验签请求（HMAC）
 */
public class HmacBizReq {

    private String version;
    private String app_id;
    /**
     * The type is a String, so a request kind is stored as its code, such as "4" for
     * BIZ_SIGN_VERIFY_HMAC. The same holds for the encrypt, sign and security type fields below.
     */
    private String biz_type;
    private String biz_time;
    private String biz_sequence_id;
    /**
     * In the sign string this JSON object is appended through its toString. It is dropped when it
     * is null, a JSON null object, or an empty map.
     */
    private JSONObject security_factor;
    private String encrypt_type;
    private String sign_type;
    private String security_type;
    private String extension;
    private String attach;
    private String idcarrier;
    private String data_to_sign;
    private String eid_sign;
    private String eid_sign_algorithm;
    /**
     * Because this field is named sign, strToSign always skips it, so it can hold the signature
     * over the other fields without feeding into that signature.
     */
    private String sign;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getBiz_time() {
        return biz_time;
    }

    public void setBiz_time(String biz_time) {
        this.biz_time = biz_time;
    }

    public String getBiz_sequence_id() {
        return biz_sequence_id;
    }

    public void setBiz_sequence_id(String biz_sequence_id) {
        this.biz_sequence_id = biz_sequence_id;
    }

    public JSONObject getSecurity_factor() {
        return security_factor;
    }

    public void setSecurity_factor(JSONObject security_factor) {
        this.security_factor = security_factor;
    }

    public String getEncrypt_type() {
        return encrypt_type;
    }

    public void setEncrypt_type(String encrypt_type) {
        this.encrypt_type = encrypt_type;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSecurity_type() {
        return security_type;
    }

    public void setSecurity_type(String security_type) {
        this.security_type = security_type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getIdcarrier() {
        return idcarrier;
    }

    public void setIdcarrier(String idcarrier) {
        this.idcarrier = idcarrier;
    }

    public String getData_to_sign() {
        return data_to_sign;
    }

    public void setData_to_sign(String data_to_sign) {
        this.data_to_sign = data_to_sign;
    }

    public String getEid_sign() {
        return eid_sign;
    }

    public void setEid_sign(String eid_sign) {
        this.eid_sign = eid_sign;
    }

    public String getEid_sign_algorithm() {
        return eid_sign_algorithm;
    }

    public void setEid_sign_algorithm(String eid_sign_algorithm) {
        this.eid_sign_algorithm = eid_sign_algorithm;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
