/*
 * Tests the cipher and HMAC classes against the CryptoUtil soft functions in both directions: what
 * one side encrypts or signs, the other decrypts or verifies. This covers SM4 and 3DES in ECB mode
 * with padding, and HMAC over MD5, SHA-1, SHA-256 and SM3. Each check uses the same appkey and
 * factor on both sides. The last test pins the exception thrown for an appkey of 31 hex digits,
 * for a factor with a non-hex digit and for empty text.
 */
package org.valtelin.aptoassdk.service.dataprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.ESignType;
import org.valtelin.aptoassdk.service.dataprotection.secrecy.impl.S3DesEcbPkcs5Sec;
import org.valtelin.aptoassdk.service.dataprotection.secrecy.impl.SSm4EcbPkcs5Sec;
import org.valtelin.aptoassdk.service.dataprotection.sign.ISignService;
import org.valtelin.aptoassdk.service.dataprotection.sign.impl.SHmacMd5Sign;
import org.valtelin.aptoassdk.service.dataprotection.sign.impl.SHmacSha1Sign;
import org.valtelin.aptoassdk.service.dataprotection.sign.impl.SHmacSha256Sign;
import org.valtelin.aptoassdk.service.dataprotection.sign.impl.SHmacSm3Sign;
import org.valtelin.aptoassdk.util.CryptoUtil;

public class DataProtectionTest {

    private static final String APPKEY = "00112233445566778899AABBCCDDEEFF";
    /**
     * Sixteen hex digits, and a copy with one non-hex digit is refused in the last test.
     */
    private static final String FACTOR = "0123456789ABCDEF";
    /**
     * Holds Chinese and ASCII characters, so the round trips run over multi-byte text.
     */
    private static final String TEXT = "身份信息 idnum=110101199001011234";

    @Test
    public void encryptedTextComesBackFromDecryptSoft() {
        String sm4 = new SSm4EcbPkcs5Sec(APPKEY, FACTOR).encryptToBase64(TEXT);
        String des = new S3DesEcbPkcs5Sec(APPKEY, FACTOR).encryptToBase64(TEXT);
        // The same text, key and factor give different cipher text under the two algorithms.
        assertNotEquals(sm4, des);
        assertEquals(TEXT, CryptoUtil.decryptSoft(APPKEY, sm4, EEncryptType.SM4_ECB_PKCS5PADDING.getIndex(), FACTOR));
        assertEquals(TEXT, CryptoUtil.decryptSoft(APPKEY, des, EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex(), FACTOR));
        // The other direction: output of encryptSoft decrypts with SSm4EcbPkcs5Sec.
        assertEquals(TEXT, new SSm4EcbPkcs5Sec(APPKEY, FACTOR).decryptFromBase64(
                CryptoUtil.encryptSoft(APPKEY, TEXT, EEncryptType.SM4_ECB_PKCS5PADDING.getIndex(), FACTOR)));
    }

    @Test
    public void signatureVerifiesAndFailsForChangedText() {
        ISignService[] signers = {new SHmacMd5Sign(APPKEY, FACTOR), new SHmacSha1Sign(APPKEY, FACTOR),
                new SHmacSha256Sign(APPKEY, FACTOR), new SHmacSm3Sign(APPKEY, FACTOR)};
        // Matched to signers by index, so types[i] must name the algorithm of signers[i].
        ESignType[] types = {ESignType.HMAC_MD5, ESignType.HMAC_SHA1, ESignType.HMAC_SHA256, ESignType.HMAC_SM3};
        for (int i = 0; i < signers.length; i++) {
            String sign = signers[i].createSignBase64(TEXT);
            assertTrue(types[i].name(), CryptoUtil.verifySoftSign(APPKEY, TEXT, types[i].getIndex(), FACTOR, sign));
            // Appending one character to the text must make verification fail.
            assertFalse(types[i].name(), CryptoUtil.verifySoftSign(APPKEY, TEXT + ".", types[i].getIndex(), FACTOR, sign));
            // A sign from CryptoUtil.createSoftSign must verify with the class as well.
            assertTrue(types[i].name(), signers[i].verifySignBase64(
                    CryptoUtil.createSoftSign(APPKEY, TEXT, types[i].getIndex(), FACTOR), TEXT));
        }
    }

    @Test
    public void refusesBadAppkeyFactorAndEmptyText() {
        try {
            new SHmacSm3Sign("00112233445566778899AABBCCDDEEF", FACTOR).createSignBase64(TEXT);
            // Reached only when no exception was thrown. The catch below takes only
            // IllegalArgumentException, so this AssertionError fails the test.
            throw new AssertionError("appkey of 31 hex digits taken");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new SSm4EcbPkcs5Sec(APPKEY, "0123456789ABCDEG").encryptToBase64(TEXT);
            throw new AssertionError("factor with a non-hex digit taken");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Empty text fails with NullPointerException, unlike the key and factor checks, which
            // throw IllegalArgumentException.
            new S3DesEcbPkcs5Sec(APPKEY, FACTOR).encryptToBase64("");
            throw new AssertionError("empty text taken");
        } catch (NullPointerException expected) {
        }
    }

}
