/*
 * Caller-facing input for the PKI business check combined with signature verification. Each field
 * is a plain mutable property behind a getter and setter, with enums for the security, sign,
 * encrypt and eID signature algorithm choices. In place of the carrier string used by the HMAC
 * login params, it has three eID fields: issuer, issuer serial and eID serial. Nothing is
 * validated or defaulted here, so any field left unset stays null.
 */
package org.valtelin.aptoassdk.pojo.parameter;

import org.valtelin.aptoassdk.constants.EEidSignAlgorithm;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.constants.ESignType;

/**
 * 业务认证+签名验签请求参数（PKI）
 */
public class PkiBizParams {

    /**
     * The example sets this from its second command-line argument and reuses the same value for
     * every request.
     */
    private String appkey;
    private ESecurityType securityType;
    /**
     * The example picks HMAC_SHA256 here, code "2", to show that each request type chooses its own
     * signing algorithm.
     */
    private ESignType signType;
    /**
     * The example pairs this request with 3DES, code "1", while its real-name requests use SM4.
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
     * The example sets all three eID fields: issuer, issuer serial and eID serial.
     */
    private String eidIssuer;
    private String eidIssuerSn;
    private String eidSn;
    /**
     * The example leaves dataToSign, eidSign and eidSignAlgorithm unset for this request, so all
     * three stay null.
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

    public String getEidIssuer() {
        return eidIssuer;
    }

    public void setEidIssuer(String eidIssuer) {
        this.eidIssuer = eidIssuer;
    }

    public String getEidIssuerSn() {
        return eidIssuerSn;
    }

    public void setEidIssuerSn(String eidIssuerSn) {
        this.eidIssuerSn = eidIssuerSn;
    }

    public String getEidSn() {
        return eidSn;
    }

    public void setEidSn(String eidSn) {
        this.eidSn = eidSn;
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
