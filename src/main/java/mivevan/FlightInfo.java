/*
 * Serializable flight record filled by Gson. Each @SerializedName maps a JSON key to the
 * same-named String field, and @Expose keeps that field when exposure filtering is on. The getters
 * only return fields, so times, dates and durations all stay unparsed strings.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightInfo implements Serializable {

	/**
	 * No field has a setter; Gson writes them by reflection, and other code can assign the public
	 * fields directly.
	 */
	@SerializedName("prn")
	@Expose
	public String prn;

	@SerializedName("flightNo")
	@Expose
	public String flightNo;

	@SerializedName("flightType")
	@Expose
	public String flightType;

	@SerializedName("fromToDestination")
	@Expose
	public String fromToDestination;

	@SerializedName("departureTime")
	@Expose
	public String departureTime;

	@SerializedName("arrivalTime")
	@Expose
	public String arrivalTime;

	@SerializedName("duration")
	@Expose
	public String duration;

	@SerializedName("flightStatus")
	@Expose
	public String flightStatus;

	/**
	 * When the JSON omits a key, as it may for delayedTime, Gson leaves the field null, so the
	 * getter can return null.
	 */
	@SerializedName("delayedTime")
	@Expose
	public String delayedTime;

	@SerializedName("flightDate")
	@Expose
	public String flightDate;


	public String getPrn() {
		return prn;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightType() {
		return flightType;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getDuration() {
		return duration;
	}

	public String getFlightStatus() {
		return flightStatus;
	}

	public String getDelayedTime() {
		return delayedTime;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFromToDestination() {
		return fromToDestination;
	}
}
