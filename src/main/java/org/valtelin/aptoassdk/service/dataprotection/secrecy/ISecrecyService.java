package org.valtelin.aptoassdk.service.dataprotection.secrecy;

public interface ISecrecyService {

    /**
     * 加密
     *
     * @param strToBeEn 明文
     * @return 密文
     */
    String encryptToBase64(String strToBeEn);

    /**
     * 解密
     *
     * @param strToBeDe 待解密
     * @return 明文
     */
    String decryptFromBase64(String strToBeDe);

}
