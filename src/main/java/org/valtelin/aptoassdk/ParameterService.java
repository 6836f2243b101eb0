/*
 * Validates caller parameter objects and turns them into request objects for six kinds of call,
 * with one buildReqParams overload each, covering real-name and business signature verification
 * and direct login in PKI and HMAC forms. Each overload runs the same pipeline. It rejects bad
 * input by logging and returning null, draws two fresh 16-character factors, and copies the plain
 * fields. It then runs identity data and data_to_sign through CryptoUtil.encryptSoft with the
 * encrypt factor, and finally computes sign over the filled request with the sign factor. The
 * private helpers build the nested JSON fields and the factors, and no state is kept between
 * calls.
 */
package org.valtelin.aptoassdk;

import java.text.SimpleDateFormat;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.valtelin.aptoassdk.constants.EBizType;
import org.valtelin.aptoassdk.constants.EIdType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.pojo.parameter.HmacBizDirectLoginParams;
import org.valtelin.aptoassdk.pojo.parameter.HmacBizParams;
import org.valtelin.aptoassdk.pojo.parameter.HmacRNVParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiBizDirectLoginParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiBizParams;
import org.valtelin.aptoassdk.pojo.parameter.PkiRNVParams;
import org.valtelin.aptoassdk.pojo.request.HmacBizDirectLoginReq;
import org.valtelin.aptoassdk.pojo.request.HmacBizReq;
import org.valtelin.aptoassdk.pojo.request.HmacRNVReq;
import org.valtelin.aptoassdk.pojo.request.PkiBizDirectLoginReq;
import org.valtelin.aptoassdk.pojo.request.PkiBizReq;
import org.valtelin.aptoassdk.pojo.request.PkiRNVReq;
import org.valtelin.aptoassdk.util.CryptoUtil;
import org.valtelin.aptoassdk.util.DateUtil;
import org.valtelin.aptoassdk.util.FuncUtil;
import org.apache.log4j.Logger;

/**
 * 参数校验及请求参数构造服务
 *
 */
public class ParameterService {
	
	/**
	 * Receives every validation failure; callers only get null back, so this log is the one place
	 * the reason for a rejection appears.
	 */
	private static final Logger log = Logger.getLogger(ParameterService.class);

	/**
     * 构造软件方案实名核身+签名验签参数(基于PKI密码算法体系)
     * @param params 请求参数
     * @return
     */
    public static PkiRNVReq buildReqParams(PkiRNVParams params){
    	// 数据校验
    	if (FuncUtil.isEmpty(params)) {
    		// Validation stops at the first failed check, and every rejection logs one line and
    		// returns null rather than throwing, which SdkService treats as a signal not to send
    		// anything.
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	// Only the SKEY security type gets past this point, so everything after it can assume the
    	// soft-key path, including the branch taken inside userIdInfo.
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	// 有待加密内容时必须指定加密算法
    	if (!( ( FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getIdtype()) && FuncUtil.isEmpty(params.getIdnum()) && FuncUtil.isEmpty(params.getName()) ) ||
    			!FuncUtil.isEmpty(params.getEncryptType()) )) {
    		// Reached when the encrypt type is missing while at least one of dataToSign, idtype,
    		// idnum or name is set. For example, a name with a null encryptType makes the
    		// all-empty test false and the encrypt-type test false, so the negation is true. With
    		// all four empty, a missing encrypt type is allowed.
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	PkiRNVReq req = new PkiRNVReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	// Each request gets two independent factors. encryptFactor feeds every encryptSoft call
    	// below and signFactor feeds only the final signature, and both are also written into
    	// security_factor.
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	req.setBiz_type(EBizType.REAL_NAME_SIGN_VERIFY_PKI.getIndex());	// 实名认证业务
    	// A new formatter is created on every call because SimpleDateFormat instances are not
    	// thread-safe and these methods are static. The pattern yields 14 digits, from year down
    	// to second.
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	// encrypt_type stays unset when no encrypt type was given, which validation allows only
    	// when nothing in this request needs encrypting.
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	// The ternary passes null instead of dereferencing a missing encrypt type. In that case
    	// validation has already required idtype, idnum and name to be empty, so userIdInfo
    	// returns null before it would use the type.
    	req.setUser_id_info(userIdInfo( params.getIdtype(), params.getIdnum(), params.getName(), 
    			encryptFactor, params.getSecurityType().getIndex(),
    			params.getEncryptType() == null ? null : params.getEncryptType().getIndex(), params.getAppkey() ));	// 身份信息
    	// The PKI builds send the certificate identity as eid_cert_id, while the HMAC builds send
    	// idcarrier in its place.
    	req.setEid_cert_id(eidCertId(params.getEidIssuer(), params.getEidIssuerSn(), params.getEidSn()));
    	// data_to_sign is set only from the encryptSoft output keyed by encryptFactor. Validation
    	// already rejected a non-empty dataToSign that had no encrypt type.
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	// Signing must be the last step, because strToSign reads the request as filled so far and
    	// any field set after this line would not be covered by sign. It uses the same signFactor
    	// that was placed in security_factor above.
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
    /**
     * 构造软件方案业务认证+签名验签参数(基于PKI密码算法体系)
     * @param params 请求参数
     * @return
     */
    public static PkiBizReq buildReqParams(PkiBizParams params){
    	if (FuncUtil.isEmpty(params)) {
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	// Unlike the real-name builds, only dataToSign requires an encrypt type here, since this
    	// request never sets user_id_info.
    	if ( !FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getEncryptType()) ) {
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	PkiBizReq req = new PkiBizReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	// biz_type is what marks the request kind. Apart from that, this build mirrors the PKI
    	// real-name one without user_id_info.
    	req.setBiz_type(EBizType.BIZ_SIGN_VERIFY_PKI.getIndex());	// 业务请求类别
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	req.setEid_cert_id(eidCertId(params.getEidIssuer(), params.getEidIssuerSn(), params.getEidSn()));
    	// Same rule as the real-name build: a non-empty dataToSign reaches this call only with an
    	// encrypt type present.
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	// As in every overload, sign is computed after all other fields are set, so strToSign sees
    	// the complete request.
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
    /**
     * 构造软件方案实名核身+签名验签参数(基于HMAC密码算法体系)
     * @param params 请求参数
     * @return
     */
    public static HmacRNVReq buildReqParams(HmacRNVParams params) {
    	if (FuncUtil.isEmpty(params)) {
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	// 有待加密内容时必须指定加密算法
    	if (!( ( FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getIdtype()) && FuncUtil.isEmpty(params.getIdnum()) && FuncUtil.isEmpty(params.getName()) ) ||
    			!FuncUtil.isEmpty(params.getEncryptType()) )) {
    		// Same encrypt-type rule as the PKI real-name build: any identity field or dataToSign
    		// makes the encrypt type mandatory.
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	HmacRNVReq req = new HmacRNVReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	// This build follows the same steps as the PKI real-name one, but with the HMAC biz_type
    	// and idcarrier sent instead of eid_cert_id.
    	req.setBiz_type(EBizType.REAL_NAME_SIGN_VERIFY_HMAC.getIndex());	// 实名认证业务
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	req.setUser_id_info(userIdInfo( params.getIdtype(), params.getIdnum(), params.getName(), 
    			encryptFactor, params.getSecurityType().getIndex(),
    			params.getEncryptType() == null ? null : params.getEncryptType().getIndex(), params.getAppkey() ));	// 身份信息
    	// idcarrier is copied exactly as given, whereas eid_cert_id is assembled from three
    	// separate parts.
    	req.setIdcarrier(params.getIdcarrier());
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
    /**
     * 构造软件方案业务认证+签名验签参数(基于HMAC密码算法体系)
     * @param params 请求参数
     * @return
     */
    public static HmacBizReq buildReqParams(HmacBizParams params){
    	if (FuncUtil.isEmpty(params)) {
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	// As with the PKI business build, only dataToSign triggers the encrypt-type requirement.
    	if ( !FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getEncryptType()) ) {
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	HmacBizReq req = new HmacBizReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	// HMAC business verification never sets user_id_info, and idcarrier stands in for
    	// eid_cert_id.
    	req.setBiz_type(EBizType.BIZ_SIGN_VERIFY_HMAC.getIndex());	// 业务请求类别
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	req.setIdcarrier(params.getIdcarrier());
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
    /**
     * 构造软件方案一键登录验签参数(基于HMAC密码算法体系)
     * @param params 请求参数
     * @return
     */
    public static HmacBizDirectLoginReq buildReqParams(HmacBizDirectLoginParams params){
    	if (FuncUtil.isEmpty(params)) {
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	// Same dataToSign-only rule as the business builds, since no identity fields are sent.
    	if ( !FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getEncryptType()) ) {
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	HmacBizDirectLoginReq req = new HmacBizDirectLoginReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	// The HMAC direct-login request is built step for step like the HMAC business one; only
    	// biz_type differs.
    	req.setBiz_type(EBizType.BIZ_DIRECT_LOGIN_HMAC.getIndex());	// 业务请求类别
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	req.setIdcarrier(params.getIdcarrier());
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
    /**
     * 构造软件方案一键登录验签参数(基于PKI算法体系)
     * @param params 请求参数
     * @return
     */
    public static PkiBizDirectLoginReq buildReqParams(PkiBizDirectLoginParams params){
    	if (FuncUtil.isEmpty(params)) {
    		log.error("parameters is null.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getAppkey())) {
    		log.error("appkey can not be null");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSecurityType())) {
    		log.error("security type can not be null");
    		return null;
    	}
    	if (!ESecurityType.SKEY.equals(params.getSecurityType())) {
    		log.error("softkey is suppoted.");
    		return null;
    	}
    	if (FuncUtil.isEmpty(params.getSignType())) {
    		log.error("sign type can not be null");
    		return null;
    	}
    	if ( !FuncUtil.isEmpty(params.getDataToSign()) && FuncUtil.isEmpty(params.getEncryptType()) ) {
    		log.error("encrypt type can not be null");
    		return null;
    	}
    	
    	PkiBizDirectLoginReq req = new PkiBizDirectLoginReq();
    	// 生成因子
    	String encryptFactor = genFactor();
    	String signFactor = genFactor();
    	
    	req.setVersion(params.getVersion());	// 版本号
    	req.setApp_id(params.getAppId());		// AppID
    	// The PKI direct-login request is built step for step like the PKI business one, including
    	// eid_cert_id; only biz_type differs.
    	req.setBiz_type(EBizType.BIZ_DIRECT_LOGIN_PKI.getIndex());	// 业务请求类别
    	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	req.setBiz_time(DateUtil.getNow(format));	// 业务请求时间
    	req.setBiz_sequence_id(params.getBizSequenceId());	// 业务请求流水号
    	req.setSecurity_factor(securityFactor(encryptFactor, signFactor));	// 安全因子
    	if (!FuncUtil.isEmpty(params.getEncryptType()))
    		req.setEncrypt_type(params.getEncryptType().getIndex());		// 加密算法类型
    	req.setSign_type(params.getSignType().getIndex());		// 签名算法类型
    	req.setSecurity_type(params.getSecurityType().getIndex());	// 安全方案类型
    	req.setExtension(params.getExtension());			// 页面扩展信息
    	req.setAttach(params.getAttach());			// 上下文信息
    	req.setEid_cert_id(eidCertId(params.getEidIssuer(), params.getEidIssuerSn(), params.getEidSn()));
    	if (!FuncUtil.isEmpty(params.getDataToSign()))
    		req.setData_to_sign(CryptoUtil.encryptSoft(params.getAppkey(), params.getDataToSign(), 
    				params.getEncryptType().getIndex(), encryptFactor));	// 签名原文
    	req.setEid_sign(params.getEidSign());			// 待验签名
    	if (!FuncUtil.isEmpty(params.getEidSignAlgorithm()))
    		req.setEid_sign_algorithm(params.getEidSignAlgorithm().getIndex());	// 待验签名算法
    	req.setSign(CryptoUtil.createSoftSign(params.getAppkey(),	// 签名值
    			FuncUtil.strToSign(req), params.getSignType().getIndex(), signFactor));
    	return req;
    }
    
	/**
	 * eid_cert_id字段组装
	 * @return
	 */
	private static JSONObject eidCertId(String eidIssuer, String eidIssuerSn, String eidSn){
		JSONObject json = new JSONObject();
		// Returns null rather than an empty object when issuer, issuer serial and serial are all
		// empty. Otherwise only the given parts appear; for example, passing only eidSn yields an
		// object whose one key is eid_sn.
		if ( FuncUtil.isEmpty(eidIssuer) && FuncUtil.isEmpty(eidIssuerSn) && FuncUtil.isEmpty(eidSn) ) {
			return null;
		}
		if (!FuncUtil.isEmpty(eidIssuer))
			json.put("eid_issuer", eidIssuer);
		if (!FuncUtil.isEmpty(eidIssuerSn))
			json.put("eid_issuer_sn", eidIssuerSn);
		if (!FuncUtil.isEmpty(eidSn))
			json.put("eid_sn", eidSn);
		return json;
	}
    
	/**
	 * user_id_info字段组装
	 * @return
	 */
	private static String userIdInfo(EIdType idtype, String idnum, String name, 
			String encryptFactor, String securityType, String encryptType, String appkey){
		JSONObject json = new JSONObject();
		// Returns null when no identity part is given, which is also what makes a null encryptType
		// harmless for the callers above. Otherwise the JSON holds only the given parts, with
		// idtype stored as its index.
		if ( FuncUtil.isEmpty(idtype) && FuncUtil.isEmpty(name) && FuncUtil.isEmpty(idnum) ) {
			return null;
		}
		if (!FuncUtil.isEmpty(name))
			json.put("name", name);
		if (!FuncUtil.isEmpty(idnum))
			json.put("idnum", idnum);
		if (!FuncUtil.isEmpty(idtype))
			json.put("idtype", idtype.getIndex());
		// Only the SKEY index produces a value, namely the encryptSoft output of the JSON text,
		// not the JSON itself. The builders here reject other security types before calling, so
		// they take this branch.
		if (ESecurityType.SKEY.getIndex().equals(securityType)) {
			return CryptoUtil.encryptSoft(appkey, json.toString(), encryptType, encryptFactor);
		} else {
			return null;
		}
	}
	
	/**
	 * security_factor字段组装
	 * @return
	 */
	private static JSONObject securityFactor(String encryptFactor, String signFactor){
		// Holds the two factors under encrypt_factor and sign_factor. Callers pass the same two
		// strings they later hand to encryptSoft and createSoftSign for the same request.
		JSONObject json = new JSONObject();
		json.put("encrypt_factor", encryptFactor);
		json.put("sign_factor", signFactor);
		return json;
	}
	
	/**
	 * 生成16位因子
	 * @return
	 */
	private static String genFactor() {
		// A random UUID string is 36 characters. Dropping the four hyphens leaves 32 hex digits,
		// and upper-casing turns a-f into A-F. Keeping the first 16 gives a factor of 16
		// characters from 0-9 and A-F. Because randomUUID produces version 4 UUIDs, the 13th
		// character is always 4.
		return UUID.randomUUID().toString().replace("-", "").toUpperCase().substring(0, 16);
	}
}
