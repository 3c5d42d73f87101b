/*
 * Serializable holder for one search's inbound and outbound flight groups plus a timestamp. Its
 * fields stay null until assigned directly, because the constructor sets nothing.
 */
package mivevan;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightSearchResult implements Serializable {

    public ArrayList<FlightGroup> inboundFlights;
    public ArrayList<FlightGroup> outboundFlights;
    public Long timeStamp;

    public FlightSearchResult() {



    }

    public ArrayList<FlightGroup> getInboundFlights() {
        return inboundFlights;
    }

    public ArrayList<FlightGroup> getOutboundFlights() {
        return outboundFlights;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }



}
