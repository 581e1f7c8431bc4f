/*
 * Stand-in for the operator's API server (and, as a plain stand-in, its sign-in service): a small
 * HTTP server on a local port that the app's settings point at. It answers a page request with the
 * FE JSON of the page file whose path matches the request (pages/<path>.json, or the longest
 * matching prefix), filled from the request (its path, posted params, headers) and from the account
 * it keeps, and a .png under pages/ as it is; it records every request (fire-and-forget calls
 * included), stores multipart uploads, serves the widget data (?q=widget&level=N) from the same
 * account and grants a session token to any login whose page file asks for one ({{newToken}}).
 * Nothing in an answer is fixed: it follows from the request and the server's state.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** One request as the server received it. */
    public static class Request {
        public String method;
        public String path;
        public String query;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, String> params = new LinkedHashMap<>();
        public byte[] body;
    }

    /** A stored multipart part. */
    public static class Upload {
        public String path;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    /** The account the pages and the widget data are filled from; one line per number. */
    public static class Line {
        public String msisdn;
        public String name;
        public double balance;
        public String currency = "EUR";
        public int dataMb;
        public int dataMbMax;
        public int minutes;
        public int minutesMax;
        public int sms;
        public int smsMax;

        public Line(String msisdn, String name, double balance, int dataMb, int minutes, int sms) {
            this.msisdn = msisdn;
            this.name = name;
            this.balance = balance;
            this.dataMb = dataMb;
            this.dataMbMax = Math.max(dataMb, 10240);
            this.minutes = minutes;
            this.minutesMax = Math.max(minutes, 1000);
            this.sms = sms;
            this.smsMax = Math.max(sms, 500);
        }
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([a-zA-Z]+)(?::([^}]*))?}}");
    private static final String TOKEN_HEADER = "X-SMARTMOBILEMNE-API-TOKEN";
    private static final String SLAVE_HEADER = "X-SMARTMOBILEMNE-API-IDENTIFIER-SLAVE";

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    public final List<Line> lines = Collections.synchronizedList(new ArrayList<>());
    /** Answered with this status instead of a page while set (0: answer normally). */
    public volatile int failWith;

    private final File pages;
    private HttpServer server;

    public ApiServer(File pages) {
        this.pages = pages;
        lines.add(new Line("38269000001", "Moj broj", 12.5, 7340, 430, 120));
        lines.add(new Line("38269000002", "Drugi broj", 3.2, 512, 55, 10));
    }

    /** The page files that ship beside this class. */
    public ApiServer() {
        this(new File("stubs/apiserver/pages"));
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's baseUrl setting takes (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests whose path starts with the prefix, oldest first. */
    public List<Request> requestsTo(String prefix) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        request.query = exchange.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        request.body = readAll(exchange.getRequestBody());
        parseParams(request);
        requests.add(request);

        int status = 200;
        String answer;
        String contentType = request.headers.getOrDefault("content-type", "");
        File image = new File(pages, request.path);
        if (failWith == 0 && request.path.endsWith(".png") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        } else if (failWith != 0) {
            status = failWith;
            answer = "{\"error\":{\"code\":" + failWith + "}}";
        } else if (param(request.query, "q") != null && param(request.query, "q").equals("widget")) {
            answer = widget(request);
        } else if (contentType.startsWith("multipart/")) {
            answer = upload(request, contentType);
        } else {
            File file = pageFile(request.path);
            if (file == null) {
                status = 404;
                answer = "{\"error\":{\"code\":404,\"message\":\"no page for " + request.path + "\"}}";
            } else {
                answer = fill(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), request);
            }
        }
        send(exchange, status, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** pages/<path>.json, else the page file of the longest leading part of the path. */
    private File pageFile(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        while (!trimmed.isEmpty()) {
            File file = new File(pages, trimmed + ".json");
            if (file.isFile()) {
                return file;
            }
            int slash = trimmed.lastIndexOf('/');
            trimmed = slash < 0 ? "" : trimmed.substring(0, slash);
        }
        return null;
    }

    /**
     * {{path}} the request path, {{base}} this server's URL, {{param:NAME}} a posted or query param,
     * {{line:FIELD}} a field of the selected number (xxShare: the part left, 0 to 1), {{lines}} the
     * numbers as FE JSON rows,
     * {{newToken}} a session token granted now, {{now:+SECONDS}} epoch seconds from now.
     */
    private String fill(String template, Request request) {
        Line line = selectedLine(request);
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String arg = m.group(2);
            String value;
            switch (name) {
                case "path": value = request.path; break;
                case "base": value = baseUrl(); break;
                case "param": value = jsonText(request.params.getOrDefault(arg, "")); break;
                case "line": value = jsonText(lineField(line, arg)); break;
                case "lines": value = linesJson(line); break;
                case "newToken": value = grantToken(); break;
                case "now": value = String.valueOf(System.currentTimeMillis() / 1000L + (arg == null ? 0 : Long.parseLong(arg.replace("+", "")))); break;
                default: value = m.group(0);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private String grantToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** The number the slave identifier header names, else the first one. */
    public Line selectedLine(Request request) {
        String slave = request == null ? null : request.headers.get(SLAVE_HEADER.toLowerCase());
        synchronized (lines) {
            for (Line line : lines) {
                if (line.msisdn.equals(slave)) {
                    return line;
                }
            }
            return lines.get(0);
        }
    }

    private static String lineField(Line line, String field) {
        switch (field) {
            case "msisdn": return line.msisdn;
            case "name": return line.name;
            case "balance": return String.format(java.util.Locale.ROOT, "%.2f", line.balance);
            case "currency": return line.currency;
            case "dataMb": return String.valueOf(line.dataMb);
            case "minutes": return String.valueOf(line.minutes);
            case "sms": return String.valueOf(line.sms);
            case "dataPercent": return String.valueOf(100 * line.dataMb / line.dataMbMax);
            case "minutesPercent": return String.valueOf(100 * line.minutes / line.minutesMax);
            case "smsPercent": return String.valueOf(100 * line.sms / line.smsMax);
            case "dataShare": return share(line.dataMb, line.dataMbMax);
            case "minutesShare": return share(line.minutes, line.minutesMax);
            case "smsShare": return share(line.sms, line.smsMax);
            default: throw new IllegalArgumentException("no account field " + field);
        }
    }

    /** The part of max that value is, 0 to 1, as gauges and progress bars take it. */
    private static String share(int value, int max) {
        return String.format(java.util.Locale.ROOT, "%.2f", (double) value / max);
    }

    /** Each number switches the app to itself (the first one is the primary) and reloads the main page. */
    private String linesJson(Line selected) {
        JsonArray rows = new JsonArray();
        synchronized (lines) {
            for (Line line : lines) {
                JsonArray params = new JsonArray();
                String[][] pairs = {{"primaryMsisdn", String.valueOf(line == lines.get(0))}, {SLAVE_HEADER, line.msisdn},
                        {"feSubmitView", "contentView"}, {"feTransition", "main"}, {"feComposerContext", "nextPage"}, {"nextPageURI", "main@/api/main"}};
                for (String[] pair : pairs) {
                    JsonObject param = new JsonObject();
                    param.addProperty("key", pair[0]);
                    param.addProperty("value", pair[1]);
                    params.add(param);
                }
                JsonObject submit = new JsonObject();
                submit.addProperty("submitAction", "changeMsisdn");
                submit.add("params", params);
                JsonObject row = new JsonObject();
                row.addProperty("msisdn", line.msisdn);
                row.addProperty("title", line.name);
                row.addProperty("isDefault", line == selected);
                row.add("submit", submit);
                rows.add(row);
            }
        }
        return rows.toString();
    }

    /** The widget data of a level: 1 the balance, 2 and up the traffic, 4 the digital services. */
    private String widget(Request request) {
        if (!tokens.contains(request.headers.get(TOKEN_HEADER.toLowerCase()))) {
            return "{\"error\":{\"code\":401}}";
        }
        String levelParam = param(request.query, "level");
        int level = levelParam == null ? 1 : Integer.parseInt(levelParam);
        Line line = selectedLine(request);
        JsonObject data = new JsonObject();
        data.addProperty("balance", String.format(java.util.Locale.ROOT, "%.2f", line.balance));
        data.addProperty("currency", line.currency);
        if (level >= 2) {
            JsonObject traffic = new JsonObject();
            traffic.add("mb", value("MB", line.dataMb, line.dataMbMax));
            traffic.add("min", value("MIN", line.minutes, line.minutesMax));
            traffic.add("sms", value("SMS", line.sms, line.smsMax));
            data.add("traffic", traffic);
        }
        if (level >= 4) {
            JsonObject services = new JsonObject();
            for (int i = 1; i <= 8; i++) {
                services.add("ds" + i, value("Servis " + i, (line.dataMb / 1024 + i) % 10, 10));
            }
            data.add("digitalServices", services);
        }
        return data.toString();
    }

    private static JsonObject value(String label, int value, int max) {
        JsonObject object = new JsonObject();
        object.addProperty("label", label);
        object.addProperty("val", String.valueOf(value));
        object.addProperty("maxVal", String.valueOf(max));
        return object;
    }

    /** Stores each file part of a multipart body. */
    private String upload(Request request, String contentType) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        int stored = 0;
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!fileName.find()) {
                continue;
            }
            Upload upload = new Upload();
            upload.path = request.path;
            upload.fileName = fileName.group(1);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            upload.contentType = type.find() ? type.group(1) : "application/octet-stream";
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            upload.data = data.getBytes(StandardCharsets.ISO_8859_1);
            uploads.add(upload);
            stored++;
        }
        return "{\"status\":\"" + (stored > 0 ? "ok" : "empty") + "\",\"files\":" + stored + "}";
    }

    private static void parseParams(Request request) {
        addParams(request.params, request.query);
        String contentType = request.headers.getOrDefault("content-type", "");
        String body = new String(request.body, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            addParams(request.params, body);
        } else if (contentType.startsWith("application/json") && body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (String key : json.keySet()) {
                request.params.put(key, json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString());
            }
        }
    }

    private static void addParams(Map<String, String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String param(String query, String name) {
        Map<String, String> params = new LinkedHashMap<>();
        addParams(params, query);
        return params.get(name);
    }

    /** The text as it stands inside a JSON string. */
    private static String jsonText(String text) {
        String quoted = new com.google.gson.JsonPrimitive(text).toString();
        return quoted.substring(1, quoted.length() - 1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
