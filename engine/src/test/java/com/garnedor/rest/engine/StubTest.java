package com.garnedor.rest.engine;

import com.alibaba.fastjson.JSONObject;
import com.garnedor.rest.stub.WorkflowServiceStub;
import com.garnedor.rest.util.Result;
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

    /** Asserts that the Result is the stand-in's answer, for the path and exactly the given name/value pairs. */
    static void sent(Result result, String path, String... params) {
        assertEquals(200, result.code);
        assertEquals("success", result.msg);
        JSONObject data = (JSONObject) result.data;
        assertEquals("/" + path, data.getString("path"));
        Map<String, String> expected = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            expected.put(params[i], params[i + 1]);
        }
        assertEquals(expected, data.getJSONObject("params"));
    }
}
