/*
 * Carries an integer status code, where zero means success, plus an optional message or JSON body
 * set by the chosen constructor.
 */
package app.util3;

import org.json.JSONObject;

public class Result {

    private final int code;
    private String message;
    private JSONObject body;

    public Result(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public Result(int code, Throwable error) {
        this.code = code;
        // A null error leaves the message null.
        if (error != null) {
            this.message = error.getMessage();
        }
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Result(int code, JSONObject body) {
        this.code = code;
        this.body = body;
    }
}
