/*
 * Caller-facing outcome of a PKI real-name check: result, resultDetail and appeidcode in
 * camelCase, the three values the example prints. Unlike the login result, it has no idhash.
 */
package org.valtelin.aptoassdk.pojo.result;

/**
 * 实名认证+签名验签结果（PKI）
 */
public class PkiRNVResult {

    private String result;
    private String resultDetail;
    private String appeidcode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getAppeidcode() {
        return appeidcode;
    }

    public void setAppeidcode(String appeidcode) {
        this.appeidcode = appeidcode;
    }

}
