/*
 * Command-line demo that takes a request URL and an appkey, builds each of six request parameter
 * objects, and sends them one after another to that same URL through SdkService's static methods.
 * After each call it prints the result, the detail and the appeidcode, and for the two login calls
 * also the idhash. It then uses the appkey with a fixed factor to run text through SM4 encryption
 * and back, and to create and check an HMAC-SM3 signature. The calls share no state except url and
 * appkey.
 */
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.valtelin.aptoassdk.SdkService;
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
import org.valtelin.aptoassdk.service.dataprotection.secrecy.ISecrecyService;
import org.valtelin.aptoassdk.service.dataprotection.secrecy.impl.SSm4EcbPkcs5Sec;
import org.valtelin.aptoassdk.service.dataprotection.sign.ISignService;
import org.valtelin.aptoassdk.service.dataprotection.sign.impl.SHmacSm3Sign;

/**
 * An application's use of the SDK: java Example <requestUrl> <appkey>
 */
public class Example {

    public static void main(String[] args) {
        // BasicConfigurator sends log4j output to the console, and setting the root level to WARN
        // keeps lower-level logging from mixing with the printed results.
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.WARN);
        // Both arguments are required; with fewer than two, this line throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        String url = args[0];
        String appkey = args[1];

        PkiRNVParams pkiRNV = new PkiRNVParams();
        pkiRNV.setAppkey(appkey);
        pkiRNV.setAppId("demo-app");
        // The enums carry string codes through getIndex; here HMAC_SM3 is "4" and
        // SM4_ECB_PKCS5PADDING is "2".
        pkiRNV.setSecurityType(ESecurityType.SKEY);
        pkiRNV.setSignType(ESignType.HMAC_SM3);
        pkiRNV.setEncryptType(EEncryptType.SM4_ECB_PKCS5PADDING);
        pkiRNV.setIdtype(EIdType.ID_CARD);
        pkiRNV.setName("张三");
        pkiRNV.setIdnum("110101199001011234");
        pkiRNV.setDataToSign("hello");
        PkiRNVResult r1 = SdkService.requestRNVSignVerifyPKI(pkiRNV, url);
        System.out.println("RNV PKI:  " + r1.getResult() + " " + r1.getResultDetail() + " appeidcode=" + r1.getAppeidcode());

        PkiBizParams pkiBiz = new PkiBizParams();
        pkiBiz.setAppkey(appkey);
        pkiBiz.setAppId("demo-app");
        pkiBiz.setSecurityType(ESecurityType.SKEY);
        // Each request picks its own algorithms: this one uses HMAC-SHA256 with 3DES, where the
        // real-name request above uses HMAC-SM3 with SM4.
        pkiBiz.setSignType(ESignType.HMAC_SHA256);
        pkiBiz.setEncryptType(EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING);
        pkiBiz.setEidIssuer("demo-ca");
        pkiBiz.setEidIssuerSn("01");
        pkiBiz.setEidSn("1234567890");
        PkiBizResult r2 = SdkService.requestBizSignVerifyPKI(pkiBiz, url);
        System.out.println("Biz PKI:  " + r2.getResult() + " " + r2.getResultDetail() + " appeidcode=" + r2.getAppeidcode());

        HmacRNVParams hmacRNV = new HmacRNVParams();
        hmacRNV.setAppkey(appkey);
        hmacRNV.setAppId("demo-app");
        hmacRNV.setSecurityType(ESecurityType.SKEY);
        hmacRNV.setSignType(ESignType.HMAC_SHA1);
        hmacRNV.setEncryptType(EEncryptType.SM4_ECB_PKCS5PADDING);
        hmacRNV.setIdtype(EIdType.ID_CARD);
        hmacRNV.setName("李四");
        hmacRNV.setIdnum("310101198502025678");
        HmacRNVResult r3 = SdkService.requestRNVSignVerifyHmac(hmacRNV, url);
        System.out.println("RNV HMAC: " + r3.getResult() + " " + r3.getResultDetail() + " appeidcode=" + r3.getAppeidcode());

        HmacBizParams hmacBiz = new HmacBizParams();
        hmacBiz.setAppkey(appkey);
        hmacBiz.setAppId("demo-app");
        hmacBiz.setSecurityType(ESecurityType.SKEY);
        // No encrypt type is set for this request or for the two login requests below, so their
        // encryptType fields stay null.
        hmacBiz.setSignType(ESignType.HMAC_MD5);
        hmacBiz.setIdcarrier("carrier-0001");
        HmacBizResult r4 = SdkService.requestBizSignVerifyHmac(hmacBiz, url);
        System.out.println("Biz HMAC: " + r4.getResult() + " " + r4.getResultDetail() + " appeidcode=" + r4.getAppeidcode());

        HmacBizDirectLoginParams hmacLogin = new HmacBizDirectLoginParams();
        hmacLogin.setAppkey(appkey);
        hmacLogin.setAppId("demo-app");
        hmacLogin.setSecurityType(ESecurityType.SKEY);
        hmacLogin.setSignType(ESignType.HMAC_SM3);
        hmacLogin.setIdcarrier("carrier-0001");
        HmacBizDirectLoginResult r5 = SdkService.requestBizDirectLoginHmac(hmacLogin, url);
        System.out.println("Login HMAC: " + r5.getResult() + " " + r5.getResultDetail() + " appeidcode=" + r5.getAppeidcode()
                + " idhash=" + r5.getIdhash());

        PkiBizDirectLoginParams pkiLogin = new PkiBizDirectLoginParams();
        pkiLogin.setAppkey(appkey);
        pkiLogin.setAppId("demo-app");
        pkiLogin.setSecurityType(ESecurityType.SKEY);
        pkiLogin.setSignType(ESignType.HMAC_SM3);
        // The eID serial number is the only login-specific field set here; eidIssuer and the
        // signing fields stay null.
        pkiLogin.setEidSn("1234567890");
        PkiBizDirectLoginResult r6 = SdkService.requestBizDirectLoginPKI(pkiLogin, url);
        System.out.println("Login PKI:  " + r6.getResult() + " " + r6.getResultDetail() + " appeidcode=" + r6.getAppeidcode()
                + " idhash=" + r6.getIdhash());

        // The factor is a 16-character string. The same appkey and factor are given to both the
        // cipher service and the sign service.
        String factor = "0123456789ABCDEF";
        ISecrecyService secrecy = new SSm4EcbPkcs5Sec(appkey, factor);
        String cipher = secrecy.encryptToBase64("secret text");
        // The cipher is decrypted with the same object that produced it, so the printed pair lets
        // the round trip be checked by eye.
        System.out.println("SM4 encrypt: " + cipher + " -> decrypt: " + secrecy.decryptFromBase64(cipher));
        ISignService signer = new SHmacSm3Sign(appkey, factor);
        String sign = signer.createSignBase64("text to sign");
        // The signature is checked twice: once against the exact text it was made from, and once
        // against that text with one extra character.
        System.out.println("HMAC-SM3 sign: " + sign + " -> verify: " + signer.verifySignBase64(sign, "text to sign")
                + ", changed text: " + signer.verifySignBase64(sign, "text to sign!"));
    }

}
