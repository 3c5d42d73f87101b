package mivevan;

import java.io.Serializable;

/**
 * The held reservation in a ReservationResponse; nothing reads its content.
 */
public class Reservation implements Serializable {
}
