/*
 * Caller-facing outcome of a PKI one-click login. It holds the result and its detail, an
 * appeidcode, and an idhash that PkiRNVResult lacks. The example prints all four values.
 */
package org.valtelin.aptoassdk.pojo.result;

/**
 * 一键登录验签结果（PKI）
 */
public class PkiBizDirectLoginResult {

    private String result;
    private String resultDetail;
    private String appeidcode;
    private String idhash;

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

    public String getIdhash() {
        return idhash;
    }

    public void setIdhash(String idhash) {
        this.idhash = idhash;
    }

}
