/*
 * Stand-in for the remote workflow service, which is not part of this project and is not rebuilt
 * here. It runs no workflow: every request, whatever its path, is answered with what it carried, in
 * the service's answer shape, so that tests and the examples can see what the client sent.
 */
package com.garnedor.rest.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 工作流服务替身：原样返回收到的路径、参数和请求体
 */
public class WorkflowServiceStub {

    /**
     * 启动替身
     * @param args 端口，0 为任意空闲端口
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("workflow service stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * 在本机地址上启动替身
     * @param port 端口，0 为任意空闲端口
     * @return 已启动的服务
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WorkflowServiceStub::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        if (path.endsWith("queryProcessInstancePicture")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
            answer = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JSONObject data = new JSONObject(true);
            data.put("path", path);
            data.put("params", params(exchange.getRequestURI().getRawQuery()));
            if ("POST".equals(exchange.getRequestMethod())) {
                data.put("body", new String(readAll(exchange.getRequestBody()), "UTF-8"));
            }
            JSONObject result = new JSONObject(true);
            result.put("code", 200);
            result.put("msg", "success");
            result.put("data", data);
            answer = JSON.toJSONString(result).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> params(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
