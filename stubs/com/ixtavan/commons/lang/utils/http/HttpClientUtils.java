/*
 * Stand-in for the maker's commons library, which no registry serves: only the member this
 * project calls, handing on to Apache HttpClient.
 */
package com.ixtavan.commons.lang.utils.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpClientUtils {

    /**
     * Posts params and files as multipart/form-data and returns the answer's body.
     */
    public static String doPost(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        params.forEach((name, value) -> builder.addTextBody(name, value, ContentType.TEXT_PLAIN.withCharset("UTF-8")));
        files.forEach(builder::addBinaryBody);
        HttpPost post = new HttpPost(url);
        post.setEntity(builder.build());
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(post)) {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
    }
}
