/*
 * Base for request listeners: HttpRequester calls onStart, then onFailure or, through
 * RetryingCallback, onSuccess, which hands status and body to the subclass's handleResult;
 * onFinish ends the request.
 */
package app.http;

import java.util.HashMap;

/**
 * 回调接口
 */
public abstract class Callback{

	protected boolean enabled;

	public Callback(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 开始
	 */
	protected void onStart() {
	}

	/**
	 * 成功
	 * @param statusCode 
	 * @param result 
	 * @param headers 
	 */
	protected void onSuccess(int statusCode, String result, HashMap headers) {
		// Response headers are dropped here; only status code and body reach handleResult.
		handleResult(statusCode, result);
	}

    protected abstract void handleResult(int statusCode, String result);

	/**
	 * 失败
	 *
	 * @param error
	 */
	protected void onFailure(Throwable error, int errorNo, String errorMsg) {
	}

	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * 完成
	 */
	protected void onFinish() {
	}
}
