/*
 * Wraps a key/value map of request parameters; getParams returns the live map, so edits made
 * through it change this object.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Map;

public class RequestParams
{
    private Map params = new HashMap();
    
    public RequestParams()
    {
    }
    
    public Map getParams()
    {
        return this.params;
    }
    
    public void put( String key, String value )
    {
        this.params.put( key, value );
    }
    
    public void putAll( Map params )
    {
        // Incoming entries replace existing ones that have the same key.
        this.params.putAll( params );
    }
}
