/*
 * Stand-in for the maker's crypto library (org.valtelin.crypto), which can't be had:
 * only the members that the SDK calls, handing the work to BouncyCastle.
 */
package org.valtelin.crypto;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Arrays;

public class EidCryptoUtils {

    public static byte[] createHMACSHA1(byte[] data, byte[] key) {
        return hmac(new SHA1Digest(), data, key);
    }

    public static byte[] createHMACSHA256(byte[] data, byte[] key) {
        return hmac(new SHA256Digest(), data, key);
    }

    public static byte[] createHMACMD5(byte[] data, byte[] key) {
        return hmac(new MD5Digest(), data, key);
    }

    public static byte[] createHMACSM3(byte[] data, byte[] key) {
        return hmac(new SM3Digest(), data, key);
    }

    public static boolean verifyHMACSHA1(byte[] data, byte[] sign, byte[] key) {
        return Arrays.constantTimeAreEqual(createHMACSHA1(data, key), sign);
    }

    public static boolean verifyHMACSHA256(byte[] data, byte[] sign, byte[] key) {
        return Arrays.constantTimeAreEqual(createHMACSHA256(data, key), sign);
    }

    public static boolean verifyHMACMD5(byte[] data, byte[] sign, byte[] key) {
        return Arrays.constantTimeAreEqual(createHMACMD5(data, key), sign);
    }

    public static boolean verifyHMACSM3(byte[] data, byte[] sign, byte[] key) {
        return Arrays.constantTimeAreEqual(createHMACSM3(data, key), sign);
    }

    /** 3DES/ECB/PKCS5Padding with a 16-byte (two-key) key */
    public static byte[] encrypt3DesECBPKCS5(byte[] data, byte[] key) {
        return crypt(new PaddedBufferedBlockCipher(new DESedeEngine(), new PKCS7Padding()), true, data, key);
    }

    public static byte[] decrypt3DesECBPKCS5(byte[] data, byte[] key) {
        return crypt(new PaddedBufferedBlockCipher(new DESedeEngine(), new PKCS7Padding()), false, data, key);
    }

    public static byte[] encryptSM4ECBPKCS5(byte[] data, byte[] key) {
        return crypt(new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding()), true, data, key);
    }

    public static byte[] decryptSM4ECBPKCS5(byte[] data, byte[] key) {
        return crypt(new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding()), false, data, key);
    }

    /** SM4/ECB without padding: data is a multiple of 16 bytes */
    public static byte[] encryptSM4ECB(byte[] data, byte[] key) {
        return crypt(new DefaultBufferedBlockCipher(new SM4Engine()), true, data, key);
    }

    private static byte[] hmac(Digest digest, byte[] data, byte[] key) {
        HMac mac = new HMac(digest);
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    /** answers null where the cipher text or its padding is wrong */
    private static byte[] crypt(BufferedBlockCipher cipher, boolean encrypt, byte[] data, byte[] key) {
        cipher.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (InvalidCipherTextException | DataLengthException e) {
            return null;
        }
        return Arrays.copyOf(out, n);
    }

}
