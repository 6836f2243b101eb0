/*
 * Stand-in for the eID service, which can't be had: a plain HTTP server on this machine
 * that answers the SDK's six requests under one appkey, so that the SDK's own code can run.
 * Start: java eidservice.EidServiceStub <port> <appkey>
 */
package eidservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONObject;

import org.bouncycastle.util.encoders.Hex;
import org.valtelin.aptoassdk.constants.EBizType;
import org.valtelin.aptoassdk.constants.EEncryptType;
import org.valtelin.aptoassdk.constants.ESecurityType;
import org.valtelin.aptoassdk.pojo.request.HmacBizDirectLoginReq;
import org.valtelin.aptoassdk.pojo.request.HmacBizReq;
import org.valtelin.aptoassdk.pojo.request.HmacRNVReq;
import org.valtelin.aptoassdk.pojo.request.PkiBizDirectLoginReq;
import org.valtelin.aptoassdk.pojo.request.PkiBizReq;
import org.valtelin.aptoassdk.pojo.request.PkiRNVReq;
import org.valtelin.aptoassdk.pojo.response.HmacBizDirectLoginRes;
import org.valtelin.aptoassdk.pojo.response.HmacBizRes;
import org.valtelin.aptoassdk.pojo.response.HmacRNVRes;
import org.valtelin.aptoassdk.pojo.response.PkiBizDirectLoginRes;
import org.valtelin.aptoassdk.pojo.response.PkiBizRes;
import org.valtelin.aptoassdk.pojo.response.PkiRNVRes;
import org.valtelin.aptoassdk.util.CryptoUtil;
import org.valtelin.aptoassdk.util.FuncUtil;

public class EidServiceStub {

    public static final String SUCCESS = "00";
    public static final String SIGN_ERROR = "01";

    private static final Map<String, Class<?>[]> TYPES = new HashMap<String, Class<?>[]>();
    static {
        TYPES.put(EBizType.REAL_NAME_SIGN_VERIFY_PKI.getIndex(), new Class<?>[] {PkiRNVReq.class, PkiRNVRes.class});
        TYPES.put(EBizType.BIZ_SIGN_VERIFY_PKI.getIndex(), new Class<?>[] {PkiBizReq.class, PkiBizRes.class});
        TYPES.put(EBizType.REAL_NAME_SIGN_VERIFY_HMAC.getIndex(), new Class<?>[] {HmacRNVReq.class, HmacRNVRes.class});
        TYPES.put(EBizType.BIZ_SIGN_VERIFY_HMAC.getIndex(), new Class<?>[] {HmacBizReq.class, HmacBizRes.class});
        TYPES.put(EBizType.BIZ_DIRECT_LOGIN_HMAC.getIndex(), new Class<?>[] {HmacBizDirectLoginReq.class, HmacBizDirectLoginRes.class});
        TYPES.put(EBizType.BIZ_DIRECT_LOGIN_PKI.getIndex(), new Class<?>[] {PkiBizDirectLoginReq.class, PkiBizDirectLoginRes.class});
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("eID service stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** starts the server on the loopback address; port 0 takes a free one */
    public static HttpServer start(int port, final String appkey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String answer = answer(appkey, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                if (answer == null) {
                    exchange.sendResponseHeaders(400, -1);
                    return;
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** the signed answer to one request, or null for a request that is not one of the six */
    static String answer(String appkey, String requestStr) {
        JSONObject req = JSONObject.fromObject(requestStr);
        Class<?>[] types = TYPES.get(req.optString("biz_type"));
        if (types == null) {
            return null;
        }
        JSONObject reqFactor = req.optJSONObject("security_factor");
        String signType = req.optString("sign_type");
        boolean signed = !FuncUtil.isEmpty(reqFactor)
                && CryptoUtil.verifySoftSign(appkey, FuncUtil.strToSign(JSONObject.toBean(req, types[0])),
                        signType, reqFactor.optString("sign_factor"), req.optString("sign"));
        String encryptType = FuncUtil.isEmpty(req.optString("encrypt_type"))
                ? EEncryptType.SM4_ECB_PKCS5PADDING.getIndex() : req.optString("encrypt_type");
        String encryptFactor = newFactor();
        String signFactor = newFactor();
        JSONObject factor = new JSONObject();
        factor.put("encrypt_factor", encryptFactor);
        factor.put("sign_factor", signFactor);

        JSONObject res = new JSONObject();
        res.put("result", signed ? SUCCESS : SIGN_ERROR);
        res.put("result_detail", signed ? "success" : "sign verify failed");
        res.put("security_type", ESecurityType.SKEY.getIndex());
        res.put("security_factor", factor);
        res.put("sign_type", signType);
        res.put("encrypt_type", encryptType);
        if (signed) {
            String person = person(appkey, req, reqFactor.optString("encrypt_factor"));
            JSONObject userInfo = new JSONObject();
            userInfo.put("appeidcode", digest(req.optString("app_id") + "|" + person));
            userInfo.put("idhash", digest(person));
            res.put("user_info", CryptoUtil.encryptSoft(appkey, userInfo.toString(), encryptType, encryptFactor));
        }
        res.put("sign", CryptoUtil.createSoftSign(appkey, FuncUtil.strToSign(JSONObject.toBean(res, types[1])),
                signType, signFactor));
        return res.toString();
    }

    /** the idnum in user_id_info, else idcarrier, else eid_cert_id */
    private static String person(String appkey, JSONObject req, String encryptFactor) {
        if (!FuncUtil.isEmpty(req.optString("user_id_info"))) {
            String idInfo = CryptoUtil.decryptSoft(appkey, req.optString("user_id_info"), req.optString("encrypt_type"),
                    encryptFactor);
            String idnum = idInfo == null ? null : JSONObject.fromObject(idInfo).optString("idnum");
            if (!FuncUtil.isEmpty(idnum)) {
                return idnum;
            }
        }
        if (!FuncUtil.isEmpty(req.optString("idcarrier"))) {
            return req.optString("idcarrier");
        }
        return req.optString("eid_cert_id");
    }

    private static String digest(String text) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newFactor() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        return Hex.toHexString(b).toUpperCase();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

}
