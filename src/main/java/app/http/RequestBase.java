/*
 * Request parameters preloaded with CommonParams' common map on construction.
 */
package app.http;

import net.jalvovia.RequestParams;

/**
 * 请求的参数构造
 */
public class RequestBase extends RequestParams {
	
	
	public RequestBase() {	
		putAll(CommonParams.buildCommonParams());
	}

}
