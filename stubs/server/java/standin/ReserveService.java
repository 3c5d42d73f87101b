package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reservations (POST .../sa-service/reservation): the seats of the options a search offered
 * (FlightService) are held for the user until payment; {@link #held} finds a hold.
 */
public class ReserveService implements StandInServer.Area {
    /** The instance of the running stand-in (a fresh one after each reset). */
    private static ReserveService current;

    private final List<Hold> holds = new ArrayList<>();

    /** The seats held for one reservation: the depart offer and, on a round trip, the return one. */
    public static class Hold {
        public String userId;
        public long timeStamp;
        public FlightService.Offer depart, back;

        /** What the passengers pay over both legs. */
        public double total() {
            return depart.total() + (back != null ? back.total() : 0);
        }
    }

    @Override
    public void register(StandInServer server) {
        current = this;
        server.route("reservation", this::reserve);
    }

    /** The hold made for these option ids (returnFlightId null on a one-way trip) and search timestamp, or null. */
    public static synchronized Hold held(long timeStamp, String flightId, String returnFlightId) {
        for (Hold hold : current == null ? new ArrayList<Hold>() : current.holds) {
            if (hold.timeStamp == timeStamp && hold.depart.flightOptionId.equals(flightId)
                    && Objects.equals(returnFlightId, hold.back != null ? hold.back.flightOptionId : null)) {
                return hold;
            }
        }
        return null;
    }

    /**
     * Request flightId, returnFlightId (round trip), requestTimestamp (the search's timeStamp) and
     * userId. SA001 once the seats are held (again for the same request); SA002 when an option
     * is not one the search of that timestamp offered; SA003 when a flight has too few seats left.
     */
    Reply reserve(Call call) {
        synchronized (ReserveService.class) {
            long timeStamp = call.json().has("requestTimestamp") ? call.json().get("requestTimestamp").getAsLong() : 0;
            String departId = call.field("flightId");
            String returnId = call.field("returnFlightId");
            Hold hold = held(timeStamp, departId, returnId);
            boolean again = hold != null;
            if (!again) {
                hold = new Hold();
                hold.userId = call.field("userId");
                hold.timeStamp = timeStamp;
                hold.depart = FlightService.offer(departId);
                hold.back = returnId == null ? null : FlightService.offer(returnId);
                if (hold.depart == null || hold.depart.timeStamp != timeStamp
                        || (returnId != null && (hold.back == null || hold.back.timeStamp != timeStamp))) {
                    return Reply.json(Reply.status("SA002", "The selected fare is no longer offered. Please search again."));
                }
            }
            // Held again (no effect while still held) when a payment of this reservation released the seats.
            if (!FlightService.hold(departId)) {
                return Reply.json(Reply.status("SA003", "Not enough seats are left on flight " + hold.depart.flightNo + "."));
            }
            if (returnId != null && !FlightService.hold(returnId)) {
                FlightService.release(departId);
                return Reply.json(Reply.status("SA003", "Not enough seats are left on flight " + hold.back.flightNo + "."));
            }
            if (!again) {
                holds.add(hold);
            }
            return Reply.json(Reply.status("SA001", "Seats are on hold"));
        }
    }
}
