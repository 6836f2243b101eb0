/*
 * Runs each of the six SdkService request methods against a local HTTP server started by
 * EidServiceStub under the same appkey. Each call must return the SUCCESS result and an
 * appeidcode, and the two direct-login calls must also return an idhash. All tests share one
 * server, started on a free port before the class runs and stopped after it. The last test shows
 * that a request under another appkey, or an answer whose result was altered after signing, yields
 * null.
 */
package org.valtelin.aptoassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.EIdType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.constants.ESignType;
import org.valtelin.aptoassdk.pojo.parameter.HmacBizDirectLoginParams;
import org.valtelin.aptoassdk.pojo.parameter.HmacBizParams;
import org.valtelin.aptoassdk.pojo.parameter.HmacRNVParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiBizDirectLoginParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiBizParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiRNVParams;
import org.valtelin.aptoassdk.pojo.result.HmacBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.HmacBizResult;
import org.valtelin.aptoassdk.pojo.result.HmacRNVResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizResult;
import org.valtelin.aptoassdk.pojo.result.PkiRNVResult;

import com.sun.net.httpserver.HttpServer;

import eidservice.EidServiceStub;

public class SdkServiceTest {

    private static final String APPKEY = "00112233445566778899AABBCCDDEEFF";
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startService() throws Exception {
        // Port 0 lets the server take any free port, and url is built from the port it actually
        // bound.
        server = EidServiceStub.start(0, APPKEY);
        url = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopService() {
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    /**
     * Builds PKI real-name params with HMAC_SM3 signing and SM4 encryption. The appkey and idnum
     * are arguments so a test can try another key or another person.
     */
    private static PkiRNVParams pkiRNV(String appkey, String idnum) {
        PkiRNVParams p = new PkiRNVParams();
        p.setAppkey(appkey);
        p.setAppId("app");
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SM3);
        p.setEncryptType(EEncryptType.SM4_ECB_PKCS5PADDING);
        p.setIdtype(EIdType.ID_CARD);
        p.setName("张三");
        p.setIdnum(idnum);
        p.setDataToSign("data");
        return p;
    }

    @Test
    public void realNameVerifyPki() {
        PkiRNVResult r = SdkService.requestRNVSignVerifyPKI(pkiRNV(APPKEY, "110101199001011234"), url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        PkiRNVResult other = SdkService.requestRNVSignVerifyPKI(pkiRNV(APPKEY, "110101199001015678"), url);
        assertNotNull(r.getAppeidcode());
        // Two idnums under the same app_id must give two different appeidcodes.
        assertNotEquals(r.getAppeidcode(), other.getAppeidcode());
    }

    @Test
    public void bizVerifyPki() {
        PkiBizParams p = new PkiBizParams();
        p.setAppkey(APPKEY);
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SHA256);
        p.setEncryptType(EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING);
        p.setEidSn("123");
        p.setDataToSign("data");
        PkiBizResult r = SdkService.requestBizSignVerifyPKI(p, url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        assertNotNull(r.getAppeidcode());
    }

    @Test
    public void realNameVerifyHmac() {
        // Neither app id nor idtype is set, yet the call is expected to succeed.
        HmacRNVParams p = new HmacRNVParams();
        p.setAppkey(APPKEY);
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SHA1);
        p.setEncryptType(EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING);
        p.setName("李四");
        p.setIdnum("310101198502025678");
        HmacRNVResult r = SdkService.requestRNVSignVerifyHmac(p, url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        assertNotNull(r.getAppeidcode());
    }

    @Test
    public void bizVerifyHmac() {
        // No encrypt type is given, only idcarrier, and an appeidcode is still expected.
        HmacBizParams p = new HmacBizParams();
        p.setAppkey(APPKEY);
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_MD5);
        p.setIdcarrier("carrier");
        HmacBizResult r = SdkService.requestBizSignVerifyHmac(p, url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        assertNotNull(r.getAppeidcode());
    }

    @Test
    public void directLoginHmac() {
        HmacBizDirectLoginParams p = new HmacBizDirectLoginParams();
        p.setAppkey(APPKEY);
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SM3);
        p.setIdcarrier("carrier");
        HmacBizDirectLoginResult r = SdkService.requestBizDirectLoginHmac(p, url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        assertNotNull(r.getAppeidcode());
        assertNotNull(r.getIdhash());
    }

    @Test
    public void directLoginPki() {
        PkiBizDirectLoginParams p = new PkiBizDirectLoginParams();
        p.setAppkey(APPKEY);
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SM3);
        p.setEidSn("123");
        PkiBizDirectLoginResult r = SdkService.requestBizDirectLoginPKI(p, url);
        assertEquals(EidServiceStub.SUCCESS, r.getResult());
        assertNotNull(r.getAppeidcode());
        assertNotNull(r.getIdhash());
    }

    @Test
    public void otherAppkeyOrChangedAnswerGivesNull() {
        // A key the server does not share gives null for the whole call, not a result that carries
        // an error code.
        assertNull(SdkService.requestRNVSignVerifyPKI(pkiRNV("FFEEDDCCBBAA99887766554433221100", "110101199001011234"), url));

        // Works one level down, sending the built request with EidService.doRequest and keeping
        // the raw answer, so its text can be changed before parsing.
        String answer = EidService.doRequest(ParameterService.buildReqParams(pkiRNV(APPKEY, "110101199001011234")), url);
        assertNotNull(EidService.parsePkiRNVResponse(answer, APPKEY));
        // Swaps the result code in the JSON text and leaves sign untouched. The assertNotEquals
        // confirms the replace matched, since otherwise the null check below would test an
        // unchanged answer.
        String changed = answer.replace("\"result\":\"" + EidServiceStub.SUCCESS + "\"", "\"result\":\"" + EidServiceStub.SIGN_ERROR + "\"");
        assertNotEquals(answer, changed);
        // The altered answer no longer matches its sign, so parsing gives null.
        assertNull(EidService.parsePkiRNVResponse(changed, APPKEY));
    }

}
