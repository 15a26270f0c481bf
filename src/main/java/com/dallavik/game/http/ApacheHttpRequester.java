/*
 * Sends GET and POST requests through one Apache HttpClient built with one-minute timeouts, and
 * returns each response body as a single string. A GET first encodes its parameter map onto the
 * URL. Both verbs copy the header map onto the request, which empties the caller's maps. Bodies
 * are read line by line. A non-200 status goes to ResponseParser, after which GET throws and POST
 * either throws or returns the body.
 */
package com.dallavik.game.http;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.dallavik.game.util.ResponseParser;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApacheHttpRequester implements HttpRequester {
    /**
     * Shared by every call on this instance; the constructor sets its timeouts once.
     */
    HttpClient httpClient;

    /**
     * One minute, used for waiting on a pooled connection, for connecting, and for each socket
     * read.
     */
    private final int timeoutMillis = 60000;

    public ApacheHttpRequester(){
        this.httpClient = new DefaultHttpClient();
        HttpParams httpParams = this.httpClient.getParams();
        ConnManagerParams.setTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
    }

    // Appends the params as an encoded query string; consumes the given map
    private String buildUrl(String url,Map<String,String> params){
        String result = null;
        if (url == null) {
            result = null;
        } else if (params == null) {
            result = url;
        } else {
            if (!url.endsWith("?")) {
                url += "?";
            }
            List<NameValuePair> httpParams = new LinkedList<NameValuePair>();

            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // A null key or value throws NullPointerException at toString.
                httpParams.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                iterator.remove();
            }
            // format joins the pairs with '&' and URL-encodes them as UTF-8, so {q="a b"} gives
            // "q=a+b".
            String paramString = URLEncodedUtils.format(httpParams, "utf-8");
            url += paramString;
            return url;
        }
        return result;
    }

    @SneakyThrows
    private String readBody(HttpResponse response){
        String body = null;
        if(response==null){
            body = null;
        } else {
            // The reader uses the platform default charset, and readLine drops line breaks, so a
            // multi-line body comes back joined with no separators.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer stringBuffer = new StringBuffer();
            String line="";
            while((line=bufferedReader.readLine())!=null){
                stringBuffer.append(line);
            }
            body = stringBuffer.toString();
        }
        return body;
    }

    private void addHeaders(HttpRequestBase httpRequestBase,Map<String,String> headers){
        if(httpRequestBase!=null && headers!=null){
            Iterator<Map.Entry<String,String>> iterator = headers.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String,String> next = iterator.next();
                // addHeader appends rather than replaces, and removing each entry afterward leaves
                // the caller's map empty once the request is built.
                httpRequestBase.addHeader(next.getKey().toString(),next.getValue().toString());
                iterator.remove();
            }
        }
    }

    @SneakyThrows
    @Override
    public String post(String url,Map<String,String> headers,String requestString) {
        String body = null;
        HttpPost httpPost = new HttpPost(url);
        addHeaders(httpPost,headers);
        try{
            if(requestString != null){
                // Sent as UTF-8 bytes; a null requestString sends the POST with no entity.
                httpPost.setEntity(new ByteArrayEntity(requestString.getBytes("UTF-8")));
            }
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        HttpResponse httpResponse = null;
        try{
            httpResponse = this.httpClient.execute(httpPost);
            body = readBody(httpResponse);
        }catch(Exception ex){
            ex.printStackTrace();
            // Any failure while executing or reading is replaced by this generic exception;
            // @SneakyThrows lets the checked Exception leave a method that declares none.
            throw new Exception("Unable to connect to server. Please check your internet connectivity.");
        }
        // For a non-200 status the body goes to ResponseParser: when parse returns null the call
        // throws, otherwise the error body is returned just like a success.
        if(httpResponse.getStatusLine().getStatusCode()==200){
            return body;
        }
        else if(ResponseParser.parse(body)==null){
            throw new Exception("Oopss!! We think you may be using an older version of our app. Please update to latest version,");
        }
        return body;
    }

    @SneakyThrows
    @Override
    public String get(String url,Map<String,String> headers,Map<String,String> params) {
        String fullUrl = buildUrl(url, params);
        HttpGet httpGet = new HttpGet(fullUrl);
        addHeaders(httpGet,headers);
        HttpResponse httpResponse = null;
        try{
            httpResponse = this.httpClient.execute(httpGet);
            String readBody = readBody(httpResponse);
            // On a non-200 status the body is passed to ResponseParser, then an exception is
            // thrown unless parse throws its own first; the catch logs whichever one it is and
            // rethrows it.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                return readBody;
            }
            ResponseParser.parse(readBody);
            throw new Exception("message");
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
}
