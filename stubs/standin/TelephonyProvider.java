/*
 * Stand-in for the telephony provider that places and cancels two-way callback calls: a small
 * HTTP server on the port of ronglian.server in ronglian.properties, startable by itself. It
 * answers the JSON that RLCallHelper sends; it dials nobody.
 */
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Each /call with both mobile numbers non-blank adds a fresh callSid to calls and echoes appId and
 * the serial numbers; a blank one gives 400. /cancel removes that callSid, so cancelling it twice,
 * or cancelling an unknown one, gives 404. FileServer uses answer and send as well.
 */
public class TelephonyProvider {

    private static final Gson gson = new Gson();

    /** callSids of the calls placed and not canceled */
    public static final Set<String> calls = ConcurrentHashMap.newKeySet();

    public static HttpServer start() throws IOException {
        int port = URI.create(PropertiesReader.getValue("ronglian", "ronglian.server")).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/call", exchange -> {
            Map<String, String> request = read(exchange);
            if (StringUtils.isAnyBlank(request.get("sourceMobile"), request.get("targetMobile"))) {
                answer(exchange, 400, ImmutableMap.of("statusMsg", "sourceMobile and targetMobile are required"));
                return;
            }
            String callSid = UUID.randomUUID().toString().replace("-", "");
            calls.add(callSid);
            answer(exchange, 200, ImmutableMap.of("callSid", callSid, "orderId", "CM" + System.nanoTime(),
                    "appId", request.get("appId"), "customerSerNum", StringUtils.defaultString(request.get("customerSerNum")),
                    "fromSerNum", StringUtils.defaultString(request.get("fromSerNum"))));
        });
        server.createContext("/cancel", exchange -> {
            if (calls.remove(read(exchange).get("callSid"))) {
                answer(exchange, 200, ImmutableMap.of("statusMsg", "canceled"));
            } else {
                answer(exchange, 404, ImmutableMap.of("statusMsg", "unknown callSid"));
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        }
    }

    static void answer(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("telephony provider stand-in listening on " + start().getAddress());
    }
}
