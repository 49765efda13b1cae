// Part of the stand-in for the app's backends: the file host (image uploads, stored files, the update package).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Every fixed file address reaches this host with its path kept, whatever host name it names.
 * A post to .../uploadImage.json stores the form's Filedata and answers {"err":"0","data":"&lt;path&gt;"};
 * any other path serves an uploaded file, or else a file under the seed's files/ folder.
 */
class FileHost {
    private final State state;
    private final Path folder;
    private final Map<String, byte[]> uploads = new HashMap<>();

    FileHost(State state, Path folder) {
        this.state = state;
        this.folder = folder.toAbsolutePath().normalize();
    }

    void handle(HttpExchange exchange, String path, Request request) throws IOException {
        if (path.endsWith("uploadImage.json")) {
            upload(exchange, request);
            return;
        }
        byte[] bytes = uploads.get(path);
        Path file = folder.resolve(path).normalize();
        if (bytes == null && file.startsWith(folder) && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            Server.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        Server.send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** Stores the upload of a logged-in member; err "402001" without a valid _token. */
    private void upload(HttpExchange exchange, Request request) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            state.owner(request.str("_token"));
            if (!request.files.containsKey("Filedata")) {
                throw new Refusal(422, "没有文件");
            }
            String path = "upload/" + (uploads.size() + 1) + "/" + request.fileNames.get("Filedata");
            uploads.put(path, request.files.get("Filedata"));
            reply.addProperty("err", "0");
            reply.addProperty("data", path);
        } catch (Refusal refusal) {
            reply.addProperty("err", String.valueOf(refusal.code));
            reply.addProperty("data", refusal.getMessage());
        }
        Server.sendJson(exchange, 200, reply);
    }
}
