package org.valtelin.aptoassdk.service.dataprotection.sign;

public interface ISignService {

    /**
     * 生成签名
     *
     * @param strToBeSigned 待签名的字符串消息
     * @return 签名的Base64字符串
     */
    String createSignBase64(String strToBeSigned);

    /**
     * 验证签名
     *
     * @param sign          签名的Base64字符串
     * @param strToBeSigned 待验证签名的字符串消息
     * @return true：验证成功 false：验证失败
     */
    boolean verifySignBase64(String sign, String strToBeSigned);

}
