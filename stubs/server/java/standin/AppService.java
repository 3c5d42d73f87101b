package standin;

import com.google.gson.JsonObject;

import java.util.Map;

/** App-level services: the version check (POST .../sa-service/versionApi). */
public class AppService implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("versionApi", this::version);
    }

    /**
     * The version record (version.csv) of the request's platform ("A"/"I"). The app compares currentVersion with its installed versionName.
     */
    Reply version(Call call) {
        String platform = call.field("platform");
        Map<String, String> row = call.data.find("version", "platform", platform);
        if (row == null) {
            return Reply.json(Reply.status("SA002", "No version information for platform " + platform));
        }
        JsonObject details = new JsonObject();
        details.addProperty("versionId", Integer.parseInt(row.get("versionId")));
        details.addProperty("platform", row.get("platform"));
        details.addProperty("currentVersion", row.get("currentVersion"));
        details.addProperty("previousVersion", row.get("previousVersion"));
        details.addProperty("mandate", Boolean.parseBoolean(row.get("mandate")));
        details.addProperty("createdTime", row.get("createdTime"));
        details.addProperty("modifiedTime", row.get("modifiedTime"));
        JsonObject reply = Reply.status("SA001", "Success");
        reply.addProperty("platform", row.get("platform"));
        reply.addProperty("userId", call.field("userId"));
        reply.add("versionDetails", details);
        return Reply.json(reply);
    }
}
