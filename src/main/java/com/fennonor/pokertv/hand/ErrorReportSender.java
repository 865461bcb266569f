package com.fennonor.pokertv.hand;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads one report's text as a single form POST.
 */
class ErrorReportSender implements Runnable {
    /**
     * The upload address; the system property pokertv.errorReportUrl points it elsewhere (e.g. at
     * the game server stand-in on this machine).
     */
    static final String URL_PROPERTY = "pokertv.errorReportUrl";
    final CrashHandler handler;
    final String reportText;

    ErrorReportSender(CrashHandler handler, String data) {
        this.handler = handler;
        this.reportText = data;
    }

    @Override
    public void run() {
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(System.getProperty(URL_PROPERTY, "http://www.cardroom.example/error.php"));
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The whole report is sent in the form field "err".
            params.add(new BasicNameValuePair("err", reportText));
            post.setEntity(new UrlEncodedFormEntity(params));
            // The response is never read, and any exception is discarded, so a failed upload
            // leaves no trace. The client's connections are released once it is answered.
            client.execute(post);
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
        }
    }
}
