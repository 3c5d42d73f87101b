package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: status, content type, body bytes and extra headers. */
public class Reply {
    public final int status;
    public final String type;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The backend's status object: statusCode ("SA001" = success) and its text under statusDesc. */
    public static JsonObject status(String code, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", code);
        json.addProperty("statusDesc", text);
        return json;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
