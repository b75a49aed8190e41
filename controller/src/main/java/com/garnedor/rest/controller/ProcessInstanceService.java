/*
 * Builds, for each process-instance operation, a new parameter map from the caller's arguments and
 * passes it with an operation name to HttpClientUtils, returning that call's result unchanged.
 * Every method is static and the class has no fields, so calls share no state and can be made in
 * any order. The start methods come in four forms: by definition id or by key, each with and
 * without variables. The forms with variables serialize the caller's map with fastjson into one
 * string entry under "variablesMap". Picture retrieval is the only method that goes through
 * getStream, and it yields bytes instead of a String.
 */
package com.garnedor.rest.controller;

import com.alibaba.fastjson.JSON;
import com.garnedor.rest.util.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class ProcessInstanceService {
    /**
     * 根据ID开启流程实例，可以带上业务主键和参数
     *
     * @param processDefinitionId
     * @param userId
     * @param businessKey
     * @param variablesMap
     * @return json字符串
     */
    public static String startProcessInstanceById(String processDefinitionId, String userId, String businessKey,Map variablesMap) {

        // The raw map is rebuilt on every call, so nothing carries over between requests; its key
        // strings are the parameter names HttpClientUtils receives, so renaming one changes what
        // the receiving operation is given.
        Map map = new HashMap();
        map.put("processDefinitionId", processDefinitionId);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        // The variables travel as one JSON text rather than as separate entries: a map
        // {amount=100, approver=u1} becomes a single string such as {"amount":100,"approver":"u1"}
        // under variablesMap, so nested values survive but the receiver must parse it back.
        String mapStr = JSON.toJSONString(variablesMap);
        map.put("variablesMap", mapStr);

        // The trailing "Variables" in the operation name is all that separates this request from
        // the plain by-id start, which sends the same first three keys.
        return HttpClientUtils.doGet("startProcessInstanceByIdVariables", map);

    }

    /**
     * 根据key开启流程实例
     *
     * @param processDefinitionKey
     * @param userId
     * @param businessKey
     * @param variablesMap
     * @return json字符串
     */
    public static String startProcessInstanceByKey(String processDefinitionKey, String userId, String businessKey,Map variablesMap) {


        Map map = new HashMap();
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        // Serialization is the same as in the by-id variant; only the identifying key and the
        // operation name differ.
        String mapStr = JSON.toJSONString(variablesMap);
        map.put("variablesMap", mapStr);

        return HttpClientUtils.doGet("startProcessInstanceByKeyVariables", map);

    }




    /**
     * 根据ID开启流程实例，可以带上业务主键，不带参数
     *
     * @param processDefinitionId
     * @param userId
     * @param businessKey
     * @return json字符串
     */
    public static String startProcessInstanceById(String processDefinitionId, String userId, String businessKey) {

        Map map = new HashMap();
        map.put("processDefinitionId", processDefinitionId);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        // No variablesMap entry is added here at all, so the receiver sees only three keys.
        return HttpClientUtils.doGet("startProcessInstanceById", map);

    }

    /**
     * 根据key开启流程实例
     *
     * @param processDefinitionKey
     * @param userId
     * @param businessKey
     * @return json字符串
     */
    public static String startProcessInstanceByKey(String processDefinitionKey, String userId, String businessKey) {


        Map map = new HashMap();
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("userId", userId);
        map.put("businessKey", businessKey);
        return HttpClientUtils.doGet("startProcessInstanceByKey", map);

    }

    /**
     * 查询当前所有的流程实例
     *
     * @param page
     * @param rows
     * @return json字符串
     */
    public static String queryProcessInstanceList(int page, int rows) {

        Map map = new HashMap();
        // The int arguments are autoboxed to Integer on insertion; no range check is made, so zero
        // or negative values are passed on as given.
        map.put("page", page);
        map.put("rows", rows);

        return HttpClientUtils.doGet("queryProcessInstanceList", map);

    }

    /**
     * 根据流程定义的key或者业务主键查询流程
     *
     * @param processDefinitionKey
     * @param businessKey
     * @return json字符串
     */
    public static String queryProcessInstanceByKey(String processDefinitionKey, String businessKey, int page, int rows) {

        Map map = new HashMap();
        // Either filter may be null, and HashMap stores null values, so all four entries are
        // always present and the choice of filter is left to the receiver.
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("businessKey", businessKey);
        map.put("page", page);
        map.put("rows", rows);

        return HttpClientUtils.doGet("queryProcessInstanceByKey", map);

    }

    /**
     * 激活/挂起流程实例
     *
     * @param operation
     * @param processInstanceId
     * @return json字符串
     */
    public static String updateProcessInstanceState(String operation, String processInstanceId) {

        Map map = new HashMap();
        // operation is passed on as a free string; nothing here limits it to particular values.
        map.put("operation", operation);
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.doGet("updateProcessInstanceState", map);

    }

    /**
     * 根据流程实例id作废流程实例
     *
     * @param processInstanceId
     * @param reason
     * @return json字符串
     */
    public static String deleteProcessInstance(String processInstanceId, String reason) {

        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);
        map.put("reason", reason);

        return HttpClientUtils.doGet("deleteProcessInstance", map);

    }

    /**
     * 驳回流程实例至任意节点
     *
     * @param currentTaskId
     * @param destinationTaskId
     * @return json字符串
     */
    public static String backFlowProcessInstance(String currentTaskId, String destinationTaskId) {

        Map map = new HashMap();
        // Both ids are forwarded without checking that they belong to the same instance.
        map.put("currentTaskId", currentTaskId);
        map.put("destinationTaskId", destinationTaskId);

        return HttpClientUtils.doGet("backFlowProcessInstance", map);

    }

    /**
     * 结束某个流程实例
     *
     * @param taskId    流程实例任意任务ID
     * @return json字符串
     */
    public static String endProcessInstance(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        return HttpClientUtils.doGet("endProcessInstance", map);

    }

    /**
     * 分页查询已完成的流程实例
     *
     * @param processDefinitionId
     * @param businessKey
     * @param page
     * @param rows
     * @return json字符串
     */
    public static String queryFinishedProcessInstance(String processDefinitionId, String businessKey, int page, int rows) {

        Map map = new HashMap();
        // This query filters by processDefinitionId, whereas queryProcessInstanceByKey uses
        // processDefinitionKey, so the two are not interchangeable.
        map.put("processDefinitionId", processDefinitionId);
        map.put("businessKey", businessKey);
        map.put("page", page);
        map.put("rows", rows);

        return HttpClientUtils.doGet("queryFinishedProcessInstance", map);

    }
    /**
     * 查询某个流程实例的结束状态
     *
     * @param processInstanceId
     * @return json字符串
     */
    public static String queryProcessInstanceCompleteState(String processInstanceId) {

        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.doGet("queryProcessInstanceCompleteState", map);

    }
    /**
     * 根据流程实例id查询流程定义
     *
     * @param processInstanceId
     * @return json字符串
     */
    public static String queryProcessDefinitionByInstanceId(String processInstanceId) {

        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.doGet("queryProcessDefinitionByInstanceId", map);

    }

    /**
     * users is forwarded as one string exactly as given; no splitting or formatting happens here.
     */
    public static String deleteAssigneeUsers(String taskId, String users) {


        Map map = new HashMap();
        map.put("users", users);
        map.put("taskId", taskId);

        return HttpClientUtils.doGet("deleteAssigneeUsers", map);

    }
    /**
     * Same keys as deleteAssigneeUsers; only the operation name differs.
     */
    public static String addAssigneeUsers(String taskId, String users) {


        Map map = new HashMap();
        map.put("users", users);
        map.put("taskId", taskId);

        return HttpClientUtils.doGet("addAssigneeUsers", map);

    }

    /**
     * The key here is processInstId, not processInstanceId as elsewhere in this class, so that
     * spelling must be kept for this operation.
     */
    public static String queryVariable(String processInstId) {


        Map map = new HashMap();
        map.put("processInstId", processInstId);

        return HttpClientUtils.doGet("queryVariable", map);

    }
    /**
     * Takes a concrete HashMap rather than Map; it is serialized the same way into a single
     * variablesMap string alongside taskId.
     */
    public static String editVariable(String taskId, HashMap variablesMap) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        String mapStr = JSON.toJSONString(variablesMap);
        map.put("variablesMap", mapStr);

        return HttpClientUtils.doGet("editVariable", map);

    }

    /**
     * Calls getStream instead of doGet and returns raw bytes rather than a String.
     */
    public static byte[] queryProcessInstancePicture(String processInstanceId){

        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.getStream("queryProcessInstancePicture", map);

    }

    /**
     * Same single-key shape as queryProcessDefinitionByInstanceId, differing only in the operation
     * name.
     */
    public static String getProcessTrace(String processInstanceId){
        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.doGet("getProcessTrace", map);
    }

}
