/*
 * Sends a short message by POSTing the phone number, the content and the message source as UTF-8
 * form fields to the URL under the sms.url configuration key. The result is true only for a 2xx
 * response status. Each call builds a fresh client and request and shuts the client's connection
 * manager down afterwards, so no connection state is shared between calls.
 */
package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
*  调用发送短信服务的实现类
*/
public class SendShortMes {

    /**
     * 调用发送短信服务发送短信
     * @return 响应状态码为2xx时返回true
     */
    @SuppressWarnings("deprecation")
	public static boolean sendMes(String mobile, String content, String msgSource) throws Exception {
        // A new client is created per call, and its connection manager is released in the finally
        // block below.
        HttpClient client = getHttpClient();
        HttpPost post = getHttpPost();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("mobile", mobile)); //mobile：手机号码
        params.add(new BasicNameValuePair("content", content)); //content：短信内容
        params.add(new BasicNameValuePair("msgSource", msgSource));    //msgSource 信息来源
        
        // The form body is URL-encoded as UTF-8, and the explicit Content-Type header declares the
        // same charset to the server.
        post.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
        post.setHeader("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
        try {
            HttpResponse response = client.execute(post);
            
            // Statuses 200 through 299 give true, so for example 302 or 500 gives false; transport
            // failures are thrown to the caller rather than turned into false.
            int statuscode = response.getStatusLine().getStatusCode();
            if(!(statuscode >= 200 && statuscode <300)){
                return false;
            }else{
                return true;
            }
        } finally {
            // Runs whether execute returns or throws, so each client's connections are closed
            // before this method exits.
            client.getConnectionManager().shutdown();
        }
    }

    @SuppressWarnings("deprecation")
	private static HttpClient getHttpClient(){
        HttpClient client = new DefaultHttpClient();
        client = new DefaultHttpClient();

        client.getParams().setParameter("http.protocol.content-charset","UTF-8"); //设置编码
        client.getParams().setParameter("Content-Encoding","UTF-8");
       
        client.getParams().setParameter("; charset=","UTF-8");
        client.getParams().setParameter("US-ASCII","UTF-8");
        
        return client;
    }
    
    @SuppressWarnings("deprecation")
	private static HttpPost getHttpPost(){
        HttpPost post = new HttpPost();
        // The target URL is read from configuration on every call, so a changed sms.url value
        // applies to the next message.
        post = new HttpPost(PropertyConfigurer.getString("sms.url"));

        post.getParams().setParameter("http.protocol.content-charset","UTF-8"); //设置编码
        post.getParams().setParameter("Content-Encoding","UTF-8");
        
        post.getParams().setParameter("; charset=","UTF-8");
        post.getParams().setParameter("US-ASCII","UTF-8");
        
        return post;
    }
}
