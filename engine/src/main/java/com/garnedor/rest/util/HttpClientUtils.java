/*
 * Builds a GET for a path under the rest.url base, adds every parameter and reads the whole
 * response body as bytes. doGet then parses those bytes as JSON into a Result.
 */
package com.garnedor.rest.util;

import com.alibaba.fastjson.JSON;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * 请求远程流程服务，服务地址取系统属性 rest.url
 */
public class HttpClientUtils {

    /**
     * GET 请求
     * @param path 接口路径
     * @param params 参数
     * @return 服务返回的信息
     */
    public static Result doGet(String path, Map<String, String> params) {
        return JSON.parseObject(getStream(path, params), Result.class);
    }

    /**
     * GET 请求，返回原始字节
     * @param path 接口路径
     * @param params 参数
     * @return 返回的字节
     */
    public static byte[] getStream(String path, Map<String, String> params) {
        // Each call opens its own client and closes it when done.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The path is appended as it stands, so the base must end with a slash, as the default
            // does.
            URIBuilder uri = new URIBuilder(System.getProperty("rest.url", "http://localhost:8080/") + path);
            params.forEach(uri::addParameter);
            return client.execute(new HttpGet(uri.build()), response -> EntityUtils.toByteArray(response.getEntity()));
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
