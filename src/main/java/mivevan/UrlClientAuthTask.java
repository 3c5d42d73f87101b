/*
 * Wraps a single client authentication call in an AsyncTask and relays its outcome to a Callback.
 * Each run builds a new AuthClient from connectionConfig, and the string it returns goes unchanged
 * to onResult.
 */
package mivevan;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * Runs AuthClient.authenticate on the url field in the background. onStart fires before it and onResult
 * after it, on the main thread. The execute arguments are ignored.
 */
public class UrlClientAuthTask extends AsyncTask<String, Void, String> {

    public Callback<String> callback;

    public ClientConfig connectionConfig;
    public String url = "";

    public UrlClientAuthTask(Callback<String> callback, ClientConfig connectionConfig, String url) {
        this.callback = callback;
        this.connectionConfig = connectionConfig;
        this.url = url;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    public String doInBackground(String... params) {


        // The logged address comes from connectionConfig, which can differ from the url field that
        // is actually authenticated.
        Logger.log(" URL TO CONNECT FOR CLIENT AUTHENTICATION" + connectionConfig.getUrl());

        try {
            return new AuthClient(connectionConfig).authenticate(url);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        }
        // Every caught exception is only printed, so a failed call reaches onResult as an empty
        // string, indistinguishable from an empty response.
        return "";
    }

    @Override
    public void onPostExecute(String result) {


        super.onPostExecute(result);
        callback.onResult(result);

    }
}
