/*
 * Runs authentication off the main thread and reports a status string back. doInBackground builds
 * an AuthClient from the config and authenticates against the request URL. onPostExecute then
 * hands the resulting status string to the callback on the main thread.
 */
package mivevan;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

public class ClientAuthTask extends AsyncTask<String, Void, String> {

	public Callback<String> callback;
	public ClientConfig config;
	public AuthRequest request;

	public ClientAuthTask(Callback<String> callback, ClientConfig config,
			AuthRequest request) {
		this.callback = callback;
		this.config = config;
		this.request = request;
	}

	@Override
	public String doInBackground(String... params) {
		Logger.log(" URL TO CONNECT FOR CLIENT AUTHENTICATION"
				+ config.getServerUrl());
		Logger.log(" URL TO CONNECT FOR CLIENT AUTHENTICATION"
				+ request.getUrl());
		// Starts empty, so any caught exception leaves the callback receiving an empty string
		// rather than null.
		String status = "";
		try {
			status = new AuthClient(config).authenticate(request.getUrl());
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
		return status;

	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// Reached whether or not authentication succeeded, so a failed attempt arrives here as an
		// empty string.
		callback.onResult(result);
	}

}
