package net.jalvovia;

import android.content.Context;
import android.text.TextUtils;

import app.util2.DebugLog;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Core size is 8 on up to 16 CPUs, else half the CPUs, e.g. 32 CPUs gives 16; never fewer than 8.
 */
public class RequestExecutor
{
    
    /**
     * The number of CPU core
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    
    /**
     * The initial thread pool size
     */
    private static final int CORE_POOL_SIZE = ( CPU_COUNT > 16 ) ? CPU_COUNT / 2 : 8;
    
    /**
     * Sequence number given to each submitted task
     */
    private static final AtomicInteger sequence = new AtomicInteger();
    
    /**
     * Named thread
     */
    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    
    /**
     * Thread pool executor
     */
    private static final ThreadPoolExecutor threadPool;
    
    /**
     * Singleton instance
     */
    private static final RequestExecutor instance = new RequestExecutor();
    
    /**
     * Runs after instance is created, so the constructor must not touch threadPool, which is still
     * null then.
     */
    static
    {
        // Core equals max, so the pool never grows past CORE_POOL_SIZE. Extra tasks wait in the
        // unbounded priority queue, ordered by RequestTask.compareTo rather than arrival; tasks
        // that find an idle thread skip the queue.
        threadPool = new ThreadPoolExecutor( CORE_POOL_SIZE, CORE_POOL_SIZE, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue(), threadFactory );
        // Idle threads, core ones included, exit after 60 seconds.
        threadPool.allowCoreThreadTimeOut( true );
    }
    
    /**
     * Initialize, make a private, to ensure that global only one instance
     */
    private RequestExecutor()
    {
        /* do nothing */
    }
    
    /**
     * Get an instance
     * 
     * @return a RequestExecutor instance
     */
    public static RequestExecutor getInstance()
    {
        return instance;
    }
    
    /**
     * Submit a task to the thread pool
     * 
     * @param method GET or POST
     * @param cxt A Context object
     * @param config A RequestConfig object
     * @param callback A ResponseHandler callback object
     * @return A RequestTask object
     */
    private RequestTask submit( HttpMethod method, Context cxt, RequestConfig config, ResponseHandler callback )
    {
        // The sequence breaks ties between equal priorities, so earlier submissions run first.
        RequestTask requestTask = new RequestTask( method, cxt, config, sequence.incrementAndGet(), callback );
        threadPool.execute( requestTask );
        return requestTask;
    }
    
    /**
     * Check the validity parameters
     * 
     * @param cxt A Context object
     * @param config A RequestConfig object
     */
    private void validate( Context cxt, RequestConfig config )
    {
        // Rejects a null context, a null config, or a null or empty url.
        if ( null == cxt )
        {
            throw new IllegalArgumentException( "Invalid context argument" );
        }
        else if ( null == config || TextUtils.isEmpty( config.url ) )
        {
            throw new IllegalArgumentException(
                    "paramDTO can't be null or paramDTO.url can't be empty" );
        }
    }
    
    /**
     * Executed a GET request
     * 
     * @param context A Context object
     * @param config A RequestConfig object
     * @param callback A ResponseHandler object
     * @return A RequestTask object
     */
    public RequestTask get( Context context, RequestConfig config, ResponseHandler callback )
    {
        // A bad argument or rejected submission goes to callback.invokeFailure on the caller's
        // thread without onStart or onFinish, and null is returned.
        try
        {
            validate( context, config );
            return submit( HttpMethod.GET, context, config, callback );
        }
        catch ( Exception ex )
        {
            DebugLog.logError( "PASSPORT", "get ex=" + ex.getMessage() );
            if ( callback != null )
            {
                callback.invokeFailure( ex, ex.getMessage() );
            }
        }
        return null;
    }
}
