/*
 * Checked exception that carries an HTTP status code alongside the message text.
 */
package net.jalvovia;

public class HttpException
extends Exception
{

    public int statusCode;

    public HttpException( int code, String message )
    {
        super( message );
        this.statusCode = code;
    }
}
