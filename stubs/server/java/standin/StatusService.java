package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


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
        JsonArray flights = BookingService.statusRows(call.data, pnr);
        if (flights.isEmpty()) {
            return Reply.json(Reply.status("SA002", "No booking found for reference " + pnr));
        }
        JsonObject reply = Reply.status("SA001", "Flight status of " + pnr.toUpperCase());
        reply.add("flights", flights);
        return Reply.json(reply);
    }
}
