package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The flight search (POST .../service/fligthDetails and .../sa-service/fligthDetails) from
 * schedules.csv and fares.csv. Every fare class offered gets a flightOptionId; the offers are kept
 * (until the next reset) so that reservation and payment can look them up with {@link #offer} and
 * hold seats on the flight with {@link #hold}.
 */
public class FlightService implements StandInServer.Area {
    /** The instance of the running stand-in (a fresh one after each reset). */
    private static FlightService current;

    private Data data;
    private long lastTimeStamp;
    private final Map<String, Offer> offers = new HashMap<>();
    /** Seats held by offers (reservations not yet paid or released), per "flightNo|date". */
    private final Map<String, Integer> held = new HashMap<>();
    private final Set<String> holding = new HashSet<>();

    /** One fare class of one flight as a search offered it. Amounts are totals for the counts. */
    public static class Offer {
        public String flightOptionId, flightNo, classCode, currency;
        public LocalDate date;
        public int adults, children;
        public double fare, adultFare, childFare, fuelCharge, tax, discount;
        public boolean refundable;
        public long timeStamp;

        /** What the passengers pay: fares, fuel and tax less the discount. */
        public double total() {
            return adultFare + childFare + fuelCharge + tax - discount;
        }
    }

    /** The fares.csv row priced for the counts: fare, fuel and tax per person (a child's fare its childShare %), discount per adult. */
    static Offer price(Map<String, String> row, int adults, int children) {
        Offer offer = new Offer();
        offer.classCode = row.get("class");
        offer.currency = row.get("currency");
        offer.adults = adults;
        offer.children = children;
        offer.fare = Double.parseDouble(row.get("fare"));
        offer.adultFare = offer.fare * adults;
        offer.childFare = offer.fare * Double.parseDouble(row.get("childShare")) / 100 * children;
        offer.fuelCharge = Double.parseDouble(row.get("fuel")) * (adults + children);
        offer.tax = Double.parseDouble(row.get("tax")) * (adults + children);
        offer.discount = Double.parseDouble(row.get("discount")) * adults;
        offer.refundable = "Y".equals(row.get("refundable"));
        return offer;
    }

    @Override
    public void register(StandInServer server) {
        data = server.data();
        current = this;
        server.route("fligthDetails", this::search);
    }

    /** The offer a search made under this id, or null. */
    public static synchronized Offer offer(String flightOptionId) {
        return current == null || flightOptionId == null ? null : current.offers.get(flightOptionId);
    }

    /** Holds the offer's seats; false when the offer is unknown or the flight has too few left. Holding twice holds once. */
    public static synchronized boolean hold(String flightOptionId) {
        Offer offer = offer(flightOptionId);
        if (offer == null) {
            return false;
        }
        if (current.holding.contains(flightOptionId)) {
            return true;
        }
        int seats = offer.adults + offer.children;
        if (current.seatsLeft(offer.flightNo, offer.date) < seats) {
            return false;
        }
        current.held.merge(offer.flightNo + "|" + offer.date, seats, Integer::sum);
        current.holding.add(flightOptionId);
        return true;
    }

    /** Gives back the seats hold() took for this offer (no effect when none are held). */
    public static synchronized void release(String flightOptionId) {
        Offer offer = offer(flightOptionId);
        if (offer != null && current.holding.remove(flightOptionId)) {
            current.held.merge(offer.flightNo + "|" + offer.date, -(offer.adults + offer.children), Integer::sum);
        }
    }

    /** Seats of the flight on that date less the confirmed passengers of bookings.csv and the held seats. */
    int seatsLeft(String flightNo, LocalDate date) {
        Map<String, String> flight = data.find("schedules", "flightNo", flightNo);
        int left = Integer.parseInt(flight.get("seats")) - held.getOrDefault(flightNo + "|" + date, 0);
        for (Map<String, String> leg : data.where("bookings", "flightNo", flightNo)) {
            if ("CONFIRMED".equals(leg.get("status")) && BookingService.date(data, leg).equals(date)) {
                left -= leg.get("passengers").split(";").length;
            }
        }
        return left;
    }

    /**
     * Request: origin, destination, toDate (departure, dd-MMM-yyyy), fromDate (return), tripType
     * ("R" round trip), adultCount, childCount. SA001 with result.outboundFlights (and
     * inboundFlights for "R") and the search's timeStamp; SA002 when no flight serves the route;
     * SA043 when the dates or counts can't be searched.
     */
    Reply search(Call call) {
        synchronized (FlightService.class) {
            return find(call);
        }
    }

    private Reply find(Call call) {
        String from = call.field("origin");
        String to = call.field("destination");
        boolean roundTrip = "R".equals(call.field("tripType"));
        int adults, children;
        LocalDate depart, back = null;
        try {
            adults = Integer.parseInt(call.field("adultCount"));
            children = call.field("childCount") == null ? 0 : Integer.parseInt(call.field("childCount"));
            depart = LocalDate.parse(call.field("toDate"), BookingService.FLIGHT_DATE);
            if (roundTrip) {
                back = LocalDate.parse(call.field("fromDate"), BookingService.FLIGHT_DATE);
            }
        } catch (RuntimeException e) {
            return Reply.json(Reply.status("SA043", "Please check the travel dates and passengers of your search."));
        }
        if (adults < 1 || children < 0 || depart.isBefore(LocalDate.now()) || (back != null && back.isBefore(depart))) {
            return Reply.json(Reply.status("SA043", "Please check the travel dates and passengers of your search."));
        }
        if (fares(data, from, to).isEmpty() || schedules(from, to).isEmpty() || (roundTrip && schedules(to, from).isEmpty())) {
            return Reply.json(Reply.status("SA002", "No flights operate between "
                    + BookingService.sectorName(data, from) + " and " + BookingService.sectorName(data, to) + "."));
        }
        long timeStamp = Math.max(System.currentTimeMillis(), lastTimeStamp + 1);
        lastTimeStamp = timeStamp;
        JsonObject result = new JsonObject();
        result.add("outboundFlights", flights(from, to, depart, adults, children, timeStamp));
        if (roundTrip) {
            result.add("inboundFlights", flights(to, from, back, adults, children, timeStamp));
        }
        result.addProperty("timeStamp", timeStamp);
        JsonObject reply = Reply.status("SA001", "Success");
        reply.add("result", result);
        return Reply.json(reply);
    }

    List<Map<String, String>> schedules(String from, String to) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> flight : data.where("schedules", "from", from)) {
            if (flight.get("to").equalsIgnoreCase(to)) {
                found.add(flight);
            }
        }
        found.sort(Comparator.comparing(flight -> flight.get("departure")));
        return found;
    }

    /** The fare rows of the route, either direction. */
    static List<Map<String, String>> fares(Data data, String from, String to) {
        List<Map<String, String>> found = new ArrayList<>(data.where("fares", "route", from + "-" + to));
        found.addAll(data.where("fares", "route", to + "-" + from));
        return found;
    }

    /** The route's flights that operate on the date and have seats for everyone, each with its fare classes. */
    JsonArray flights(String from, String to, LocalDate date, int adults, int children, long timeStamp) {
        JsonArray flights = new JsonArray();
        String day = String.valueOf(date.getDayOfWeek().getValue());
        List<Map<String, String>> fares = fares(data, from, to);
        for (Map<String, String> flight : schedules(from, to)) {
            String flightNo = flight.get("flightNo");
            if (!flight.get("days").contains(day) || seatsLeft(flightNo, date) < adults + children) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("flightNo", flightNo);
            group.addProperty("flightDate", BookingService.FLIGHT_DATE.format(date));
            group.addProperty("departureTime", flight.get("departure"));
            group.addProperty("arrivalTime", flight.get("arrival"));
            group.addProperty("currency", fares.get(0).get("currency"));
            JsonArray options = new JsonArray();
            for (Map<String, String> row : fares) {
                Offer offer = price(row, adults, children);
                offer.flightOptionId = flightNo.replace(" ", "") + "-" + row.get("class") + "-" + timeStamp;
                offer.flightNo = flightNo;
                offer.date = date;
                offer.timeStamp = timeStamp;
                offers.put(offer.flightOptionId, offer);
                JsonObject option = new JsonObject();
                option.addProperty("flightOptionId", offer.flightOptionId);
                option.addProperty("classCode", offer.classCode);
                option.addProperty("fare", offer.fare);
                option.addProperty("refundable", offer.refundable);
                option.addProperty("adultFare", offer.adultFare);
                option.addProperty("childFare", offer.childFare);
                option.addProperty("fuelCharge", offer.fuelCharge);
                option.addProperty("tax", offer.tax);
                option.addProperty("discount", offer.discount);
                options.add(option);
            }
            group.add("fareOptions", options);
            flights.add(group);
        }
        return flights;
    }
}
