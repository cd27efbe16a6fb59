/*
 * Sends the provider's two-way call and cancel requests as JSON over HTTP POST to ronglian.server
 * plus a path. The appId is read from ronglian.properties on every request. bidirectionalCall
 * stamps the caller's request and parses the answer into RLBiCallResponse. cancelBidirectionalCall
 * turns failures into a warning. Both go through post, which builds a new client for each request.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

import com.ixtavan.callservie.sal.dto.RLBiCallRequest;
import com.ixtavan.callservie.sal.dto.RLBiCallResponse;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 融联双向回拨: places and cancels calls at the provider named in the "ronglian" properties. Requests
 * and answers are JSON; any status but 200 is a refusal.
 */
public class RLCallHelper {

    private static final Logger log = LoggerFactory.getLogger(RLCallHelper.class);

    private static final Gson gson = new Gson();

    /**
     * 双向回拨: a refusal throws IOException.
     */
    public static RLBiCallResponse bidirectionalCall(RLBiCallRequest params) throws IOException {
        // This writes onto the caller's own request object, so appId and the millisecond timestamp
        // stay set on it after the call.
        params.setAppId(getAppId());
        params.setTimestamp(System.currentTimeMillis());
        // Gson throws JsonSyntaxException, which is unchecked, if the 200 body is not JSON of the
        // expected shape.
        return gson.fromJson(post("call", gson.toJson(params)), RLBiCallResponse.class);
    }

    /**
     * 取消回拨: a refusal is logged.
     */
    public static void cancelBidirectionalCall(String callSid) {
        try {
            // The answer body is ignored here; only an I/O failure or a status other than 200 ends
            // up in the warning.
            post("cancel", gson.toJson(ImmutableMap.of("appId", getAppId(), "callSid", callSid)));
        } catch (IOException e) {
            log.warn("cancelBidirectionalCall failed, callSid:{}, e:{}", callSid, e.getMessage());
        }
    }

    private static String getAppId() {
        // The properties file is read again on every call, and the result is null when the key is
        // missing.
        return PropertiesReader.getValue("ronglian", "ronglian.appId");
    }

    private static String post(String path, String json) throws IOException {
        // The path is appended directly to ronglian.server, so that value needs its trailing
        // separator.
        HttpPost post = new HttpPost(PropertiesReader.getValue("ronglian", "ronglian.server") + path);
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        // A fresh client for each request; try-with-resources closes the response and then the
        // client, even when the IOException below is thrown.
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(post)) {
            // The body is read before the status check so that the refusal message can carry it.
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("provider refused " + path + ": " + body);
            }
            return body;
        }
    }
}
