/*
 * Runnable unit of work for one request that reports its lifecycle to an optional ResponseHandler.
 * The executor creates it with a rising sequence number and queues it in a PriorityBlockingQueue.
 * That queue uses compareTo, so higher priorities run first and, within one priority, earlier
 * submissions run first. run calls sendStart, hands the task to HttpClient.execute, turns any
 * thrown exception into sendFailure, and then calls sendFinish.
 */
package net.jalvovia;

import android.content.Context;

import app.util2.DebugLog;

public class RequestTask
implements Comparable<RequestTask>, Runnable
{

    /**
     * Submission order; breaks ties between tasks of equal priority.
     */
    private int sequence;
    public HttpMethod method;
    public Context context;
    public RequestConfig config;
    public ResponseHandler callback;
    public volatile boolean cancelled;

    RequestTask( HttpMethod method, Context context, RequestConfig config, int seq,
            ResponseHandler callback )
    {
        this.cancelled = false;
        this.sequence = seq;
        this.method = method;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    /**
     * Lower result runs first: higher Priority ordinal wins, then lower sequence. E.g. HIGH (2)
     * against NORMAL (1) gives 1 - 2 = -1, so HIGH runs first.
     */
    public int comparePriority( RequestTask another )
    {
        // first, compare by priority
        Priority me = this.config.priority;
        Priority he = another.config.priority;
        // second, compare by sequence
        return ( me == he ) ? ( this.sequence - another.sequence )
                : ( he.ordinal() - me.ordinal() );
    }

    @Override
    public int compareTo( RequestTask another )
    {
        return this.comparePriority( another );
    }

    @Override
    public void run()
    {
        if ( this.callback != null )
            this.callback.sendStart();
        
        DebugLog.logError( "PassHttpClientRequest", "network request already run" );
        try
        {
            HttpClient httpClient = new HttpClient();
            httpClient.execute(this);
        }
        catch ( Exception ex )
        {
            // The failure is reported, not rethrown, so the pool thread carries on and sendFinish
            // below still runs.
            DebugLog.logError( "PassHttpClientRequest", "PassHttpClientRequestrun " + ex.getMessage() );
            if ( this.callback != null )
                this.callback.sendFailure( ex, ex.getMessage() );
        }
        
        if ( this.callback != null )
            this.callback.sendFinish();
    }
}
