/*
 * Serializable BaseResponse subclass carrying one Reservation, whose toString embeds that
 * reservation's own toString.
 */
package mivevan;

import java.io.Serializable;

public class ReservationResponse extends BaseResponse implements Serializable {

	public Reservation resevtaion;

	@Override
	public String toString() {
		return "ReservationResponse [resevtaion=" + this.resevtaion + "]";
	}

}
