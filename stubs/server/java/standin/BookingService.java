package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * Bookings (bookings.csv, one row per leg) and what is computed from them: the next upcoming
 * flight of a user (POST .../sa-service/nextUpcomingFlightStatus).
 */
public class BookingService implements StandInServer.Area {
    static final DateTimeFormatter FLIGHT_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter LONG_DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH);

    @Override
    public void register(StandInServer server) {
        server.route("nextUpcomingFlightStatus", this::nextUpcoming);
    }

    /**
     * Request {"user": email}. SA001 with a message naming the user's earliest confirmed leg that
     * has not departed (and that leg under "flights"), or an empty message when there is none;
     * SA002 for an email the stand-in doesn't know.
     */
    Reply nextUpcoming(Call call) {
        String email = call.field("user");
        Data data = call.data;
        if (data.find("users", "email", email) == null && data.find("bookings", "email", email) == null) {
            return Reply.json(Reply.status("SA002", "No user found for " + email));
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> next = null;
        for (Map<String, String> leg : data.where("bookings", "email", email)) {
            LocalDateTime departure = departure(data, leg);
            if ("CONFIRMED".equals(leg.get("status")) && departure.isAfter(now)
                    && (next == null || departure.isBefore(departure(data, next)))) {
                next = leg;
            }
        }
        if (next == null) {
            JsonObject reply = Reply.status("SA001", "");
            reply.add("flights", new JsonArray());
            return Reply.json(reply);
        }
        Map<String, String> flight = schedule(data, next);
        String text = "Your next flight " + next.get("flightNo") + " "
                + sectorName(data, flight.get("from")) + " to " + sectorName(data, flight.get("to"))
                + " departs on " + LONG_DATE.format(departure(data, next)) + " at " + flight.get("departure")
                + " (PNR " + next.get("pnr") + ").";
        JsonObject reply = Reply.status("SA001", text);
        JsonArray flights = new JsonArray();
        flights.add(flightInfo(data, next, now));
        reply.add("flights", flights);
        return Reply.json(reply);
    }

    static Map<String, String> schedule(Data data, Map<String, String> leg) {
        return data.find("schedules", "flightNo", leg.get("flightNo"));
    }

    static String sectorName(Data data, String code) {
        Map<String, String> sector = data.find("sectors", "code", code);
        return sector != null ? sector.get("name") : code;
    }

    /** The leg's date: its date cell, moved forward to the next day the flight operates. */
    static LocalDate date(Data data, Map<String, String> leg) {
        LocalDate date = Data.date(leg.get("date"));
        String days = schedule(data, leg).get("days");
        while (days.indexOf('0' + date.getDayOfWeek().getValue()) < 0) {
            date = date.plusDays(1);
        }
        return date;
    }

    static LocalDateTime departure(Data data, Map<String, String> leg) {
        return date(data, leg).atTime(LocalTime.parse(schedule(data, leg).get("departure")));
    }

    /** The leg as the app's FlightInfo (a flight-status row), its status computed for the time now. */
    static JsonObject flightInfo(Data data, Map<String, String> leg, LocalDateTime now) {
        Map<String, String> flight = schedule(data, leg);
        LocalDate date = date(data, leg);
        LocalDateTime departure = date.atTime(LocalTime.parse(flight.get("departure")));
        LocalDateTime arrival = date.atTime(LocalTime.parse(flight.get("arrival")));
        String status = "CANCELLED".equals(leg.get("status")) ? "Cancelled"
                : now.isAfter(arrival) ? "Landed"
                : now.isAfter(departure) ? "Departed"
                : date.equals(now.toLocalDate()) ? "On Time" : "Scheduled";
        JsonObject json = new JsonObject();
        json.addProperty("prn", leg.get("pnr"));
        json.addProperty("flightNo", leg.get("flightNo"));
        json.addProperty("flightType", "R".equals(leg.get("leg")) ? "Return" : "Departure");
        json.addProperty("fromToDestination", flight.get("from") + " - " + flight.get("to"));
        json.addProperty("departureTime", flight.get("departure"));
        json.addProperty("arrivalTime", flight.get("arrival"));
        json.addProperty("duration", Duration.between(departure, arrival).toMinutes() + " min");
        json.addProperty("flightStatus", status);
        json.addProperty("delayedTime", "");
        json.addProperty("flightDate", FLIGHT_DATE.format(date));
        return json;
    }
}
