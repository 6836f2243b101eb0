/*
 * Sends JSON requests over HTTP and turns signed, partly encrypted JSON responses into typed
 * result objects. Each parse method builds a response bean from the string, checks it with
 * verifySign, and copies its fields into a new result object through res2Json and then
 * json2Result. It then decrypts user_info and fills appeidcode, plus idhash for the two
 * direct-login variants. Failures inside the methods are logged and returned as null, and only the
 * SKEY security type is accepted for both signing and decryption.
 */
package org.valtelin.aptoassdk;

import java.lang.reflect.Field;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.pojo.response.HmacBizDirectLoginRes;
import org.valtelin.aptoassdk.pojo.response.HmacBizRes;
import org.valtelin.aptoassdk.pojo.response.HmacRNVRes;
import org.valtelin.aptoassdk.pojo.response.PkiBizDirectLoginRes;
import org.valtelin.aptoassdk.pojo.response.PkiBizRes;
import org.valtelin.aptoassdk.pojo.response.PkiRNVRes;
import org.valtelin.aptoassdk.pojo.result.HmacBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.HmacBizResult;
import org.valtelin.aptoassdk.pojo.result.HmacRNVResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizDirectLoginResult;
import org.valtelin.aptoassdk.pojo.result.PkiBizResult;
import org.valtelin.aptoassdk.pojo.result.PkiRNVResult;
import org.valtelin.aptoassdk.util.CryptoUtil;
import org.valtelin.aptoassdk.util.FuncUtil;
import org.valtelin.aptoassdk.util.HttpClientUtil;
import org.valtelin.aptoassdk.util.JsonUtil;
import org.apache.log4j.Logger;

/**
 * Only static methods and no mutable state apart from the logger, so callers need no instance and
 * calls share nothing.
 */
public class EidService {

    private static final Logger log = Logger.getLogger(EidService.class);

    /**
     * do a request
     *
     * @param request
     *      request data
     * @param requestUrl
     *      request url
     * @return response string or null
     *
     */
    public static String doRequest(Object request, String requestUrl) {
        // The same JSON text that is sent is also written to the info log, so every request field
        // appears there in full.
        String requestStr = JsonUtil.objToJsonStr(request);
        log.info("request string: " + requestStr);
        String resultStr = null;
        try {
            // Sends the serialized request to requestUrl through HttpClientUtil, with "json"
            // passed as the first argument.
            resultStr = HttpClientUtil.httpclientRequest(
                    "json", requestUrl, requestStr);
            // An empty body is treated like a failure, so callers need only one null check for
            // both error cases.
            if (FuncUtil.isEmpty(resultStr)) {
                log.error("respnose string null");
                return null;
            }
            log.info("response string: " + resultStr);
        } catch (Exception e) {
            // The exception's cause is not logged, and the caller gets null exactly as it would
            // for an empty body.
            log.error("Exception");
            return null;
        }
        return resultStr;
    }

    /**
     * parse PkiRNVResponse String<br>
     *
     * @param responseStr
     *            response data
     * @param appKey
     *            app key
     * @return PkiRNVResult object or null
     *
     */
    public static PkiRNVResult parsePkiRNVResponse(String responseStr,
            String appKey) {
        // Parsing and bean conversion run outside the try block, so malformed JSON in responseStr
        // raises a json-lib exception to the caller instead of returning null.
        PkiRNVRes response = (PkiRNVRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), PkiRNVRes.class);
        //verify sign
        response = verifySign(response, appKey);
        // verifySign returns null when the security factor, sign_factor, security type or
        // signature check fails, so unverified data never reaches a result object.
        if(FuncUtil.isEmpty(response)){
            return null;
        }
        PkiRNVResult result;
        try {
            // Fields are matched by name. res2Json turns snake_case response fields into camelCase
            // keys, and json2Result fills each result field with the same name; for example,
            // user_info arrives as userInfo. The decryption that follows is also inside the try
            // block, so a missing "encrypt_factor" key makes json-lib's getString throw and the
            // method returns null.
            result = (PkiRNVResult) json2Result(res2Json(response),
                    new PkiRNVResult());
            //decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            // When decryptUserInfo returns null because user_info or encrypt_factor is empty, the
            // result is still returned, and appeidcode keeps whatever json2Result copied.
            if (!FuncUtil.isEmpty(deUserInfo)) {
                // The decrypted text must be a JSON object holding "appeidcode". getString throws
                // when that key is missing, and the catch below turns this into null.
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * parse PkiBizResponse String<br>
     *
     * @param responseStr
     *            response data
     * @param appKey
     *            app key
     * @return PkiBizResult object or null
     *
     */
    public static PkiBizResult parsePkiBizResponse(String responseStr,
            String appKey) {
        // Same flow as parsePkiRNVResponse, applied to PkiBizRes and PkiBizResult.
        PkiBizRes response = (PkiBizRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), PkiBizRes.class);
      //verify sign
        response = verifySign(response, appKey);
        if(FuncUtil.isEmpty(response)){
            return null;
        }
        PkiBizResult result;
        try {
            result = (PkiBizResult) json2Result(res2Json(response),
                    new PkiBizResult());
          //decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            if (!FuncUtil.isEmpty(deUserInfo)) {
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * parse HmacBizResponse String<br>
     *
     * @param responseStr
     *            response data
     * @param appKey
     *            app key
     * @return HmacBizResult object or null
     *
     */
    public static HmacBizResult parseHmacBizResponse(String responseStr,
            String appKey) {
        // Same flow as parsePkiRNVResponse, applied to HmacBizRes and HmacBizResult.
        HmacBizRes response = (HmacBizRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), HmacBizRes.class);
      //verify sign
        response = verifySign(response, appKey);
        if(FuncUtil.isEmpty(response)){
            return null;
        }
        HmacBizResult result;
        try {
            result = (HmacBizResult) json2Result(res2Json(response),
                    new HmacBizResult());
          //decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            if (!FuncUtil.isEmpty(deUserInfo)) {
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * parse HmacRNVResponse String<br>
     *
     * @param responseStr
     *            response data
     * @param appKey
     *            app key
     * @return HmacRNVResult object or null
     *
     */
    public static HmacRNVResult parseHmacRNVResponse(String responseStr,
            String appKey) {
        // Same flow as parsePkiRNVResponse, applied to HmacRNVRes and HmacRNVResult.
        HmacRNVRes response = (HmacRNVRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), HmacRNVRes.class);
      //verify sign
        response = verifySign(response, appKey);
        if(FuncUtil.isEmpty(response)){
            return null;
        }
        HmacRNVResult result;
        try {
            result = (HmacRNVResult) json2Result(res2Json(response),
                    new HmacRNVResult());
          //decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            if (!FuncUtil.isEmpty(deUserInfo)) {
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * Direct-login variant: besides appeidcode, it also takes idhash from the decrypted user info.
     */
    public static HmacBizDirectLoginResult parseHmacBizDirectLoginResponse(
            String responseStr, String appKey) {
        HmacBizDirectLoginRes response = (HmacBizDirectLoginRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), HmacBizDirectLoginRes.class);
        // verify sign
        response = verifySign(response, appKey);
        if (FuncUtil.isEmpty(response)) {
            return null;
        }
        HmacBizDirectLoginResult result;
        try {
            result = (HmacBizDirectLoginResult) json2Result(res2Json(response),
                    new HmacBizDirectLoginResult());
            // decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            if (!FuncUtil.isEmpty(deUserInfo)) {
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
                // Both keys are required. If appeidcode is present but idhash is missing,
                // getString throws after appeidcode has already been set, and the whole result is
                // discarded as null.
                result.setIdhash(decryptUserInfo
                        .getString("idhash"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * parse PkiBizDirectLoginResponse String<br>
     *
     * @param responseStr
     *            response data
     * @param appKey
     *            app key
     * @return PkiBizDirectLoginResult object or null
     *
     */
    public static PkiBizDirectLoginResult parsePkiBizDirectLoginResponse(
            String responseStr, String appKey) {
        PkiBizDirectLoginRes response = (PkiBizDirectLoginRes) JSONObject.toBean(
                JSONObject.fromObject(responseStr), PkiBizDirectLoginRes.class);
        // verify sign
        response = verifySign(response, appKey);
        if (FuncUtil.isEmpty(response)) {
            return null;
        }
        PkiBizDirectLoginResult result;
        try {
            result = (PkiBizDirectLoginResult) json2Result(res2Json(response),
                    new PkiBizDirectLoginResult());
            // decrypt user_info
            String deUserInfo = decryptUserInfo(response.getUser_info(),
                    response.getSecurity_factor().getString(
                        "encrypt_factor"), response.getEncrypt_type(),
                    response.getSecurity_type(), appKey);

            if (!FuncUtil.isEmpty(deUserInfo)) {
                JSONObject decryptUserInfo = JSONObject.fromObject(deUserInfo);
                result.setAppeidcode(decryptUserInfo
                        .getString("appeidcode"));
                // Same as the HMAC direct-login case: a missing idhash discards the partly filled
                // result.
                result.setIdhash(decryptUserInfo
                        .getString("idhash"));
            }
        } catch (Exception e) {
            log.error("convert result error");
            return null;
        }
        return result;
    }

    /**
     * Checks a response bean's signature and returns the same bean on success or null on any
     * failure. Because the method is generic, each caller keeps its concrete type without a cast.
     */
    private static <T> T verifySign(T t, String appKey) {
        JSONObject securityFactor = null;
        String securityType = null;
        String sign = null;
        String signType = null;
        // The chain reads the same four values from whichever of the six response types t is. Any
        // other type leaves securityFactor null, which is rejected below.
        if (t instanceof HmacBizRes) {
            securityFactor = ((HmacBizRes) t).getSecurity_factor();
            securityType = ((HmacBizRes) t).getSecurity_type();
            sign = ((HmacBizRes) t).getSign();
            signType = ((HmacBizRes) t).getSign_type();
        } else if (t instanceof HmacRNVRes) {
            securityFactor = ((HmacRNVRes) t).getSecurity_factor();
            securityType = ((HmacRNVRes) t).getSecurity_type();
            sign = ((HmacRNVRes) t).getSign();
            signType = ((HmacRNVRes) t).getSign_type();
        } else if (t instanceof PkiBizRes) {
            securityFactor = ((PkiBizRes) t).getSecurity_factor();
            securityType = ((PkiBizRes) t).getSecurity_type();
            sign = ((PkiBizRes) t).getSign();
            signType = ((PkiBizRes) t).getSign_type();
        } else if (t instanceof PkiRNVRes) {
            securityFactor = ((PkiRNVRes) t).getSecurity_factor();
            securityType = ((PkiRNVRes) t).getSecurity_type();
            sign = ((PkiRNVRes) t).getSign();
            signType = ((PkiRNVRes) t).getSign_type();
        } else if (t instanceof PkiBizDirectLoginRes) {
            securityFactor = ((PkiBizDirectLoginRes) t).getSecurity_factor();
            securityType = ((PkiBizDirectLoginRes) t).getSecurity_type();
            sign = ((PkiBizDirectLoginRes) t).getSign();
            signType = ((PkiBizDirectLoginRes) t).getSign_type();
        } else if (t instanceof HmacBizDirectLoginRes) {
            securityFactor = ((HmacBizDirectLoginRes) t).getSecurity_factor();
            securityType = ((HmacBizDirectLoginRes) t).getSecurity_type();
            sign = ((HmacBizDirectLoginRes) t).getSign();
            signType = ((HmacBizDirectLoginRes) t).getSign_type();
        }
        // This check comes after the chain, which is safe because instanceof is false for null, so
        // a null t skips every cast and is rejected here.
        if (FuncUtil.isEmpty(t)) {
            log.error("response string turn to json object error");
            return null;
        }
        if (FuncUtil.isEmpty(securityFactor)) {
            log.error("response security_factor null");
            return null;
        }
        // sign_factor must be present and be a String. A number or a nested object there fails
        // before any crypto call.
        if (FuncUtil.isEmpty(securityFactor.get("sign_factor"))
                || !(securityFactor.get("sign_factor") instanceof String)) {
            log.error("response sign_factor null or not string");
            return null;
        }
        // Only SKEY is verified. CryptoUtil.verifySoftSign gets the app key, the string
        // FuncUtil.strToSign builds from the whole bean, sign_type, sign_factor and sign. Any
        // other security type, including null, is rejected.
        if (ESecurityType.SKEY.getIndex().equals(securityType)) {
            if (!CryptoUtil.verifySoftSign(appKey,
                    FuncUtil.strToSign(t), signType,
                            securityFactor.getString("sign_factor"), sign)) {
                log.error("verify response sign error");
                return null;
            }
        } else {
            log.error("response security_type not supported");
            return null;
        }
        return t;
    }

    /**
     * Builds a JSON object from obj's own declared fields. Fields inherited from superclasses are
     * not read by getDeclaredFields, so they never reach the result.
     */
    private static JSONObject res2Json(Object obj)
            throws IllegalArgumentException, IllegalAccessException {
        JSONObject json = new JSONObject();
        Field[] fs = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            // Needed because the bean fields are read directly rather than through getters, and
            // private fields cannot be read otherwise.
            fs[i].setAccessible(true);
            // Skipped so that the serialization constant is not copied into the result like a data
            // field.
            if ("serialVersionUID".equals(fs[i].getName())) {
                continue;
            }
            // snake_case field names become camelCase keys
            if (fs[i].getName().contains("_")) {
                String key = "";
                String[] keyA = fs[i].getName().split("_");
                // Worked example: "security_factor" splits into ["security", "factor"], giving
                // "security" + "Factor" = "securityFactor". The first segment's initial is
                // lowercased, so "Sign_type" would give "signType".
                for (int j = 0; j < keyA.length; j++) {
                    if (j == 0) {
                        key += keyA[j].substring(0, 1).toLowerCase()
                                + keyA[j].substring(1);
                    } else {
                        key += keyA[j].substring(0, 1).toUpperCase()
                                + keyA[j].substring(1);
                    }
                }
                // Null values are stored as JSONNull so the key still exists. json2Result converts
                // that marker back to null.
                json.put(key, fs[i].get(obj) == null ? JSONNull.getInstance()
                        : fs[i].get(obj));
            } else {
                // Names without an underscore are used unchanged; for example, "sign" stays
                // "sign".
                json.put(fs[i].getName(), fs[i].get(obj) == null ? JSONNull
                        .getInstance() : fs[i].get(obj));
            }
        }
        return json;
    }

    /**
     * Fills every declared field of obj from json, using each field's exact name as the key, and
     * returns the same object so callers can cast it back.
     */
    private static Object json2Result(JSONObject json, Object obj)
            throws IllegalArgumentException, IllegalAccessException {
        Field[] fs = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            fs[i].setAccessible(true);
            // JSONNull becomes null, and a missing key also leaves the field null. If the value's
            // type does not fit the field, or null meets a primitive field, Field.set throws
            // IllegalArgumentException, which the parse methods catch and turn into null.
            fs[i].set(obj, JSONNull.getInstance().equals(
                    json.get(fs[i].getName())) ? null : json.get(fs[i]
                    .getName()));
        }
        return obj;
    }

    /**
     * Decrypts the user_info ciphertext into plain text with the app key, or returns null when
     * there is nothing to decrypt or the security type is not handled.
     */
    private static String decryptUserInfo(String userInfo,
            String encryptFactor, String encryptType, String securityType,
            String appKey) {
        // Empty input returns null without logging. The parse methods treat that as nothing to
        // add, not as an error.
        if (FuncUtil.isEmpty(userInfo) || FuncUtil.isEmpty(encryptFactor)) {
            return null;
        }
        String deUserInfo;
        // SKEY uses CryptoUtil.decryptSoft with the app key, the encrypt type and encrypt_factor.
        // Whatever string it returns is passed back unchecked; the caller parses it as JSON.
        if (ESecurityType.SKEY.getIndex().equals(securityType)) {
            deUserInfo = CryptoUtil.decryptSoft(appKey, userInfo, encryptType,
                    encryptFactor);
        } else {
            // Logged with the same message as in verifySign, so the log alone does not show which
            // step rejected the security type.
            log.error("response security_type not supported");
            deUserInfo = null;
        }
        return deUserInfo;
    }

}
