// Part of the stand-in for the app's backends: one request's fields, whatever form they came in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a request: the query, then a JSON body, a url-encoded form or a multipart form.
 * Files of a multipart form are kept apart, by field name.
 */
public class Request {
    private final Map<String, String> fields = new HashMap<>();
    private JsonObject json = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        decode(exchange.getRequestURI().getRawQuery());
        if (text.trim().startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        } else if (type.startsWith("multipart/")) {
            multipart(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else {
            decode(text);
        }
    }

    /** The field's value as text, or null when the request has no such field. */
    public String str(String key) {
        JsonElement value = json.get(key);
        if (value != null && !value.isJsonNull()) {
            return value.getAsString();
        }
        return fields.get(key);
    }

    public int integer(String key) {
        return Integer.parseInt(str(key));
    }

    public boolean has(String key) {
        return str(key) != null;
    }

    /**
     * The page the client asks for (_pageIndex/_pageSize or pageNum/pageSize, counted from 1; ten
     * rows a page when no size is sent); empty past the end.
     */
    public <T> List<T> page(List<T> rows) {
        int index = has("_pageIndex") ? integer("_pageIndex") : has("pageNum") ? integer("pageNum") : 1;
        int size = has("_pageSize") ? integer("_pageSize") : has("pageSize") ? integer("pageSize") : 10;
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private void decode(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Parts of a multipart body read as ISO-8859-1, so each byte is one char. */
    private void multipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
