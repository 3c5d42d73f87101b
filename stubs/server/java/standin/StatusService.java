package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Flight status by booking reference (POST .../sa-service/flightStatus, body {"user": pnr}).
 * Routed by that path variant only: .../service/flightStatus (a list of PNRs under "bookingIds")
 * belongs to the bookings area.
 */
public class StatusService implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("sa-service/flightStatus", this::status);
    }

    /** SA001 with the booking's legs (outbound first) as flight-status rows; SA002 for an unknown reference. */
    Reply status(Call call) {
        String pnr = call.field("user");
        List<Map<String, String>> legs = call.data.where("bookings", "pnr", pnr);
        if (legs.isEmpty()) {
            return Reply.json(Reply.status("SA002", "No booking found for reference " + pnr));
        }
        legs.sort((a, b) -> a.get("leg").compareTo(b.get("leg")));
        LocalDateTime now = LocalDateTime.now();
        JsonArray flights = new JsonArray();
        for (Map<String, String> leg : legs) {
            flights.add(BookingService.flightInfo(call.data, leg, now));
        }
        JsonObject reply = Reply.status("SA001", "Flight status of " + pnr.toUpperCase());
        reply.add("flights", flights);
        return Reply.json(reply);
    }
}
