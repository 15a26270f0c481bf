/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook;

import android.os.AsyncTask;

/** Runs requests in the background and hands each response to its callback. */
public class RequestAsyncTask extends AsyncTask<Void, Void, Response[]> {
    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    @Override
    protected Response[] doInBackground(Void... params) {
        Response[] responses = new Response[requests.length];
        for (int i = 0; i < requests.length; i++) responses[i] = requests[i].execute();
        return responses;
    }

    @Override
    protected void onPostExecute(Response[] responses) {
        for (int i = 0; i < requests.length; i++) {
            if (requests[i].callback != null) requests[i].callback.onCompleted(responses[i]);
        }
    }
}
