/*
 * Builds result Intents that carry a JSON status, and converts dp values to pixels.
 */
package oauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OauthResults {

    public static int dpToPx(Context context, float dp) {
        // The float result is truncated by the cast: 1.5 dp at density 1.5 gives 2.25, returned as
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Intent createResult(int errCode) {
        return createResultWithMessage(errCode, "");
    }

    public static Intent createResultWithMessage(int errCode, String message) {
        Intent data = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", errCode);
            // msg is added only when non-empty, so createResult(0) yields {"code":0}.
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("msg", message);
            }
        } catch (JSONException e) {
            OauthLog.logException(e);
        }
        // The JSON travels as a string extra, not as a Bundle.
        data.putExtra("extra_oauth_result_json", jsonObject.toString());
        return data;
    }
}
