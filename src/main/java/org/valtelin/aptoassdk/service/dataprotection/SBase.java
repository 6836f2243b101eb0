/*
 * Holds an appkey and a security factor, both hex strings, and derives from them the key that the
 * encryption and signing subclasses use. buildSM4Key checks the appkey, calls rebuildFactor to
 * expand the 8-byte factor to 16 bytes, and runs SM4-ECB over the two. Every call recomputes the
 * key from the stored strings, so nothing is cached between calls.
 */
package org.valtelin.aptoassdk.service.dataprotection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.valtelin.crypto.EidCryptoUtils;
import org.valtelin.crypto.util.CryptoFuncUtil;

public class SBase {

    /**
     * Expected as 32 hex characters, which decode to 16 bytes.
     */
    private String appkey;
    /**
     * Expected as 16 hex characters (8 bytes); subclasses pass their encrypt or sign factor here.
     */
    private String securityFactor;

    public SBase(String appkey, String securityFactor) {
        this.appkey = appkey;
        this.securityFactor = securityFactor;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getSecurityFactor() {
        return securityFactor;
    }

    /**
     * 验证factor是不是正确的HEX字符串
     *
     * @return true:是 false：不是
     */
    public boolean isValidSecurityFactor() {
        // matches() needs the whole string to be exactly 16 hex digits, so "0a1b" or a 17-digit
        // string fails.
        Matcher m = Pattern.compile("[A-Fa-f0-9]{16}").matcher(securityFactor);
        return m.matches();
    }

    /**
     * 验证appkey是不是正确的HEX字符串
     *
     * @return true:是 false：不是
     */
    public boolean isValidAppkey() {
        Matcher m = Pattern.compile("[A-Fa-f0-9]{32}").matcher(appkey);
        return m.matches();
    }

    /**
     * 根据{@link #securityFactor}还原出{@link #appkey}所需的安全因子
     *
     * @return return
     */
    public byte[] rebuildFactor() {
        if (securityFactor == null) {
            throw new NullPointerException("factor == null");
        }
        if (!isValidSecurityFactor()) {
            throw new IllegalArgumentException("factor is not a HEX string with 8Bytes");
        }

        // The 8 decoded bytes fill ret[0..7] and their bitwise complements fill ret[8..15]; e.g. a
        // first byte 0x0F puts 0xF0 at ret[8].
        byte[] factor = CryptoFuncUtil.hexStringToBytes(securityFactor);
        byte[] ret = new byte[16];
        for (int i = 0; i < factor.length; i++) {
            ret[i] = factor[i];
            ret[i + factor.length] = (byte) (~factor[i]);
        }
        return ret;

    }

    /**
     * 使用{@link #appkey}生成数据安全模块特有的SM4密钥
     *
     * @return return
     */
    public byte[] buildSM4Key() {
        if (appkey == null) {
            throw new NullPointerException("appkey == null");
        }
        if (!isValidAppkey()) {
            throw new IllegalArgumentException("appkey is not a HEX string with 16Bytes");
        }

        // The factor is validated inside rebuildFactor, so a bad factor fails here only after the
        // appkey check passes.
        return EidCryptoUtils.encryptSM4ECB(rebuildFactor(), CryptoFuncUtil.hexStringToBytes(appkey));
    }

}
