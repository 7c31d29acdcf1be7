/*
 * Registers a new account with the server in the background and, on success, records the login
 * locally and moves to the main screen. onPreExecute shows a progress dialog stored on the
 * register activity. doInBackground runs postRegistration, which POSTs the username and password
 * and returns the reply text. onPostExecute hands that text to showRegistrationResult. The task
 * shares the activity's input fields, its progressDialog and its open database, so these must be
 * set before execute is called.
 */
package ir.jalsavia.com;

import android.app.ProgressDialog;
import android.content.Intent;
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

class RegisterTask extends AsyncTask {

    final register activity;
    /**
     * Stays null if the request cannot be built or sent, which makes the read below fail into the
     * connection-error text.
     */
    private InputStream response = null;

    RegisterTask(register activity) {
        this.activity = activity;
    }

    private String url = "https://backend.example/content/app/Register.php";

    /**
     * Overwritten with the reply or error text on every run of postRegistration.
     */
    private String result = "";

    /**
     * Builds a UTF-8 form from the two input fields, sends it with a new client and joins the
     * reply's lines without separators, e.g. "1\nok" becomes "1ok". Encoding, protocol and I/O
     * failures are printed, and the method then returns the fixed error text.
     */
    protected String postRegistration(String... urls) {
        try {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", activity.usernameInput
                    .getText().toString()));
            params.add(new BasicNameValuePair("password", activity.passwordInput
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

        // A null response makes the InputStreamReader or readLine throw, and the catch below maps
        // that to the error text.
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    response, "utf-8"), 8);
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

    protected void showRegistrationResult(String result) {

        // Dismissed before the reply is inspected, so it closes in both outcomes.
        activity.progressDialog.dismiss();

        try {
            // Any reply containing the character 1 counts as success, e.g. "1" or "user1"; all
            // other text is shown in a long toast.
            if (result.contains("1")) {
                // The update has no WHERE clause, so every row of the local user table gets the
                // typed username and login and verify set to '1'.
                activity.database.execSQL("update user set username=?,login='1',verify='1'",
                        new Object[]{activity.usernameInput.getText().toString()});
                Toast toast = Toast.makeText(activity, "شما وارد شدید.",
                        Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.BLACK);
                toast.show();
                // The register screen is finished before main starts, so Back from main does not
                // return to it.
                activity.finish();

                Intent intent = new Intent(activity, main.class);
                activity.startActivity(intent);
                // The same transition pair is used when leaving the about screen.
                activity.overridePendingTransition(R.anim.anim3, R.anim.anim4);
                // The database is closed last, after the update has run. Anything touching
                // activity.database afterwards would hit a closed connection.
                activity.database.close();
            } else {
                Toast toast = Toast.makeText(activity, result, Toast.LENGTH_LONG);
                toast.getView().setBackgroundColor(Color.BLACK);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Runs on a worker thread, and its string result is delivered to onPostExecute on the UI
        // thread.
        return postRegistration((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showRegistrationResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Kept on the activity so showRegistrationResult can dismiss it. Outside touches are
        // disabled while the request runs.
        activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_DARK);
        activity.progressDialog.setMessage("درحال اتصال به سرور");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
