/*
 * Public entry points, one per request kind, each running the same three steps.
 * ParameterService.buildReqParams validates and signs the parameters, EidService.doRequest sends
 * the request to requestUrl, and the matching EidService parse method reads the response text with
 * the caller's appkey. Each method returns null at the first step that yields null or an empty
 * response, so a caller cannot tell rejected parameters from a missing response. Nothing is stored
 * between calls.
 */
package org.valtelin.aptoassdk;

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
import org.valtelin.aptoassdk.pojo.result.HmacBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.HmacBizResult;
import org.valtelin.aptoassdk.pojo.result.HmacRNVResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizResult;
import org.valtelin.aptoassdk.pojo.result.PkiRNVResult;
import org.valtelin.aptoassdk.util.FuncUtil;

/**
 * SDK执行入口<br>
 * 包含以下功能：
 * <li>实名认证+签名验签（PKI）</li>
 * <li>业务认证+签名验签（PKI）</li>
 * <li>实名认证+签名验签（HMAC）</li>
 * <li>业务认证+签名验签（HMAC）</li>
 * <li>一键登录验签（HMAC）</li>
 * <li>一键登录验签（PKI）</li>
 */
public class SdkService {

	/**
     * 实名认证+签名验签请求（PKI）
     * @param parameters - 请求参数中appkey,name等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return PkiRNVResult
     */
    public static PkiRNVResult requestRNVSignVerifyPKI(PkiRNVParams parameters, String requestUrl){
    	// A null request means validation failed and the reason was only logged, so nothing is
    	// sent. Because buildReqParams returns null for null parameters, parameters is non-null
    	// from here on.
    	PkiRNVReq request = ParameterService.buildReqParams(parameters);
    	if (request==null) return null;
        // 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
        // An empty or missing response body ends the call with null before any parsing.
        if(FuncUtil.isEmpty(responseStr))
            return null;
    	// 2、解析响应结果
        return EidService.parsePkiRNVResponse(responseStr, parameters.getAppkey());
    }
    
    /**
     * 业务认证+签名验签请求（PKI）
     * @param parameters - 请求参数中appkey,data_to_sign等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return PkiBizResult
     */
    public static PkiBizResult requestBizSignVerifyPKI(PkiBizParams parameters, String requestUrl){
    	// Same build, send and parse sequence as the PKI real-name call, differing only in the
    	// parameter, request and parser types.
    	PkiBizReq request = ParameterService.buildReqParams(parameters);
    	if (request == null) 
    		return null;
    	// 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
    	if(FuncUtil.isEmpty(responseStr)) {
    		return null;
    	}
    	// 2、解析响应结果
        return EidService.parsePkiBizResponse(responseStr, parameters.getAppkey());
    }
    
    /**
     * 业务认证+签名验签请求（HMAC）
     * @param parameters - 请求参数中appkey,data_to_sign等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return HmacBizResult
     */
    public static HmacBizResult requestBizSignVerifyHmac(HmacBizParams parameters, String requestUrl){
    	// HMAC business variant of the same sequence; a null from the build step means nothing is
    	// sent.
    	HmacBizReq request = ParameterService.buildReqParams(parameters);
    	if (request == null)
    		return null;
    	// 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
    	if(FuncUtil.isEmpty(responseStr)) {
    		return null;
    	}
    	// 2、解析响应结果
        return EidService.parseHmacBizResponse(responseStr, parameters.getAppkey());
    }
    
    /**
     * 实名认证+签名验签请求（HMAC）
     * @param parameters - 请求参数中appkey,name等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return HmacRNVResult
     */
    public static HmacRNVResult requestRNVSignVerifyHmac(HmacRNVParams parameters, String requestUrl){
    	// HMAC real-name variant; its parameters carry identity fields that the build step turns
    	// into user_id_info before sending.
    	HmacRNVReq request = ParameterService.buildReqParams(parameters);
    	if (request == null) 
    		return null;
        // 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
        if(FuncUtil.isEmpty(responseStr)) {
            return null;
        }
    	// 2、解析响应结果
    	return EidService.parseHmacRNVResponse(responseStr, parameters.getAppkey());
    }
    
    /**
     * 一键登录验签（HMAC）
     * @param parameters - 请求参数中appkey,data_to_sign等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return HmacBizDirectLoginResult
     */
    public static HmacBizDirectLoginResult requestBizDirectLoginHmac(HmacBizDirectLoginParams parameters, String requestUrl){
    	// HMAC direct-login variant of the same build, send and parse sequence.
    	HmacBizDirectLoginReq request = ParameterService.buildReqParams(parameters);
    	if (request == null)
    		return null;
    	// 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
    	if(FuncUtil.isEmpty(responseStr)) {
    		return null;
    	}
    	// 2、解析响应结果
        return EidService.parseHmacBizDirectLoginResponse(responseStr, parameters.getAppkey());
    }
    
    /**
     * 一键登录验签（PKI）
     * @param parameters - 请求参数中appkey,data_to_sign等信息不需要base64编码,sdk会透明加密
     * @param requestUrl 实名核身API地址
     * @return PkiBizDirectLoginResult
     */
    public static PkiBizDirectLoginResult requestBizDirectLoginPKI(PkiBizDirectLoginParams parameters, String requestUrl){
    	// PKI direct-login variant; as in the others, the appkey given here is reused when parsing
    	// the response.
    	PkiBizDirectLoginReq request = ParameterService.buildReqParams(parameters);
    	if (request == null) 
    		return null;
        // 1、请求后端服务
    	String responseStr = EidService.doRequest(request, requestUrl);
    	if(FuncUtil.isEmpty(responseStr)) {
            return null;
        }
        // 2、解析响应结果
        return EidService.parsePkiBizDirectLoginResponse(responseStr, parameters.getAppkey());
    }
    
    
}
