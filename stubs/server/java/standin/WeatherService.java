package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** Weather by city and month (weather.csv): POST .../np-location-service/locations/list/Weather. */
public class WeatherService implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.route("locations/list/Weather", this::weathers);
    }

    /**
     * Request {"weathers": [{"code": city, "date": "dd-MMM-yyyy HH:mm" (the key), ...}]}. NP001 with
     * each entry whose city and month weather.csv knows, given back with minTemp, maxTemp and
     * weatherType; NP002 when none is known.
     */
    Reply weathers(Call call) {
        JsonArray answered = new JsonArray();
        JsonElement sent = call.json().get("weathers");
        for (JsonElement element : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject stop = element.getAsJsonObject().deepCopy();
            Map<String, String> row = stop.has("date") && stop.has("code")
                    ? find(call.data, stop.get("code").getAsString(), stop.get("date").getAsString()) : null;
            if (row != null) {
                stop.addProperty("minTemp", row.get("minTemp"));
                stop.addProperty("maxTemp", row.get("maxTemp"));
                stop.addProperty("weatherType", row.get("kind"));
                answered.add(stop);
            }
        }
        JsonObject reply = answered.isEmpty() ? Reply.status("NP002", "No weather for these places and dates")
                : Reply.status("NP001", "Success");
        reply.add("weathers", answered);
        return Reply.json(reply);
    }

    /** The row of the city whose months (m or m-m, wrapping past December) hold the key's date. */
    static Map<String, String> find(Data data, String city, String key) {
        int month;
        try {
            month = LocalDate.parse(key.trim().split(" ")[0], BookingService.FLIGHT_DATE).getMonthValue();
        } catch (RuntimeException e) {
            return null;
        }
        for (Map<String, String> row : data.where("weather", "city", city)) {
            String[] months = row.get("months").split("-");
            int first = Integer.parseInt(months[0]);
            int last = Integer.parseInt(months[months.length - 1]);
            if (first <= last ? month >= first && month <= last : month >= first || month <= last) {
                return row;
            }
        }
        return null;
    }
}
