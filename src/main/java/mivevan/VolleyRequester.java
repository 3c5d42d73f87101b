/*
 * Sends JSON requests over Volley and reports each outcome to an ApiCallback, tagged with the
 * urlResource key the caller passed in. Every URL first goes through applyBaseUrl, so a system
 * property can send all traffic to another server. sendRequest uses the caller's headers as given;
 * sendEncryptedRequest builds signed headers and, before reporting success, checks the response
 * body against the signature header captured while parsing. Both methods use a 12 second timeout
 * with no retries.
 */
package mivevan;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends JSON requests with Volley through one RequestQueue for the app. Each request reports to
 * the ApiCallback it was sent with.
 */
public class VolleyRequester {
    public Context context;
    /**
     * Holds the signature header of the latest parsed encrypted response; written on a Volley
     * network thread, and empty until the first such response arrives.
     */
    public String expectedSignature = "";
    /**
     * Static, so all instances share one queue whatever Context each was built with.
     */
    public static RequestQueue requestQueue;
    public VolleyRequester(Context context) {
        this.context=context;
    }

    /**
     * With the system property "backend.url" set and non-empty (e.g. http://127.0.0.1:4567), the
     * scheme, host and port of url are replaced by it and the path and query kept; unset, url
     * stays as written.
     */
    public static String applyBaseUrl(String url) {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // If url has no "://", indexOf gives -1 and hostStart becomes 2. When no '/' follows the
        // host, only base is returned, and any query after the host is dropped.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /** The app's one queue, made on first use: its dispatcher threads serve every request. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Built from the application context, so the queue holds no reference to an activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void sendRequest(final ApiCallback caller, final String urlResource, String finalURL, final Map<String, String> headers, JSONObject jsonRequest)
    {
        try
        {
            // With a non-null jsonRequest, this JsonObjectRequest constructor sends a POST with it
            // as the body, otherwise a GET; Volley calls both listeners on the main thread.
            JsonObjectRequest request = new JsonObjectRequest(applyBaseUrl(finalURL), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // With a null caller, the response is dropped.
                    if (caller != null) {
                        caller.onSuccess(urlResource, response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (caller != null) {
                        caller.onError(urlResource, error);
                    }
                }
            }) {
                /**
                 * To set the headers.
                 */
                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

            // 12000 ms timeout, 0 retries, backoff multiplier 1.0: a single attempt, reported as
            // an error after 12 seconds without a reply.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    12 * 1000, 0,
                    1.0f));
            // Every call adds to the one queue, whose dispatcher threads stay for the app's life.
            getRequestQueue(context).add(request);
        }
        catch (Exception ex)
        {
            // Failures while building or queuing the request reach the caller through the same
            // onError path as network errors.
            if (caller != null) {
                caller.onError(urlResource, new VolleyError(ex));
            }
        }
    }

    public void sendEncryptedRequest(final ApiCallback caller, final String urlResource, String finalURL,final String header, final Object body,JSONObject jsonRequest,final String secret,final long timeStamp) {
        try {

            // A one-element array lets the anonymous request, which fills it in
            // parseNetworkResponse, and the listener, which reads it, share a value that a
            // captured local variable, being effectively final, could not hold.
            final String[] responseSignature = new String[1];

            JsonObjectRequest request = new JsonObjectRequest(applyBaseUrl(finalURL), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (caller != null) {
                        // The body is mapped onto LoginRequest and signed with the same secret and
                        // timeStamp that were passed to createHeadersNoGen; only a signature
                        // header equal to that result counts as a match.
                        LoginRequest responseObj = new Gson().fromJson(response.toString(),LoginRequest.class);

                        String bodySignature = SignatureUtil.generateSignature(secret, String.valueOf(timeStamp), responseObj);
                        String receivedSignature = responseSignature[0];
                        if (receivedSignature != null && bodySignature != null && bodySignature.equals(receivedSignature)) {
                            caller.onSuccess(urlResource, response);
                        } else {
                            // A missing or different signature still arrives through onSuccess, as
                            // a copy of the body with statusCode NP002 and a fixed message, so
                            // callers must check statusCode rather than rely on onSuccess alone.
                            try {
                                JSONObject errorResponse = new JSONObject(response.toString());
                                errorResponse.put("statusCode","NP002");
                                errorResponse.put("statusDesc","Oops! It seems your credentials did not match with our records.");
                                caller.onSuccess(urlResource, errorResponse);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (caller != null) {
                        caller.onError(urlResource, error);
                    }
                }
            }) {
            /*
             * To set the headers.
             */
            @Override
            public Map<String,String> getHeaders ( )
            {
                Log.d("header","inside getHeaders() method ");
                // Headers are rebuilt on each call from header, body, secret and timeStamp.
                return AppUtils.createHeadersNoGen(header, body,secret,timeStamp);
            }

                @Override
                public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    // Runs on the network thread before the listener is called on the main thread,
                    // so the header is already stored when onResponse reads it. A response without
                    // this header stores null, which onResponse treats as a mismatch.
                    responseSignature[0] = response.headers.get("signature");
                    expectedSignature = responseSignature[0];
                    return super.parseNetworkResponse(response);
                }
            };

                    request.setRetryPolicy(new DefaultRetryPolicy(
                            12 * 1000, 0,
                            1.0f));
                    getRequestQueue(context).add(request);

        }
        catch (Exception ex) {
            if (caller != null) {
                caller.onError(urlResource, new VolleyError(ex));
            }
        }
    }
}
