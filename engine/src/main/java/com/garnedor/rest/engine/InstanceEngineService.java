package com.garnedor.rest.engine;

import com.alibaba.fastjson.JSON;
import com.garnedor.rest.util.HttpClientUtils;
import com.garnedor.rest.util.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 实例接口
 */
public class InstanceEngineService {

    /**
     * 前缀
     */
    private static final String INSTANCE = "instance/";

    /**
     * 启动流程实例
     * @param processDefinitionId 流程定义id
     * @param userId 用户id
     * @param businessKey 业务key
     * @param variables 变量map
     * @return 返回信息
     */
    public static Result startProcessInstanceById(String processDefinitionId, String userId, String businessKey, Map<String, Object> variables) {
        // The capacity is only a sizing hint, since HashMap grows on its own. Adding a parameter
        // without changing this number still works.
        Map<String, String> map = new HashMap<>(4);
        map.put("processDefinitionId", processDefinitionId);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        // The whole variables map travels as one JSON text in "variablesMap". Nested values must
        // be serializable by fastjson, and the server must parse the string back into a map.
        String mapStr = JSON.toJSONString(variables);
        map.put("variablesMap", mapStr);
        // The suffix "1" selects the server method that takes a variables map, and the overload
        // without variables calls "...2". The path suffix, not the Java overload, decides which
        // server method runs.
        return HttpClientUtils.doGet(INSTANCE + "startProcessInstanceById1", map);
    }

    /**
     * 启动流程实例
     * @param processDefinitionKey 流程定义key
     * @param userId 用户id
     * @param businessKey 业务key
     * @param variablesMap 变量map
     * @return 返回信息
     */
    public static Result startProcessInstanceByKey(String processDefinitionKey, String userId, String businessKey, Map<String, Object> variablesMap) {
        Map<String, String> map = new HashMap<>(4);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        String mapStr = JSON.toJSONString(variablesMap);
        map.put("variablesMap", mapStr);
        return HttpClientUtils.doGet(INSTANCE + "startProcessInstanceByKey1", map);
    }
    /**
     * 启动流程实例
     * @param processDefinitionId 流程定义id
     * @param userId 用户id
     * @param businessKey 业务key
     * @return 返回信息
     */
    public static Result startProcessInstanceById(String processDefinitionId, String userId, String businessKey) {
        Map<String, String> map = new HashMap<>(3);
        map.put("processDefinitionId", processDefinitionId);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        return HttpClientUtils.doGet(INSTANCE + "startProcessInstanceById2", map);
    }


    /**
     * 启动流程实例
     * @param processDefinitionKey 流程定义key
     * @param userId 用户id
     * @param businessKey 业务key
     * @return 返回信息
     */
    public static Result startProcessInstanceByKey(String processDefinitionKey, String userId, String businessKey) {
        Map<String, String> map = new HashMap<>(3);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        return HttpClientUtils.doGet(INSTANCE + "startProcessInstanceByKey2", map);
    }


    /**
     * 查询所有流程实例
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryProcessInstanceList(int page, int rows) {
        Map<String, String> map = new HashMap<>(2);
        // page and rows are primitive ints and always serialize as digits, e.g. page 2 and rows 10
        // become "2" and "10". No range is checked here.
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(INSTANCE + "queryProcessInstanceList", map);
    }


    /**
     * 根据指定条件查询流程实例
     * @param processDefinitionKey 流程定义key
     * @param businessKey 业务key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryProcessInstanceByKey(
            String processDefinitionKey, String businessKey, int page, int rows) {
        Map<String, String> map = new HashMap<>(4);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("businessKey", businessKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(INSTANCE + "queryProcessInstanceByKey", map);
    }


    /**
     * 操作实例状态
     * @param operation 操作类型
     * @param processInstanceId 流程实例id
     * @return 返回信息
     */
    public static Result updateProcessInstanceState(String operation, String processInstanceId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("operation", operation);
        map.put("processInstanceId", processInstanceId);
        // operation is forwarded verbatim, and the server decides which values it accepts.
        return HttpClientUtils.doGet(INSTANCE + "updateProcessInstanceState", map);
    }


    /**
     * 删除实例
     * @param processInstanceId 流程实例id
     * @param reason 删除原因
     * @return 返回信息
     */
    public static Result deleteProcessInstance(String processInstanceId, String reason) {
        Map<String, String> map = new HashMap<>(2);
        map.put("processInstanceId", processInstanceId);
        map.put("reason", reason);
        return HttpClientUtils.doGet(INSTANCE + "deleteProcessInstance", map);
    }


    /**
     * 根据id结束流程
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result endProcessInstance(String taskId) {
        // Although this ends a process instance, the request is keyed by a task id under "taskId".
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(INSTANCE + "endProcessInstance", map);
    }


    /**
     * 查询已办流程实例
     * @param processDefinitionId 流程定义id
     * @param businessKey 业务key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryFinishedProcessInstance(String processDefinitionId, String businessKey, int page, int rows) {
        Map<String, String> map = new HashMap<>(4);
        map.put("processDefinitionId", processDefinitionId);
        map.put("businessKey", businessKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(INSTANCE + "queryFinishedProcessInstance", map);
    }


    /**
     * 根据id查询流程实例是否结束
     * @param processInstanceId 流程实例id
     * @return 返回信息
     */
    public static Result queryProcessInstanceCompleteState(String processInstanceId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("processInstanceId", processInstanceId);
        return HttpClientUtils.doGet(INSTANCE + "queryProcessInstanceCompleteState", map);
    }


    /**
     * 根据流程实例id查询流程定义
     * @param processInstanceId 流程实例id
     * @return 返回信息
     */
    public static Result queryProcessDefinitionByInstanceId(String processInstanceId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("processInstanceId", processInstanceId);
        return HttpClientUtils.doGet(INSTANCE + "queryProcessDefinitionByInstanceId", map);
    }


    /**
     * 查看流程图
     * @param processInstanceId 流程实例id
     * @return 返回信息
     */
    public static byte[] queryProcessInstancePicture(String processInstanceId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("processInstanceId", processInstanceId);
        // This returns the byte[] from getStream instead of a Result, so callers get the picture
        // bytes and no Result to inspect.
        return HttpClientUtils.getStream(INSTANCE + "queryProcessInstancePicture", map);
    }


    /**
     * 查看流程轨迹
     * @param processInstId 流程实例id
     * @return 返回信息
     */
    public static Result getAllProcessTrace(String processInstId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("processInstanceId", processInstId);
        return HttpClientUtils.doGet(INSTANCE + "getAllProcessTrace", map);
    }


    /**
     * 查询流程变量
     * @param processInstId 流程实例id
     * @return 返回信息
     */
    public static Result queryVariable(String processInstId) {
        Map<String, String> map = new HashMap<>(1);
        // This endpoint takes the key "processInstId", unlike the "processInstanceId" used by its
        // neighbours. The key must stay spelled as written.
        map.put("processInstId", processInstId);
        return HttpClientUtils.doGet(INSTANCE + "queryVariable", map);
    }


    /**
     * 编辑变量
     * @param taskId 任务id
     * @param variablesMap 变量
     * @return 返回信息
     */
    public static Result editVariable(String taskId, Map<String, Object> variablesMap) {
        Map<String, String> map = new HashMap<>(2);
        map.put("taskId", taskId);
        // As in the start calls, the variables go into "variablesMap", while TaskEngineService
        // sends them under "map".
        String mapStr = JSON.toJSONString(variablesMap);
        map.put("variablesMap", mapStr);
        return HttpClientUtils.doGet(INSTANCE + "editVariable", map);
    }
}
