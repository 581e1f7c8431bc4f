package me.cyverix.mneselfcare.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.cyverix.mneselfcare.settings.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operator's widget endpoint for the tests, on 127.0.0.1. It answers GET ?q=widget[&level=N]
 * from the account a test sets: level 1 (no level) brings balance and currency, levels 2 and up
 * add the traffic values the account has (mb, min, minsms, sms), level 4 adds its digital services
 * ("name=value,..."). An "error" code is answered as the error object, a "status" as that HTTP
 * status, and an account with no balance as an empty body.
 */
final class WidgetServer {

    final Map<String, String> account = new ConcurrentHashMap<>();
    final List<String> queries = new CopyOnWriteArrayList<>();
    final List<String> tokens = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * Starts the server, points the "baseUrl" setting at it and drops the widgets' shared state
     * that an earlier test left.
     */
    void start(Context context) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        WidgetManager.widgetUtil = null;
        WidgetManager.alarmManager = null;
        WidgetManager.alarmIntent = null;
        AppPreferences preferences = new AppPreferences(context);
        preferences.putString("baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        preferences.putString("token", "token-7");
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Waits until the server has had the given number of requests and no fetch runs, then lets the
     * main looper deliver the fetch callbacks.
     */
    void await(int requests) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while ((queries.size() < requests || WidgetManager.isFetching()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        queries.add(query);
        tokens.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-SMARTMOBILEMNE-API-TOKEN")));
        Matcher level = Pattern.compile("level=(\\d)").matcher(query);
        byte[] body;
        try {
            body = reply(level.find() ? Integer.parseInt(level.group(1)) : 1).getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(Integer.parseInt(account.getOrDefault("status", "200")),
                body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String reply(int level) throws JSONException {
        if (account.containsKey("error")) {
            return new JSONObject().put("error", new JSONObject().put("code", account.get("error"))).toString();
        }
        if (!account.containsKey("balance")) {
            return "";
        }
        JSONObject reply = new JSONObject().put("balance", account.get("balance")).put("currency", account.get("currency"));
        if (level >= 2) {
            JSONObject traffic = new JSONObject();
            for (String key : new String[] {"mb", "min", "minsms", "sms"}) {
                if (account.containsKey(key)) {
                    traffic.put(key, new JSONObject().put("label", key.toUpperCase()).put("val", account.get(key)));
                }
            }
            reply.put("traffic", traffic);
        }
        if (level == 4 && account.containsKey("services")) {
            JSONObject services = new JSONObject();
            String[] entries = account.get("services").split(",");
            for (int i = 0; i < entries.length; i++) {
                String[] entry = entries[i].split("=");
                services.put("ds" + (i + 1), new JSONObject().put("label", entry[0]).put("val", entry[1]));
            }
            reply.put("digitalServices", services);
        }
        return reply.toString();
    }

}
