// Part of the stand-in for the app's backends: its data, in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables of JSON rows, loaded from the seed file (each top-level array is a table; a row's keys are
 * the bean field names the app reads), the tokens handed out at log-in, and the server's clock.
 */
public class State {
    private final JsonObject tables;
    private final Map<String, Integer> tokens = new HashMap<>();
    private volatile long clockSkew;

    /** Loads the seed file and each area's seed-*.json beside it; a table named twice gets both rows. */
    State(Path seed) throws IOException {
        tables = read(seed);
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(seed.getParent(), "seed-*.json")) {
            for (Path area : areas) {
                for (Map.Entry<String, JsonElement> table : read(area).entrySet()) {
                    if (tables.has(table.getKey())) {
                        tables.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                    } else {
                        tables.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : tables.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose key reads as value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (row.has(key) && row.get(key).isJsonPrimitive() && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The first row whose key reads as value; 404 with the message when there is none. */
    public JsonObject require(String table, String key, String value, String message) throws Refusal {
        JsonObject row = find(table, key, value);
        if (row == null) {
            throw new Refusal(404, message);
        }
        return row;
    }

    /** Adds the row under the next free id. */
    public JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject old : rows(table)) {
            id = Math.max(id, old.get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        tables.getAsJsonArray(table).add(row);
        return row;
    }

    /** Takes the row out of its table. */
    public void remove(String table, JsonObject row) {
        tables.getAsJsonArray(table).remove(row);
    }

    /** A new log-in token for the member. */
    public String issueToken(int memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    /** The member a _token belongs to; 402001 when it is missing or unknown. */
    public JsonObject owner(String token) throws Refusal {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Refusal(402001, "登录已失效，请重新登录");
        }
        return find("members", "id", String.valueOf(id));
    }

    public long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    /** Moves the server's clock on, as if that much time had passed. */
    public void advance(Duration time) {
        clockSkew += time.toMillis();
    }
}
