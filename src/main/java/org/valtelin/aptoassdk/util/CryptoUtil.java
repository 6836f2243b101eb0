/*
 * Signs, verifies, encrypts and decrypts strings with a key derived per call: getFactor expands a
 * hex factor to 16 bytes, and buildSM4Key SM4-ECB-encrypts that block under the hex appkey. The
 * four public methods pick an HMAC or cipher routine by matching the type string against enum
 * indexes. Signatures and ciphertext travel as Base64 strings. An unmatched type yields null, or
 * false when verifying. The only shared state is the logger.
 */
package org.valtelin.aptoassdk.util;

import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.ESignType;
import org.valtelin.crypto.EidCryptoUtils;
import org.valtelin.crypto.util.CryptoFuncUtil;
import org.apache.log4j.Logger;

/**
 * 加密算法
 */
public class CryptoUtil {

    private static final Logger log = Logger.getLogger(CryptoUtil.class);

    //-----------------------------------软方法---------------------------------//

    /**
     * 按指定签名算法进行指定因子的签名
     *
     * @param appkey      密签密钥
     * @param strToSign   签名原文
     * @param signType    签名方式
     * @param signFactor  签名因子
     * @return  soft_sign
     */
    public static String createSoftSign(String appkey, String strToSign, String signType, String signFactor) {
        // Stays null when signType matches none of the four HMAC types.
        String sign = null;
        byte[] result = null;

        log.debug("strToSign:" + strToSign + ";signFactor:" + signFactor + ";signType:" + signType);

        // The constant is the receiver of equals, so a null signType falls through every branch
        // instead of throwing.
        if (ESignType.HMAC_SHA1.getIndex().equals(signType)) {
            result = EidCryptoUtils.createHMACSHA1(CryptoFuncUtil.getStringBytes(strToSign), buildSM4Key(signFactor, appkey));
        } else if (ESignType.HMAC_SHA256.getIndex().equals(signType)) {
            result = EidCryptoUtils.createHMACSHA256(CryptoFuncUtil.getStringBytes(strToSign), buildSM4Key(signFactor, appkey));
        } else if (ESignType.HMAC_MD5.getIndex().equals(signType)) {
            result = EidCryptoUtils.createHMACMD5(CryptoFuncUtil.getStringBytes(strToSign), buildSM4Key(signFactor, appkey));
        } else if (ESignType.HMAC_SM3.getIndex().equals(signType)) {
            result = EidCryptoUtils.createHMACSM3(CryptoFuncUtil.getStringBytes(strToSign), buildSM4Key(signFactor, appkey));
        }

        // With no matching branch, result is still null here and no Base64 encoding happens.
        if (!FuncUtil.isEmpty(result)) {
            sign = CryptoFuncUtil.encodeBytesToBase64(result);
        }

        log.debug("softSign:" + sign);

        return sign;
    }

    /**
     * 验证指定签名算法+因子签名的正确性
     *
     * @param appkey      密签密钥
     * @param strToSign   签名原文
     * @param signType    签名方式
     * @param signFactor  签名因子
     * @param sign        签名结果
     * @return  true or false
     */
    public static boolean verifySoftSign(String appkey, String strToSign, String signType, String signFactor, String sign) {
        log.debug("strToSign:" + strToSign + ";sign:" + sign + ";signFactor:" + signFactor + ";signType:" + signType);

        // Each branch Base64-decodes the supplied sign and lets the library check it against a
        // fresh HMAC under the same derived key. A signature made by createSoftSign verifies only
        // with identical appkey, signFactor and signType.
        if (ESignType.HMAC_SHA1.getIndex().equals(signType)) {
            return EidCryptoUtils.verifyHMACSHA1(CryptoFuncUtil.getStringBytes(strToSign), CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        }

        if (ESignType.HMAC_SHA256.getIndex().equals(signType)) {
            return EidCryptoUtils.verifyHMACSHA256(CryptoFuncUtil.getStringBytes(strToSign), CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        }

        if (ESignType.HMAC_MD5.getIndex().equals(signType)) {
            return EidCryptoUtils.verifyHMACMD5(CryptoFuncUtil.getStringBytes(strToSign), CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        }

        if (ESignType.HMAC_SM3.getIndex().equals(signType)) {
            return EidCryptoUtils.verifyHMACSM3(CryptoFuncUtil.getStringBytes(strToSign), CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        }

        // Reached for any unrecognised or null signType.
        return false;
    }

    /**
     * appkey+encryptType加密
     *
     * @param appkey         密签密钥
     * @param strToEncrypt   加密原文
     * @param encryptType    加密方式
     * @param encryptFactor  加密因子
     * @return  encryptStr
     */
    public static String encryptSoft(String appkey, String strToEncrypt, String encryptType, String encryptFactor) {
        String encryptStr = null;
        byte[] result = null;

        log.debug("strToEncrypt:" + strToEncrypt + ";encryptFactor:" + encryptFactor + ";encryptType:" + encryptType);

        // Encryption reads the plain string's bytes and the output is Base64-encoded below. Only
        // these two cipher types are handled; anything else returns null.
        if (EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex().equals(encryptType)) {
            result = EidCryptoUtils.encrypt3DesECBPKCS5(CryptoFuncUtil.getStringBytes(strToEncrypt), buildSM4Key(encryptFactor, appkey));
        } else if (EEncryptType.SM4_ECB_PKCS5PADDING.getIndex().equals(encryptType)) {
            result = EidCryptoUtils.encryptSM4ECBPKCS5(CryptoFuncUtil.getStringBytes(strToEncrypt), buildSM4Key(encryptFactor, appkey));
        }

        if (!FuncUtil.isEmpty(result)) {
            encryptStr = CryptoFuncUtil.encodeBytesToBase64(result);
        }

        log.debug("encryptStr:" + encryptStr);

        return encryptStr;
    }

    /**
     * appkey+encryptType解密
     *
     * @param appkey         密签密钥
     * @param strToDecrypt   解密原文
     * @param encryptType    加密方式
     * @param encryptFactor  加密因子
     * @return  decryptStr
     */
    public static String decryptSoft(String appkey, String strToDecrypt, String encryptType, String encryptFactor) {
        String decryptStr = null;
        byte[] result = null;

        log.debug("strToDecrypt:" + strToDecrypt + ";encryptFactor:" + encryptFactor + ";encryptType:" + encryptType);

        if (EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex().equals(encryptType)) {
            // Input here is Base64 ciphertext, the mirror of encryptSoft's output. Decryption
            // needs the same appkey, encryptType and encryptFactor that produced it.
            result = EidCryptoUtils.decrypt3DesECBPKCS5(CryptoFuncUtil.decodeBase64ToBytes(strToDecrypt), buildSM4Key(encryptFactor, appkey));
        } else if (EEncryptType.SM4_ECB_PKCS5PADDING.getIndex().equals(encryptType)) {
            result = EidCryptoUtils.decryptSM4ECBPKCS5(CryptoFuncUtil.decodeBase64ToBytes(strToDecrypt), buildSM4Key(encryptFactor, appkey));
        }

        if (!FuncUtil.isEmpty(result)) {
            // Converts the bytes back with CryptoFuncUtil, the counterpart of getStringBytes used
            // when encrypting.
            decryptStr = CryptoFuncUtil.getBytesToString(result);
        }

        log.debug("decryptStr:" + decryptStr);

        return decryptStr;
    }


    /**
     * 以appkey对扩展后的因子做SM4加密，得到实际使用的密钥
     */
    private static byte[] buildSM4Key(String securityFactor, String appkey) {
        // The hex appkey is the SM4 key and the expanded factor is the data. The same pair always
        // gives the same derived key, which keeps sign/verify and encrypt/decrypt consistent.
        return EidCryptoUtils.encryptSM4ECB(getFactor(securityFactor), CryptoFuncUtil.hexStringToBytes(appkey));
    }

    /**
     * 将因子字节与其按位取反后的字节拼接成16字节
     */
    private static byte[] getFactor(String securityFactor) {
        // The hex string should decode to 8 bytes so the copy and its inverse fill the block
        // exactly.
        byte[] factor = CryptoFuncUtil.hexStringToBytes(securityFactor);
        byte[] ret = new byte[16];
        // Example: factor bytes 0x0F,0x01 put 0x0F,0x01 at ret[0..1] and their complements
        // 0xF0,0xFE at ret[2..3]. For a 2-byte factor the remaining positions up to ret[15] stay
        // zero. A factor longer than 8 bytes makes i + factor.length run past index 15 and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < factor.length; i++) {
            ret[i] = factor[i];
            ret[i + factor.length] = (byte) ~factor[i];
        }
        return ret;
    }

}
