/*
 * Creates and checks Base64 HMAC-SHA256 signatures over text, keyed by the SM4-derived key from
 * SBase built from the appkey and sign factor. Signer and verifier must hold the same appkey and
 * factor, since the key is rebuilt from them on every call.
 */
package org.valtelin.aptoassdk.service.dataprotection.sign.impl;

import org.valtelin.aptoassdk.service.dataprotection.SBase;
import org.valtelin.aptoassdk.service.dataprotection.sign.ISignService;
import org.valtelin.aptoassdk.util.FuncUtil;
import org.valtelin.crypto.EidCryptoUtils;
import org.valtelin.crypto.util.CryptoFuncUtil;

public class SHmacSha256Sign extends SBase implements ISignService {

    public SHmacSha256Sign(String appkey, String signFactor) {
        super(appkey, signFactor);
    }

    @Override
    public String createSignBase64(String strToBeSigned) {
        if (FuncUtil.isEmpty(strToBeSigned)) {
            throw new NullPointerException("strToBeSigned == null");
        }
        // HMAC-SHA256 yields 32 bytes, so a valid result Base64-encodes to 44 characters.
        byte[] result = EidCryptoUtils.createHMACSHA256(CryptoFuncUtil.getStringBytes(strToBeSigned), buildSM4Key());
        if (result != null && result.length > 0) {
            return CryptoFuncUtil.encodeBytesToBase64(result);
        } else {
            throw new RuntimeException("create sign error");
        }
    }

    @Override
    public boolean verifySignBase64(String sign, String strToBeSigned) {
        if (FuncUtil.isEmpty(sign)) {
            throw new NullPointerException("sign == null");
        }
        if (FuncUtil.isEmpty(strToBeSigned)) {
            throw new NullPointerException("strToBeSigned == null");
        }
        // Arguments go as message, decoded signature, key; the comparison is left to
        // EidCryptoUtils, and both inputs must be non-empty before any decoding.
        return EidCryptoUtils.verifyHMACSHA256(CryptoFuncUtil.getStringBytes(strToBeSigned), CryptoFuncUtil
                .decodeBase64ToBytes(sign), buildSM4Key());
    }

}
