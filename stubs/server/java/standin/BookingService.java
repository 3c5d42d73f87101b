package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bookings (bookings.csv, one row per leg; rows added to the "bookings" table count alike) and what
 * is computed from them: the next upcoming flight of a user (POST .../sa-service/nextUpcomingFlightStatus),
 * a user's bookings (POST .../service/mybookings, .../sa-service/mybookings), live status by PNRs
 * (POST .../service/flightStatus), one booking (POST .../sa-service/getBookingDetails), its e-ticket PDF
 * (GET .../ticket-service/eticket?pnr=...) and the e-ticket mail (POST .../ticket-service/emailTicket,
 * recorded in the "outbox" table: to, reference, bookingId, subject).
 */
public class BookingService implements StandInServer.Area {
    static final DateTimeFormatter FLIGHT_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter LONG_DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH);
    static final DateTimeFormatter DETAIL_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH);
    static final int PAGE_SIZE = 3;
    static final String TICKET_URL = "https://booking.example/ticket-service/eticket?pnr=";

    @Override
    public void register(StandInServer server) {
        server.route("nextUpcomingFlightStatus", this::nextUpcoming);
        server.route("mybookings", this::myBookings);
        server.route("service/flightStatus", this::statusByPnr);
        server.route("getBookingDetails", this::bookingDetails);
        server.route("eticket", this::ticket);
        server.route("emailTicket", this::emailTicket);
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

    /**
     * Request {"type": "upcoming"|"completed", "emailId" or "accountId" (a userId), "page" (completed
     * only); a guest also sends "mobileNo" and may send "isdCode"}. SA001 with the user's legs, one
     * row each: upcoming ones (not yet departed) earliest first, or completed ones latest first,
     * PAGE_SIZE a page. SA002 (no rows) for an unknown user, a guest whose mobile (or ISD code) is
     * not that e-mail's user's, or a completed page past the end.
     */
    Reply myBookings(Call call) {
        Data data = call.data;
        String email = call.field("emailId");
        if (email == null && call.field("accountId") != null) {
            Map<String, String> user = data.find("users", "userId", call.field("accountId"));
            email = user != null ? user.get("email") : null;
        }
        Map<String, String> owner = data.find("users", "email", email);
        String mobile = call.field("mobileNo"), isd = call.field("isdCode");
        boolean guestMismatch = mobile != null && (owner == null || !mobile.equals(owner.get("mobile"))
                || isd != null && !isd.equals(owner.get("isdCode")));
        if (email == null || guestMismatch || owner == null && data.find("bookings", "email", email) == null) {
            JsonObject reply = Reply.status("SA002", "No user found for " + (email != null ? email : call.field("accountId")));
            reply.add("bookings", new JsonArray());
            return Reply.json(reply);
        }
        boolean upcoming = "upcoming".equals(call.field("type"));
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, String>> legs = new ArrayList<>();
        for (Map<String, String> leg : data.where("bookings", "email", email)) {
            if (departure(data, leg).isAfter(now) == upcoming) {
                legs.add(leg);
            }
        }
        Comparator<Map<String, String>> byDeparture = Comparator.comparing(leg -> departure(data, leg));
        legs.sort(upcoming ? byDeparture : byDeparture.reversed());
        if (!upcoming) {
            int page = call.field("page") != null ? Integer.parseInt(call.field("page")) : 0;
            legs = legs.subList(Math.min(legs.size(), page * PAGE_SIZE), Math.min(legs.size(), (page + 1) * PAGE_SIZE));
        }
        JsonArray rows = new JsonArray();
        for (Map<String, String> leg : legs) {
            rows.add(bookingRow(data, leg, upcoming));
        }
        JsonObject reply = !upcoming && rows.isEmpty() ? Reply.status("SA002", "No more bookings")
                : Reply.status("SA001", "Success");
        reply.add("bookings", rows);
        return Reply.json(reply);
    }

    static JsonObject bookingRow(Data data, Map<String, String> leg, boolean upcoming) {
        Map<String, String> flight = schedule(data, leg);
        LocalDateTime departure = departure(data, leg);
        JsonObject row = new JsonObject();
        row.addProperty("bookingId", Integer.parseInt(leg.get("bookingId")));
        row.addProperty("orderId", leg.get("bookingId"));
        row.addProperty("pnr", leg.get("pnr"));
        row.addProperty("bookingType", upcoming ? "upcoming" : "completed");
        row.addProperty("tripType", tripType(leg));
        row.addProperty("flightNo", leg.get("flightNo"));
        row.addProperty("flightDate", FLIGHT_DATE.format(departure));
        row.addProperty("flightDateTime", departure.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        row.addProperty("departLocCode", flight.get("from"));
        row.addProperty("arrivalLocCode", flight.get("to"));
        row.addProperty("departure", sectorName(data, flight.get("from")));
        row.addProperty("arrival", sectorName(data, flight.get("to")));
        row.addProperty("departTime", flight.get("departure"));
        row.addProperty("arrivalTime", flight.get("arrival"));
        row.addProperty("duration", duration(flight));
        return row;
    }

    static String duration(Map<String, String> flight) {
        return Duration.between(LocalTime.parse(flight.get("departure")), LocalTime.parse(flight.get("arrival"))).toMinutes() + " min";
    }

    static String tripType(Map<String, String> leg) {
        return "R".equals(leg.get("leg")) ? "Return" : "Departure";
    }

    /** Request {"bookingIds": [pnr, ...]}. SA001 with the status row of every leg of those PNRs. */
    Reply statusByPnr(Call call) {
        JsonArray flights = new JsonArray();
        if (call.json().has("bookingIds")) {
            for (com.google.gson.JsonElement pnr : call.json().getAsJsonArray("bookingIds")) {
                flights.addAll(statusRows(call.data, pnr.getAsString()));
            }
        }
        JsonObject reply = flights.isEmpty() ? Reply.status("SA002", "No flights for these bookings")
                : Reply.status("SA001", "Success");
        reply.add("flights", flights);
        return Reply.json(reply);
    }

    /**
     * Request {"bookingId", "tripType"}. SA001 with the booking's outbound leg, and its return leg
     * when tripType is "Return", and the fare breakdown of all its legs; SA002 for an unknown id.
     */
    Reply bookingDetails(Call call) {
        Data data = call.data;
        List<Map<String, String>> legs = data.where("bookings", "bookingId", call.field("bookingId"));
        if (legs.isEmpty()) {
            return Reply.json(Reply.status("SA002", "No booking found for id " + call.field("bookingId")));
        }
        JsonObject reply = Reply.status("SA001", "Success");
        FlightService.Offer price = null;
        double base = 0, baseChild = 0, fuel = 0, tax = 0, cashback = 0;
        for (Map<String, String> leg : legs) {
            int[] pax = paxCount(leg);
            price = FlightService.price(fare(data, leg), pax[0], pax[1]);
            base += price.adultFare;
            baseChild += price.childFare;
            fuel += price.fuelCharge;
            tax += price.tax;
            cashback += price.discount;
            if ("R".equals(leg.get("leg")) && "Return".equals(call.field("tripType"))) {
                reply.add("inboundFlight", legDetail(data, leg, price));
            } else if (!"R".equals(leg.get("leg"))) {
                reply.add("outboundFlight", legDetail(data, leg, price));
            }
        }
        JsonObject breakUp = new JsonObject();
        breakUp.addProperty("adultCount", price.adults);
        breakUp.addProperty("childCount", price.children);
        breakUp.addProperty("currency", price.currency);
        breakUp.addProperty("totalBaseFareAdult", base);
        breakUp.addProperty("totalBaseFareChild", baseChild);
        breakUp.addProperty("totalFuelSurcharge", fuel);
        breakUp.addProperty("totalTax", tax);
        breakUp.addProperty("totalFareInitial", base + baseChild + fuel + tax);
        breakUp.addProperty("cashback", cashback);
        breakUp.addProperty("discount", 0.0);
        breakUp.addProperty("couponDesc", "");
        breakUp.addProperty("totalAmount", base + baseChild + fuel + tax - cashback);
        reply.add("fareBreakUp", breakUp);
        return Reply.json(reply);
    }

    static JsonObject legDetail(Data data, Map<String, String> leg, FlightService.Offer price) {
        JsonObject row = bookingRow(data, leg, true);
        JsonObject json = new JsonObject();
        for (String key : new String[] {"orderId", "flightNo", "tripType", "departure", "arrival", "departTime", "arrivalTime", "duration"}) {
            json.add(key, row.get(key));
        }
        json.addProperty("departureLocCode", row.get("departLocCode").getAsString());
        json.addProperty("arrivalLocCode", row.get("arrivalLocCode").getAsString());
        json.addProperty("flightDate", DETAIL_DATE.format(date(data, leg)));
        json.addProperty("pnrNo", leg.get("pnr"));
        json.addProperty("classCode", leg.get("class"));
        json.addProperty("flightPolicy", price.refundable ? "Refundable" : "Non Refundable");
        json.addProperty("currency", price.currency);
        json.addProperty("totalFare", price.total());
        json.addProperty("downloadPath", TICKET_URL + leg.get("pnr"));
        JsonArray paxList = new JsonArray();
        for (String[] person : passengers(leg)) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("firstName", person[1]);
            passenger.addProperty("lastName", person[2]);
            passenger.addProperty("paxType", "C".equals(person[3]) ? "Child" : "Adult");
            paxList.add(passenger);
        }
        json.add("paxList", paxList);
        return json;
    }

    /** The fare row of the leg's route (either direction) and class. */
    static Map<String, String> fare(Data data, Map<String, String> leg) {
        Map<String, String> flight = schedule(data, leg);
        for (Map<String, String> fare : FlightService.fares(data, flight.get("from"), flight.get("to"))) {
            if (fare.get("class").equalsIgnoreCase(leg.get("class"))) {
                return fare;
            }
        }
        throw new IllegalStateException("No fare for " + leg.get("flightNo") + " class " + leg.get("class"));
    }

    /** The passengers cell: title, first, last name and pax type (A/C) of each. */
    static List<String[]> passengers(Map<String, String> leg) {
        List<String[]> list = new ArrayList<>();
        for (String person : leg.get("passengers").split(";")) {
            list.add(person.split(":"));
        }
        return list;
    }

    static int[] paxCount(Map<String, String> leg) {
        int[] count = new int[2];
        for (String[] person : passengers(leg)) {
            count["C".equals(person[3]) ? 1 : 0]++;
        }
        return count;
    }

    /** GET ...?pnr=X: the e-ticket of that booking as a one-page PDF (404 for an unknown PNR). */
    Reply ticket(Call call) {
        String pnr = call.param("pnr");
        List<Map<String, String>> legs = call.data.where("bookings", "pnr", pnr);
        if (legs.isEmpty()) {
            return new Reply(404, "text/plain", ("No ticket for " + pnr).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/pdf", ticketPdf(call.data, legs));
    }

    /** The e-ticket: booking, PNR, each leg and its passengers, as PDF text. */
    public static byte[] ticketPdf(Data data, List<Map<String, String>> legs) {
        List<String> lines = new ArrayList<>();
        lines.add("E-TICKET  Booking " + legs.get(0).get("bookingId") + "  PNR " + legs.get(0).get("pnr"));
        for (Map<String, String> leg : legs) {
            Map<String, String> flight = schedule(data, leg);
            lines.add(tripType(leg) + ": " + leg.get("flightNo") + " " + sectorName(data, flight.get("from")) + " - "
                    + sectorName(data, flight.get("to")) + ", " + DETAIL_DATE.format(date(data, leg)) + " "
                    + flight.get("departure") + "-" + flight.get("arrival") + ", class " + leg.get("class") + ", " + leg.get("status"));
            for (String[] person : passengers(leg)) {
                lines.add("  " + person[0] + " " + person[1] + " " + person[2] + " (" + person[3] + ")");
            }
        }
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * Request {"emailId", "bookingReference": pnr}. SA001 and a mail in the outbox for a known
     * reference; SA002 with the reason otherwise.
     */
    Reply emailTicket(Call call) {
        String reference = call.field("bookingReference");
        Map<String, String> leg = call.data.find("bookings", "pnr", reference);
        if (leg == null) {
            return Reply.json(Reply.status("SA002", "No booking found with reference " + reference));
        }
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("to", call.field("emailId"));
        mail.put("reference", leg.get("pnr"));
        mail.put("bookingId", leg.get("bookingId"));
        mail.put("subject", "Your e-ticket, booking " + leg.get("bookingId") + " (PNR " + leg.get("pnr") + ")");
        call.data.table("outbox").add(mail);
        return Reply.json(Reply.status("SA001", "E-ticket sent to " + call.field("emailId")));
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

    /** The status rows of the PNR's legs, outbound first. */
    static JsonArray statusRows(Data data, String pnr) {
        List<Map<String, String>> legs = data.where("bookings", "pnr", pnr);
        legs.sort(Comparator.comparing(leg -> leg.get("leg")));
        LocalDateTime now = LocalDateTime.now();
        JsonArray rows = new JsonArray();
        for (Map<String, String> leg : legs) {
            rows.add(flightInfo(data, leg, now));
        }
        return rows;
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
        json.addProperty("flightType", tripType(leg));
        json.addProperty("fromToDestination", flight.get("from") + " - " + flight.get("to"));
        json.addProperty("departureTime", flight.get("departure"));
        json.addProperty("arrivalTime", flight.get("arrival"));
        json.addProperty("duration", duration(flight));
        json.addProperty("flightStatus", status);
        json.addProperty("delayedTime", "");
        json.addProperty("flightDate", FLIGHT_DATE.format(date));
        return json;
    }
}
