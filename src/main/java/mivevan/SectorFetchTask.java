/*
 * Sends a sector request from an AsyncTask background thread. It builds a request carrying the
 * logged-in or guest user's JSON and turns it through Gson into a JSONObject. It then hands that
 * object to VolleyRequester with headers from AppUtils.createHeadersWithQk. The outcome reaches
 * the callback under the tag SectorCode, not through the task's Void result.
 */
package mivevan;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SectorFetchTask extends AsyncTask<Void,Void, Void> {
    public Context context;
    public ApiCallback callback;
    public VolleyRequester requestSender;


    public SectorFetchTask(Context context, ApiCallback callback, boolean isChecked) {
        this.context = context;
        this.callback = callback;
        requestSender = new VolleyRequester(context);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... voids) {
        SectorRequest request = new SectorRequest();
        PrefManager prefManager = PrefManager.getInstance(context);
        // Runs before the request is built, so the data_location entry is absent from that point
        // on each run.
        prefManager.remove("data_location");
        // Full login is checked before guest login. When neither flag is set, the request goes out
        // without user JSON.
        if(PrefManager.getInstance(context).getBoolean("isLogin")){
            request.setUserJson(PrefManager.getInstance(context).getUser("app_user").toJson());
        }else if(PrefManager.getInstance(context).getBoolean("is_login_guest")){
            request.setUserJson(PrefManager.getInstance(context).getUser("guest_user").toJson());
        }

        String requestJson = new Gson().toJson(request);
        // If parsing fails, the stack trace is printed and this stays null. Null is then passed
        // both to header creation and as the body.
        JSONObject requestJsonObject = null;
        try {
            requestJsonObject = new JSONObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sectorUrl = "https://service.example/sa-service/sector";
        // The current time in milliseconds is taken at send time and passed into header creation.
        requestSender.sendRequest(callback,"SectorCode",sectorUrl,AppUtils.createHeadersWithQk("YOUR_API_CREDENTIALS",requestJsonObject,sectorUrl,System.currentTimeMillis()),requestJsonObject);

        // null is the only value a Void result allows.
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
