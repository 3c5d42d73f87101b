/*
 * Downloads a file over HTTP into a folder on external storage and opens it as a PDF once done.
 * Creating the downloader starts the work at once: an inner AsyncTask builds a progress dialog on
 * the main thread, copies the response to disk in the background, then back on the main thread
 * hands the file to AppUtils.openPdf. The downloadedFile field carries the outcome between the
 * steps, holding the saved file on success and null after any failure.
 */
package mivevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.np.shreeairlines.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public String url = "";
    public String fileName = "";
    public Activity activity;
    public ProgressDialog progressDialog;

    public FileDownloader(Activity activity, String downloadUrl, String downloadFileName, MarkerInterface markerInterface) {
        this.activity = activity;
        url = downloadUrl;
        fileName = downloadFileName;
        Log.e("Download Task", fileName);


        // Execution begins inside the constructor, so url, fileName and activity must be assigned
        // before this line.
        new DownloadTask().execute();
    }


    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        public File downloadedFile = null, directory = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.loading));
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                // The stored url goes through VolleyRequester.applyBaseUrl first, so the address
                // actually requested is whatever that method returns.
                URL url1 = new URL(VolleyRequester.applyBaseUrl(url));
                HttpURLConnection c = (HttpURLConnection) url1.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // A non-200 status fails the download: its body is not saved or opened as the file.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("Download Task", "Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
                    throw new IOException("Server returned HTTP " + c.getResponseCode());
                }

                // The mkdir below creates only this last folder, so the external storage root must
                // already exist.
                directory = new File(Environment.getExternalStorageDirectory() + "/SkyCarrier files");

                if (!directory.exists()) {
                    directory.mkdir();
                    Log.e("Download Task", "Directory Created.");
                }

                downloadedFile = new File(directory, fileName);

                if (!downloadedFile.exists()) {
                    downloadedFile.createNewFile();
                    Log.e("Download Task", "File Created");
                }

                // Both streams are closed also when a read or write fails partway.
                try (FileOutputStream fos = new FileOutputStream(downloadedFile);
                     InputStream is = c.getInputStream()) {
                // Copies in 1 KB chunks until read returns -1; FileOutputStream truncates on open,
                // so an existing file with the same name is overwritten.
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the file here, even when part of it was already written, is what sends
                // onPostExecute down the failure branch.
                downloadedFile = null;
                Log.e("Download Task", "Download Error Exception " + e.getMessage());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                if (downloadedFile != null) {
                    // Runs on the main thread after doInBackground; any exception from opening the
                    // file is caught below and only logged.
                    AppUtils.openPdf(activity, downloadedFile);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                        }
                    }, 3000);

                    Log.e("Download Task", "Download Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();

                new Handler().postDelayed(new Runnable() {
                    public void run() {


                    }
                }, 3000);

                Log.e("Download Task", "Download Failed with Exception - " + e.getLocalizedMessage());
            }

            super.onPostExecute(result);
        }
    }
}
