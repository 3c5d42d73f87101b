package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Payment (POST .../api/initiatePayment) and the payment gateway's stand-in, a billing service.
 * initiatePayment prices the options the request's reservation holds (no amount is sent), keeps a
 * pending booking and answers SA001 with paymentURL: a plain gateway page served here whose Pay,
 * Fail and Cancel links lead to the result URLs ActivityPayment looks for. Pay answers unpaid (the
 * payment failed) unless test code has set {@link #paid}; paid confirms the booking (a PNR, its
 * legs added to the bookings table that BookingService and My Bookings read), while unpaid, Fail
 * and Cancel release the held seats.
 */
public class PaymentService implements StandInServer.Area {
    /** The gateway's answer to Pay: unpaid unless test code sets it; back to unpaid on every reset. */
    public static volatile boolean paid;

    /** Pending bookings by bookingId (taken out once paid, failed or cancelled). */
    final Map<String, Pending> pending = new LinkedHashMap<>();

    /** A booking waiting for its payment: who, the held legs (bookings.csv rows without a PNR yet), the price. */
    static class Pending {
        String email;
        List<Map<String, String>> legs = new ArrayList<>();
        double amount;
        String currency;
        Runnable release;
    }

    @Override
    public void register(StandInServer server) {
        paid = false;
        server.route("initiatePayment", this::initiate);
        server.route("gateway", this::gateway);
        server.route("paymentSuccessPage_esewa", this::pay);
        server.route("paymentFaliure_esewa", call -> close(call, "Payment failed."));
        server.route("paymentCancel", call -> close(call, "Payment cancelled."));
    }

    /**
     * Request: ReservationRequest (flightId, returnFlightId, requestTimestamp, passengerDetails,
     * userName). SA001 with paymentURL when the options are held for that search; SA002 otherwise.
     */
    Reply initiate(Call call) {
        JsonObject request = call.json();
        Pending booking = new Pending();
        booking.email = call.field("userName");
        StringBuilder passengers = new StringBuilder();
        for (JsonElement element : request.getAsJsonArray("passengerDetails")) {
            JsonObject p = element.getAsJsonObject();
            passengers.append(passengers.length() > 0 ? ";" : "")
                    .append(text(p, "title").replace(".", "").toUpperCase(Locale.ROOT)).append(':')
                    .append(text(p, "firstName")).append(':').append(text(p, "lastName")).append(':')
                    .append(text(p, "paxType"));
        }
        String error = hold(call, booking, passengers.toString());
        if (error != null) {
            return Reply.json(Reply.status("SA002", error));
        }
        String id = String.valueOf(nextBookingId(call.data));
        for (Map<String, String> leg : booking.legs) {
            leg.put("bookingId", id);
        }
        pending.put(id, booking);
        JsonObject reply = Reply.status("SA001", "Success");
        reply.addProperty("paymentURL", "http://" + call.headers.get("host") + "/gateway?booking=" + id);
        return Reply.json(reply);
    }

    /** The gateway page of a pending booking: the amount and the Pay, Fail and Cancel links. */
    Reply gateway(Call call) {
        String id = call.param("booking");
        Pending booking = pending.get(id);
        if (booking == null) {
            return page("No payment is waiting for booking " + id + ".");
        }
        return page("Booking " + id + ": " + booking.currency + " " + String.format(Locale.US, "%.2f", booking.amount)
                + "<p><a href=\"/booking/paymentSuccessPage_esewa?booking=" + id + "\">Pay</a>"
                + " <a href=\"/booking/paymentFaliure_esewa?booking=" + id + "\">Fail</a>"
                + " <a href=\"/booking/paymentCancel?booking=" + id + "\">Cancel</a>");
    }

    /** Pay: the billing answer decides. Paid confirms the booking with a PNR; unpaid releases it. */
    Reply pay(Call call) {
        if (!paid) {
            // Unpaid: the gateway sends the browser on to the failure address.
            return new Reply(302, "text/html", new byte[0]).header("Location", "/booking/paymentFaliure_esewa?booking=" + call.param("booking"));
        }
        Pending booking = pending.remove(call.param("booking"));
        if (booking == null) {
            return page("No payment is waiting for this booking.");
        }
        // The confirmed legs count against the flights' seats from now on, in place of the hold.
        booking.release.run();
        String pnr = pnr(booking.legs.get(0).get("bookingId"));
        for (Map<String, String> leg : booking.legs) {
            leg.put("pnr", pnr);
            leg.put("status", "CONFIRMED");
            call.data.table("bookings").add(leg);
        }
        return page("Payment received. Your PNR is " + pnr + "." + links());
    }

    /** Failure, cancel and unpaid: the pending booking ends and its seats are released. */
    Reply close(Call call, String text) {
        Pending booking = pending.remove(call.param("booking"));
        if (booking != null) {
            booking.release.run();
        }
        return page(text + links());
    }

    /**
     * Fills the booking's legs, price and release from the reservation's hold of the request's
     * options (flightId, returnFlightId) for its search (requestTimestamp); an error text when
     * they are not reserved or their seats are gone.
     */
    String hold(Call call, Pending booking, String passengers) {
        JsonElement timeStamp = call.json().get("requestTimestamp");
        ReserveService.Hold hold = ReserveService.held(timeStamp == null ? 0 : timeStamp.getAsLong(),
                call.field("flightId"), call.field("returnFlightId"));
        if (hold == null) {
            return "These seats are not reserved. Please search again.";
        }
        List<FlightService.Offer> offers = hold.back == null ? List.of(hold.depart) : List.of(hold.depart, hold.back);
        for (FlightService.Offer offer : offers) {
            // Held again when an earlier payment of this reservation released the seats.
            if (!FlightService.hold(offer.flightOptionId)) {
                return "Not enough seats are left on flight " + offer.flightNo + ".";
            }
            Map<String, String> leg = new LinkedHashMap<>();
            leg.put("bookingId", "");
            leg.put("pnr", "");
            leg.put("email", booking.email);
            leg.put("leg", offer == hold.depart ? "O" : "R");
            leg.put("flightNo", offer.flightNo);
            leg.put("date", offer.date.toString());
            leg.put("class", offer.classCode);
            leg.put("status", "PENDING");
            leg.put("passengers", passengers);
            booking.legs.add(leg);
        }
        booking.amount = hold.total();
        booking.currency = hold.depart.currency;
        booking.release = () -> offers.forEach(offer -> FlightService.release(offer.flightOptionId));
        return null;
    }

    static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    long nextBookingId(Data data) {
        long max = 5000;
        for (Map<String, String> row : data.table("bookings")) {
            max = Math.max(max, Long.parseLong(row.get("bookingId")));
        }
        for (String id : pending.keySet()) {
            max = Math.max(max, Long.parseLong(id));
        }
        return max + 1;
    }

    /** A six-letter PNR made from the booking id. */
    static String pnr(String bookingId) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        long n = Long.parseLong(bookingId) * 7919 + 104729;
        StringBuilder pnr = new StringBuilder();
        for (int i = 0; i < 6; i++, n /= letters.length()) {
            pnr.append(letters.charAt((int) (n % letters.length())));
        }
        return pnr.toString();
    }

    /** The result pages' buttons, calling the app's JavaScript bridge ("app"). */
    static String links() {
        return "<p><button onclick=\"app.bookAnotherFlight()\">Book another flight</button>"
                + " <button onclick=\"app.finish()\">Close</button>";
    }

    static Reply page(String body) {
        return Reply.html("<!DOCTYPE html><html><head><title>Payment</title></head><body><p>" + body + "</body></html>");
    }
}
