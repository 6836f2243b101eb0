/*
 * Encrypts text to Base64 and decrypts it back with SM4 in ECB mode with PKCS5 padding, keyed by
 * the key SBase derives from the appkey and encrypt factor. Both directions rebuild the key on
 * each call, so a ciphertext decrypts only with the same appkey and factor pair.
 */
package org.valtelin.aptoassdk.service.dataprotection.secrecy.impl;

import org.valtelin.aptoassdk.service.dataprotection.SBase;
import org.valtelin.aptoassdk.service.dataprotection.secrecy.ISecrecyService;
import org.valtelin.aptoassdk.util.FuncUtil;
import org.valtelin.crypto.EidCryptoUtils;
import org.valtelin.crypto.util.CryptoFuncUtil;

public class SSm4EcbPkcs5Sec extends SBase implements ISecrecyService {

    public SSm4EcbPkcs5Sec(String appkey, String encryptFactor) {
        super(appkey, encryptFactor);
    }

    @Override
    public String encryptToBase64(String strToBeEn) {
        // Empty input is rejected up front, so an empty plaintext never reaches the cipher.
        if (FuncUtil.isEmpty(strToBeEn)) {
            throw new NullPointerException("strToBeEn == null");
        }
        byte[] result = EidCryptoUtils.encryptSM4ECBPKCS5(CryptoFuncUtil.getStringBytes(strToBeEn), buildSM4Key());
        // A null or zero-length cipher result is treated as failure rather than returned.
        if (result != null && result.length > 0) {
            return CryptoFuncUtil.encodeBytesToBase64(result);
        } else {
            throw new RuntimeException("encrypt error");
        }
    }

    @Override
    public String decryptFromBase64(String strToBeDe) {
        if (FuncUtil.isEmpty(strToBeDe)) {
            throw new NullPointerException("strToBeDe == null");
        }
        // The Base64 text is decoded before decryption.
        byte[] result = EidCryptoUtils.decryptSM4ECBPKCS5(CryptoFuncUtil.decodeBase64ToBytes(strToBeDe), buildSM4Key
                ());
        // A zero-length plaintext also counts as failure, which matches encrypt never accepting
        // empty input.
        if (result != null && result.length > 0) {
            return CryptoFuncUtil.getBytesToString(result);
        } else {
            throw new RuntimeException("decrypt error");
        }
    }


}
