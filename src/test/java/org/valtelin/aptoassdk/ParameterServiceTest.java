/*
 * Checks ParameterService.buildReqParams on real-name HMAC parameters. A built request carries a
 * sign that CryptoUtil.verifySoftSign accepts with the same appkey and the request's own
 * sign_factor, and that sign stops verifying once app_id changes. Its user_id_info decrypts back
 * to the given name and idnum. The second test covers the cases where the build gives null instead
 * of a request.
 */
package org.valtelin.aptoassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.EIdType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.constants.ESignType;
import org.valtelin.aptoassdk.pojo.parameter.HmacRNVParams;
import org.valtelin.aptoassdk.pojo.request.HmacRNVReq;
import org.valtelin.aptoassdk.util.CryptoUtil;
import org.valtelin.aptoassdk.util.FuncUtil;

public class ParameterServiceTest {

    /**
     * Thirty-two hex digits, and signing, verifying and decrypting below all use this one key.
     */
    private static final String APPKEY = "00112233445566778899AABBCCDDEEFF";

    private static HmacRNVParams params() {
        HmacRNVParams p = new HmacRNVParams();
        p.setAppkey(APPKEY);
        p.setAppId("app");
        p.setSecurityType(ESecurityType.SKEY);
        p.setSignType(ESignType.HMAC_SHA256);
        p.setEncryptType(EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING);
        p.setIdtype(EIdType.ID_CARD);
        p.setName("张三");
        p.setIdnum("110101199001011234");
        return p;
    }

    @Test
    public void requestIsSignedAndCarriesEncryptedIdentity() {
        HmacRNVReq req = ParameterService.buildReqParams(params());
        String signFactor = req.getSecurity_factor().getString("sign_factor");
        // FuncUtil.strToSign rebuilds the signed text from the request, which is then verified.
        // After app_id is changed the same sign must fail, so app_id is part of what is signed.
        assertTrue(CryptoUtil.verifySoftSign(APPKEY, FuncUtil.strToSign(req), req.getSign_type(), signFactor, req.getSign()));
        req.setApp_id("other");
        assertFalse(CryptoUtil.verifySoftSign(APPKEY, FuncUtil.strToSign(req), req.getSign_type(), signFactor, req.getSign()));

        // user_id_info is cipher text under the request's encrypt_factor, and it decrypts to JSON
        // with name and idnum.
        JSONObject idInfo = JSONObject.fromObject(CryptoUtil.decryptSoft(APPKEY, req.getUser_id_info(),
                req.getEncrypt_type(), req.getSecurity_factor().getString("encrypt_factor")));
        assertEquals("张三", idInfo.getString("name"));
        assertEquals("110101199001011234", idInfo.getString("idnum"));
    }

    @Test
    public void refusesIncompleteParams() {
        HmacRNVParams p = params();
        p.setAppkey(null);
        assertNull(ParameterService.buildReqParams(p));
        p = params();
        p.setSecurityType(null);
        assertNull(ParameterService.buildReqParams(p));
        p = params();
        p.setSignType(null);
        assertNull(ParameterService.buildReqParams(p));
        p = params();
        p.setEncryptType(null);
        assertNull(ParameterService.buildReqParams(p));
        // The encrypt type is still null here. With name and idnum set the build gave null, but
        // with only idcarrier and no identity data it succeeds.
        p.setIdtype(null);
        p.setName(null);
        p.setIdnum(null);
        p.setIdcarrier("carrier");
        assertNotNull(ParameterService.buildReqParams(p));
    }

}
