/*
 * Request verbs; copyValues returns a cloned array, so edits by callers never reach the enum's own
 * values.
 */
package net.jalvovia;

enum HttpMethod
{
    GET, POST;
    
    public static HttpMethod[] copyValues()
    {
        return values().clone();
    }
}
