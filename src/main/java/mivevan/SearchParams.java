package mivevan;

/**
 * Handed to FlightExpandableAdapter by the flight lists; they only ever create it empty.
 */
public class SearchParams {
}
