/*
 * Callback that receives the index of the airport row the user picked.
 */
package mivevan;

public interface ItemClickListener {
    void onAirportSelected(int position);
}
