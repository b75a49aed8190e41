package com.garnedor.rest.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.rest.stub.WorkflowServiceStub;
import org.junit.jupiter.api.BeforeAll;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Points the wrappers at the stand-in in stubs/ and checks what reached it.
 */
abstract class StubTest {

    @BeforeAll
    static void startStub() throws IOException {
        System.setProperty("rest.url", "http://localhost:" + WorkflowServiceStub.start(0).getAddress().getPort() + "/");
    }

    /** Asserts that the answer is the stand-in's, for the endpoint and exactly the given name/value pairs. */
    static JSONObject sent(String answer, String endpoint, String... params) {
        JSONObject result = JSON.parseObject(answer);
        assertEquals(200, result.getIntValue("code"));
        assertEquals("success", result.getString("msg"));
        JSONObject data = result.getJSONObject("data");
        assertEquals("/" + endpoint, data.getString("path"));
        Map<String, String> expected = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            expected.put(params[i], params[i + 1]);
        }
        assertEquals(expected, data.getJSONObject("params"));
        return data;
    }
}
