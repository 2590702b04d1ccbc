/*
 * A Callback whose handleResult ignores the response; the cache flag goes to the superclass
 * unchanged.
 */
package oauth;

import app.http.Callback;

class SilentCallback extends Callback {

    SilentCallback(boolean cache) {
        super(cache);
    }

    @Override
    protected void handleResult(int code, String data) {
    }

}
