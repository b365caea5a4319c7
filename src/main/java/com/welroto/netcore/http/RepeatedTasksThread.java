/*
 * Fetches one URL on a background thread, checks the reply and passes the outcome to a callback on
 * the activity's UI thread. A null or empty reply is reported as failure code 0, a reply that is
 * not valid JSON as code 1, and any other reply is passed on as raw text. The callback, activity
 * and request type must be set before start().
 */
package com.welroto.netcore.http;

import android.app.Activity;
import android.util.Log;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class RepeatedTasksThread extends Thread {

    /**
     * Sent back with every result, so one callback can tell which request answered.
     */
    public RequestTypes requestType;
    RequestBuilder.RequestBuilderInterface callback;
    Activity activity;
    private String url;

    public RepeatedTasksThread(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        final String answerGet = HttpConnection.fetchUrl(url,
                SharedPreferencesWork.getInstance().hasIpAddresses());
        ParserJsonIglow parser = new ParserJsonIglow();
        if (answerGet != null && !answerGet.isEmpty()) {
            if (ParserJsonIglow.isValidJson(answerGet)) {
                notifySucceeded(answerGet);
            } else {
                notifyFailed(1);
            }
        } else {
            notifyFailed(0);
        }

    }

    public void notifyFailed(final int e) {
        // Runs on the UI thread so the callback can touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v("EERR", e + " " + requestType.toString());
                callback.onAnswerGetFailed(requestType, e);
            }
        });
    }

    public void notifySucceeded(final String r) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onAnswerGetSucceeded(r, requestType);
            }
        });
    }

}
