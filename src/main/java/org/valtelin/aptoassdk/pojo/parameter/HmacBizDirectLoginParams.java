/*
 * Caller-facing input for the HMAC one-click login check. Each field is a plain mutable property
 * behind a getter and setter. Algorithm choices are held as typed enums, not as their string
 * codes. Nothing here validates or defaults a value, so any field the caller does not set stays
 * null.
 */
package org.valtelin.aptoassdk.pojo.parameter;

import org.valtelin.aptoassdk.constants.EEidSignAlgorithm;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.constants.ESignType;

/**
 * 一键登录验签请求参数（HMAC）
 */
public class HmacBizDirectLoginParams {

    /**
     * The example fills this from the command line and also passes the same string to the SM4 and
     * HMAC-SM3 services.
     */
    private String appkey;
    private ESecurityType securityType;
    private ESignType signType;
    /**
     * The example's login call never sets this, so it can be null when the params are sent.
     */
    private EEncryptType encryptType;
    /**
     * The example leaves version, bizSequenceId, extension and attach unset.
     */
    private String version;
    private String appId;
    private String bizSequenceId;
    private String extension;
    private String attach;
    /**
     * This is the only login-specific field the example sets; it uses a fixed carrier string.
     */
    private String idcarrier;
    /**
     * The signing fields below, dataToSign, eidSign and eidSignAlgorithm, are all left unset by
     * the example's login call.
     */
    private String dataToSign;
    private String eidSign;
    /**
     * Being an enum, this field can hold only SM2, HMAC_SM3 or null.
     */
    private EEidSignAlgorithm eidSignAlgorithm;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public ESecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(ESecurityType securityType) {
        this.securityType = securityType;
    }

    public ESignType getSignType() {
        return signType;
    }

    public void setSignType(ESignType signType) {
        this.signType = signType;
    }

    public EEncryptType getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EEncryptType encryptType) {
        this.encryptType = encryptType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBizSequenceId() {
        return bizSequenceId;
    }

    public void setBizSequenceId(String bizSequenceId) {
        this.bizSequenceId = bizSequenceId;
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

    public String getDataToSign() {
        return dataToSign;
    }

    public void setDataToSign(String dataToSign) {
        this.dataToSign = dataToSign;
    }

    public String getEidSign() {
        return eidSign;
    }

    public void setEidSign(String eidSign) {
        this.eidSign = eidSign;
    }

    public EEidSignAlgorithm getEidSignAlgorithm() {
        return eidSignAlgorithm;
    }

    public void setEidSignAlgorithm(EEidSignAlgorithm eidSignAlgorithm) {
        this.eidSignAlgorithm = eidSignAlgorithm;
    }

}
