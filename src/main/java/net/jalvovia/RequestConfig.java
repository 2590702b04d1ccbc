/*
 * Mutable settings for one request; the constructor supplies empty params and headers, caching off
 * and NORMAL priority.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.List;

public class RequestConfig
{

    public String url;
    public String body;
    public RequestParams params;
    public int timeout;
    public boolean cacheEnabled;
    public List extras;
    public Priority priority; // execution priority
    public HashMap headers;

    public RequestConfig()
    {
        params = new RequestParams();
        cacheEnabled = false;
        priority = Priority.NORMAL;
        headers = new HashMap( 1 );
    }
}
