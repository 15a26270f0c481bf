/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook;

import android.os.Bundle;

/** A Graph request; a POST needs an open session holding "publish_actions". */
public class Request {
    final Session session;
    final HttpMethod method;
    final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method,
            Callback callback) {
        this.session = session;
        this.method = method;
        this.callback = callback;
    }

    Response execute() {
        if (session == null || !session.isOpened()) return new Response("The session is not open");
        if (method == HttpMethod.POST && !session.getPermissions().contains("publish_actions")) {
            return new Response("The session lacks the publish_actions permission");
        }
        return new Response(null);
    }
}
