/*
 * Makes four sample calls through the engine wrappers and prints each returned Result, serialized
 * back to JSON with fastjson. Completion passes user u1 and approved=true, and the picture prints
 * only its byte count.
 */
package com.garnedor.rest.engine;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

/**
 * 示例：调用几个接口并打印返回信息，服务地址取系统属性 rest.url
 */
public class EngineExample {

    public static void main(String[] args) {
        System.out.println(JSON.toJSONString(InstanceEngineService.startProcessInstanceByKey("leave", "u1", "b1", Collections.singletonMap("days", 3))));
        System.out.println(JSON.toJSONString(TaskEngineService.queryToDoTaskList("u1", 1, 10)));
        System.out.println(JSON.toJSONString(TaskEngineService.completeTask("t1", "u1", Collections.singletonMap("approved", true))));
        System.out.println(InstanceEngineService.queryProcessInstancePicture("p1").length + " bytes of picture");
    }
}
