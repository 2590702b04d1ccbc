/*
 * Sends GET requests through the shared RequestExecutor and reports results to a Callback. send
 * calls onStart, then checks that a context exists and the network is reachable. If either check
 * fails, it reports -206 or -203 followed by onFinish and sends nothing. Otherwise it gives the
 * executor a RetryingCallback bound to the main looper that carries every request argument, so
 * that a failed request can be resent once through send. The firstAttempt flag on this requester
 * is shared by every RetryingCallback it creates.
 */
package app.http;

import oauth.OauthUtils;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.sdk.SdkManager;
import net.jalvovia.RequestConfig;
import net.jalvovia.RequestExecutor;

/**
 * 统一的http请求接口
 */
public class HttpRequester {
	boolean firstAttempt = true;
	private RequestExecutor client;

	private Context context;

	public HttpRequester() {
		client = RequestExecutor.getInstance();
		// SdkManager.getAppInfo throws if init has not run, so a requester can only be built after
		// init; context is null only when the AppInfo holds none.
		context = SdkManager.getAppInfo().getContext();
	}
	/**
	 * 检查环境：SDK未初始化、网络异常等
	 * @param responseHandler
	 * @return
	 */
	private boolean checkEnvironment(Callback responseHandler){
		if (context == null) {
			responseHandler.onFailure(null, -206, "SDK未初始化");
			responseHandler.onFinish();
			return false;
		}else if(!OauthUtils.isNetworkAvailable(context)){
			responseHandler.onFailure(null, -203, "网络异常");
			responseHandler.onFinish();
			return false;
		}
		return true;
	}

	private RequestConfig buildRequest(String url, RequestBase params, HashMap headers, List cookie, String tag, int retries){
		RequestConfig config = new RequestConfig();
		config.url = url;
		config.params = params;
		config.headers = headers;
		config.extras = cookie;
		config.body = tag;
		config.timeout = retries;
		return config;
	}
	
	final void handleError(Callback responseHandler, Throwable e,
			String errMsg) {
		// 错误统一处理
		int error = -201;
		// Matching is by simple class name, so an SSLPeerUnverifiedException maps to -203, the
		// same code used for no network; any other error, including a null one, gives -201.
		if(e != null && SSLPeerUnverifiedException.class.getSimpleName().equals(e.getClass().getSimpleName())){
			error = -203;
		}
		responseHandler.onFailure(e, error, errMsg);
	}

	/**
	 * get请求
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 */
	public void get(String url, RequestBase params,
			Callback responseHandler) {

		get(url, params, null, null, responseHandler);
	}

	public void get(String url, RequestBase params, List cookie, String tag, 
			Callback responseHandler) {
		
		// Headers are null and the retries value is 0 on this path.
		send(url, params, null, cookie, tag, 0, responseHandler);	
	}

	public void send(String url, RequestBase params, HashMap headers, List cookie, String tag, int retries,
					 Callback responseHandler) {
		
		responseHandler.onStart();
	
		if (false == checkEnvironment(responseHandler)) {
			return;
		}

		// The callback keeps copies of all arguments so that it can call send again with the same
		// request.
		client.get(context, buildRequest(url, params, headers, cookie, tag, retries),
				new RetryingCallback(this, Looper.getMainLooper(), responseHandler.isEnabled(),
						responseHandler, url, params, headers, cookie, tag, retries));
	}
}
