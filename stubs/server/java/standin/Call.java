package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/** One request to the stand-in as a handler sees it; the server keeps every Call in its log. */
public class Call {
    public final String method;
    public final String path;
    public final String query;
    /** Header names in lower case, first value each. */
    public final Map<String, String> headers;
    public final String body;
    public final Data data;

    public Call(String method, String path, String query, Map<String, String> headers, String body, Data data) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.data = data;
    }

    /** The body as a JSON object; an empty object when there is none or it is not an object. */
    public JsonObject json() {
        try {
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A top-level body field as text, or null when absent or JSON null. */
    public String field(String name) {
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A query parameter's value as sent, or null. */
    public String param(String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return method + " " + path;
    }
}
