package com.garnedor.rest.util;

import com.alibaba.fastjson.JSON;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the wrappers' requests to the remote process service, whose base address is the system
 * property "rest.url". A parameter whose value is null is left out of the request.
 */
public class HttpClientUtils {

    /**
     * GET 请求
     *
     * @param name 接口名
     * @param params 参数
     * @return json字符串
     */
    public static String doGet(String name, Map params) {
        return new String(getStream(name, params), StandardCharsets.UTF_8);
    }

    /**
     * GET 请求，返回原始字节
     *
     * @param name 接口名
     * @param params 参数
     * @return 返回的字节
     */
    public static byte[] getStream(String name, Map params) {
        return execute(new HttpGet(uri(name, params)));
    }

    /**
     * POST 请求，变量以json作为请求体
     *
     * @param name 接口名
     * @param taskId 任务id
     * @param variables 变量
     * @return json字符串
     */
    public static String postRequest(String name, String taskId, Map<String, Object> variables) {
        HttpPost post = new HttpPost(uri(name, Collections.singletonMap("taskId", taskId)));
        post.setEntity(new StringEntity(JSON.toJSONString(variables), ContentType.APPLICATION_JSON));
        return new String(execute(post), StandardCharsets.UTF_8);
    }

    private static URI uri(String name, Map<?, ?> params) {
        try {
            URIBuilder builder = new URIBuilder(System.getProperty("rest.url", "http://localhost:8080/") + name);
            for (Map.Entry<?, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.addParameter(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
                }
            }
            return builder.build();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] execute(HttpUriRequest request) {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            return client.execute(request, response -> EntityUtils.toByteArray(response.getEntity()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
