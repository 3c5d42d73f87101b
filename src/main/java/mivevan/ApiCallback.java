/*
 * Success hands over the JSON reply and error the VolleyError; both receive a tag.
 */
package mivevan;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ApiCallback {
    void onSuccess(String tag, JSONObject response);

    void onError(String tag, VolleyError error);
}
