/*
 * Abstract Android Handler that delivers a request's start, success, failure and finish events to
 * subclass callbacks. When callbackDirect is true, each send method calls its callback at once on
 * the calling thread. Otherwise it posts a Message to the handler's Looper with what set to 0 for
 * success, 1 for failure, 2 for start or 3 for finish. handleMessage then unpacks the Message and
 * invokes the callback on the Looper's thread. dispatchResponse sorts a status code into success
 * or failure.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public abstract class ResponseHandler
extends Handler
{
    /**
     * True runs callbacks on the worker thread; false routes them through the Looper.
     */
    protected boolean callbackDirect;
    
    protected String charset;
    public ResponseHandler( Looper looper, boolean callbackDirect )
    {
        super( looper );
        this.callbackDirect = callbackDirect;
        this.charset = "UTF-8";
    }
    
    protected abstract void onSuccess( int statusCode, String response, HashMap headers );
    protected abstract void onFailure( Throwable throwable, String response );
    protected abstract void onStart();
    protected abstract void onFinish();
    
    void dispatchResponse( int code, HashMap headers, byte[] responseBody )
    {
        //success request
        if ( code == 200 )
        {
            sendSuccess( code, headers, responseBody );
            return;
        }
        // Any other code, including other 2xx codes such as 204, becomes an HttpException whose
        // message is the body text, or null when there is no body.
        String text = responseBody == null ? null : new String( responseBody );
        
        HttpException exception = new HttpException( code, text );
        sendFailure( exception, text );
    }
    
    void sendSuccess( int code, HashMap headers, byte[] responseBody )
    {
        if ( this.callbackDirect )
        {
            String text = responseBody == null ? null : new String( responseBody );
            onSuccess( code, text, headers );
        }
        else
        {
            // Packed as code, headers, body; case 0 in handleMessage reads the same indices, so
            // the two orders must match.
            Object[] objects = new Object[3];
            objects[0] = code;
            objects[1] = headers;
            objects[2] = responseBody;
            Message message = obtainMessage( 0, objects );
            sendMessage( message );
        }
    }
    
    void invokeSuccess( int code, HashMap headers, byte[] responseBody )
    {
        String text = responseBody == null ? null : new String( responseBody );
        onSuccess( code, text, headers );
    }
    
    void sendFailure( Throwable throwable, String responseText )
    {
        if ( callbackDirect )
            onFailure( throwable, responseText );
        else
        {
            Object[] objects = new Object[2];
            objects[0] = throwable;
            objects[1] = responseText;
            Message message = obtainMessage( 1, objects );
            sendMessage( message );
        }
    }
    
    void sendStart()
    {
        if ( callbackDirect )
            onStart();
        else
        {
            Message message = obtainMessage( 2 );
            sendMessage( message );
        }
    }
    
    /**
     * Calls onFailure on the current thread whatever callbackDirect is; the executor uses it for
     * validation errors raised before any task exists.
     */
    void invokeFailure( Throwable throwable, String responseText )
    {
        onFailure( throwable, responseText );
    }
    
    void sendFinish()
    {
        if ( callbackDirect )
            onFinish();
        else
        {
            Message message = obtainMessage( 3 );
            sendMessage( message );
        }
    }
    
    @Override
    public void handleMessage( Message msg )
    {
        Object[] object = null;
        // A what value other than 0 to 3 matches no case and is ignored.
        switch ( msg.what )
        {
        case 0:
            object = ( ( Object[] ) msg.obj );
            invokeSuccess( (Integer) object[0], (HashMap) object[1],
                    (byte[]) object[2] );
            break;
        case 1:
            object = ( ( Object[] ) msg.obj );
            invokeFailure( (Throwable) object[0], (String) object[1] );
            break;
        case 2:
            onStart();
            break;
        case 3:
            onFinish();
            break;
        }
    }
}
