/*
 * Performs one blocking request per call. The task's params are URL-encoded into the query string
 * and its headers copied onto an HttpURLConnection. The status, the first value of each response
 * header and the whole body go to the task callback, unless the task was cancelled meanwhile.
 * Exceptions from connecting or reading propagate to the caller; once opened, the connection is
 * disconnected on every path.
 */
package net.jalvovia;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one RequestTask over HttpURLConnection (extras/cookies are not sent) and hands the answer to the task's callback.
 */
class HttpClient
{
    void execute( RequestTask task ) throws Exception
    {
        RequestConfig config = task.config;
        String query = encode( config.params == null ? null : config.params.getParams() );
        // The query is joined with & when the URL already contains a ?, e.g. news?id=1 plus page=2
        // becomes news?id=1&page=2.
        String url = config.url;
        // Only GET is submitted (RequestExecutor.get), so the params always travel in the query.
        if ( query.length() > 0 )
            url = url + ( url.indexOf( '?' ) >= 0 ? "&" : "?" ) + query;

        HttpURLConnection connection = (HttpURLConnection) new URL( url ).openConnection();
        try
        {
            connection.setRequestMethod( task.method.name() );
            // config.timeout is not applied: HttpRequester stores its retry count there.
            if ( config.headers != null )
            {
                for ( Object entry : config.headers.entrySet() )
                {
                    Map.Entry header = (Map.Entry) entry;
                    connection.setRequestProperty( String.valueOf( header.getKey() ),
                            String.valueOf( header.getValue() ) );
                }
            }

            int code = connection.getResponseCode();
            HashMap headers = new HashMap();
            for ( Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet() )
            {
                // The null key is the status line. It and any header with no values are skipped,
                // and a repeated header keeps only its first value.
                if ( header.getKey() != null && !header.getValue().isEmpty() )
                    headers.put( header.getKey(), header.getValue().get( 0 ) );
            }
            // Status 400 and above reads the error stream, which may be null and then gives a null
            // body; lower statuses read the normal stream.
            byte[] body = read( code >= 400 ? connection.getErrorStream() : connection.getInputStream() );
            // Cancellation is checked only after the body is fully read, so a cancelled task still
            // costs the whole transfer but gets no callback.
            if ( !task.cancelled && task.callback != null )
                task.callback.dispatchResponse( code, headers, body );
        }
        finally
        {
            connection.disconnect();
        }
    }

    private static String encode( Map params ) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        if ( params == null )
            return "";
        for ( Object entry : params.entrySet() )
        {
            Map.Entry param = (Map.Entry) entry;
            if ( sb.length() > 0 )
                sb.append( '&' );
            sb.append( URLEncoder.encode( String.valueOf( param.getKey() ), "UTF-8" ) ).append( '=' )
                    .append( URLEncoder.encode( String.valueOf( param.getValue() ), "UTF-8" ) );
        }
        return sb.toString();
    }

    private static byte[] read( InputStream in ) throws Exception
    {
        if ( in == null )
            return null;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ( ( n = in.read( buffer ) ) != -1 )
                out.write( buffer, 0, n );
            return out.toByteArray();
        }
        finally
        {
            in.close();
        }
    }
}
