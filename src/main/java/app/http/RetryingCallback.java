/*
 * Adapts the executor's ResponseHandler events to an app Callback and resends a failed request
 * once. Success and finish go straight to the listener, while onStart stays empty because send has
 * already notified it. On failure, the owner's firstAttempt flag decides between resending through
 * owner.send and reporting through owner.handleError. A 304 clears the flag first, so it is
 * reported instead of retried.
 */
package app.http;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import net.jalvovia.HttpException;
import net.jalvovia.ResponseHandler;

class RetryingCallback extends ResponseHandler {

    final app.http.Callback listener;
    final String url;
    final RequestBase params;
    final HashMap headers;
    final List extras;
    final String tag;
    final int retries;
    final HttpRequester owner;

    RetryingCallback(HttpRequester owner, Looper looper, boolean enabled, app.http.Callback listener, String url, RequestBase params, HashMap headers, List cookie, String tag, int retries) {
        super(looper, enabled);
        this.owner = owner;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.extras = cookie;
        this.tag = tag;
        this.retries = retries;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onSuccess(int statusCode, String result, HashMap responseHeaders) {
        this.listener.onSuccess(statusCode, result, responseHeaders);
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        // A 304 response is not retried
        if(error instanceof HttpException && ((HttpException)error).statusCode == 304) {
            this.owner.firstAttempt = false;
        }

        // Retry once, then report the error
        if(this.owner.firstAttempt) {
            this.owner.firstAttempt = false;
            // The resend calls listener.onStart again and creates a fresh RetryingCallback, which
            // sees the cleared flag and reports its own failure instead of retrying.
            this.owner.send(this.url, this.params, this.headers, this.extras, this.tag, this.retries, this.listener);
        } else {
            this.owner.handleError(this.listener, error, message);
        }

    }

    @Override
    protected void onFinish() {
        this.listener.onFinish();
    }
}
