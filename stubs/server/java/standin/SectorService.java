package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** The airport list (POST .../sa-service/sector and .../service/sector). */
public class SectorService implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("sector", this::sectors);
    }

    /** The sectors that the schedule serves, in the order of sectors.csv. */
    Reply sectors(Call call) {
        JsonArray sectors = new JsonArray();
        for (Map<String, String> sector : call.data.table("sectors")) {
            String code = sector.get("code");
            if (call.data.find("schedules", "from", code) == null && call.data.find("schedules", "to", code) == null) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("sectorCode", code);
            json.addProperty("sectorName", sector.get("name"));
            sectors.add(json);
        }
        JsonObject reply = sectors.isEmpty() ? Reply.status("SA002", "No sectors available")
                : Reply.status("SA001", "Success");
        reply.addProperty("maxResults", sectors.size());
        reply.add("sectors", sectors);
        return Reply.json(reply);
    }
}
