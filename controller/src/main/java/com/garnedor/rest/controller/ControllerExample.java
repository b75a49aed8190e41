/*
 * Makes four sample calls and prints each raw JSON answer. One variables map (days=3) is used both
 * to start a leave instance and to complete task t1, and the picture prints only its byte count.
 */
package com.garnedor.rest.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * 示例：调用几个接口并打印服务返回的json，服务地址取系统属性 rest.url
 */
public class ControllerExample {

    public static void main(String[] args) {
        Map variablesMap = new HashMap();
        variablesMap.put("days", 3);
        System.out.println(ProcessInstanceService.startProcessInstanceByKey("leave", "u1", "b1", variablesMap));
        System.out.println(TaskService.queryToDoTaskList("u1", 1, 10));
        System.out.println(TaskService.completeTask("t1", variablesMap));
        System.out.println(ProcessInstanceService.queryProcessInstancePicture("p1").length + " bytes of picture");
    }
}
