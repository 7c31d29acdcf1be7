/*
 * Sends a password change for activity.userName to the server on a background thread and reports
 * the outcome on the main activity. onPreExecute shows a progress dialog stored on the activity.
 * doInBackground runs postRequest, which POSTs the form and reads the whole reply into a string.
 * onPostExecute passes that string to showResult, which dismisses the dialog and shows a toast.
 * The task reads the activity's input fields and replaces its progressDialog, so the activity's
 * views must exist while it runs.
 */
package ir.jalsavia.com;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ChangePasswordTask extends AsyncTask {

    final main activity;
    /**
     * Body stream of the server reply; it stays null when building or executing the request
     * throws, and the read step then fails into the error text.
     */
    private InputStream response = null;

    ChangePasswordTask(main activity) {
        this.activity = activity;
    }

    private String url = "https://backend.example/content/app/ramz.php";

    /**
     * Holds the last reply text or error text; postRequest overwrites it before returning.
     */
    private String result = "";

    /**
     * Runs off the UI thread: it builds a UTF-8 URL-encoded form, executes it with a new client,
     * then reads the body line by line. Line breaks are dropped, so a reply of "1\nok" becomes
     * "1ok". Encoding, protocol and I/O failures end as the fixed connection-error text instead of
     * an exception.
     */
    protected String postRequest(String... urls) {
        try {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", activity.userName));
            // password1 is read from the field named usernameInput and password2 from
            // passwordInput.
            params.add(new BasicNameValuePair("password1", activity.usernameInput
                    .getText().toString()));
            params.add(new BasicNameValuePair("password2", activity.passwordInput
                    .getText().toString()));

            // Create the HTTP request

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    url);

            // Form the parameters

            UrlEncodedFormEntity en = new UrlEncodedFormEntity(
                    params, "UTF-8");
            httppost.setEntity(en);

            HttpResponse httpResponse = httpClient
                    .execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            response = httpEntity.getContent();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reading a null response throws here, and the catch below turns that into the error text
        // shown to the user.
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            response.close();

            result = sb.toString();

        } catch (Exception e) {

            e.printStackTrace();
            result = "خطا در برقراری اتصال";
        }

        return result;
    }

    protected void showResult(String result) {

        // Dismissed before the reply is checked, so the dialog closes on success and failure
        // alike.
        activity.progressDialog.dismiss();

        try {
            // Success is any reply containing the character 1 anywhere, e.g. "1" or "ok1". Every
            // other reply, including the connection-error text, is shown to the user as it is.
            if (result.contains("1")) {
                Toast toast = Toast.makeText(activity,
                        "رمز عبور شما تغییر یافت.", Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.BLACK);
                toast.show();
                // The password dialog closes only after a successful change, so on failure the
                // user can edit the fields and retry.
                activity.dialog.cancel();
            } else {
                Toast toast = Toast.makeText(activity, result, Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.BLACK);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Runs on a worker thread, and the returned string reaches onPostExecute on the UI thread.
        return postRequest((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Stored on the activity so showResult can dismiss it. Touches outside it are ignored, so
        // the dialog stays up until the reply arrives.
        activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_DARK);
        activity.progressDialog.setMessage("درحال تغییر رمز عبور");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
