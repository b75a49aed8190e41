/*
 * Wraps task operations as static calls. All but one pack their arguments into a new raw HashMap
 * and pass it with an operation name to HttpClientUtils.doGet, returning its String result. The
 * class holds no fields, so calls are independent and need no set-up or ordering. Overloads that
 * share a method name are told apart by arity, and each one maps to its own operation name. For
 * example, queryToDoTaskList chooses among four names depending on whether a process definition id
 * and paging values are supplied. The variable-carrying completeTask is the one exception and
 * hands the caller's map straight to postRequest.
 */
package com.garnedor.rest.controller;

import com.garnedor.rest.util.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskService {

    /**
     * 查询当前代办事务
     *
     * @param userId
     * @return json字符串
     */
    public static String queryToDoTaskList(String userId) {

        // The bare user query; its operation name has no suffix, unlike the three overloads below.
        Map map = new HashMap();
        map.put("userId", userId);

        return HttpClientUtils.doGet("queryToDoTaskList", map);

    }

    /**
     * 根据流程定义id 查询当前代办任务
     *
     * @param userId
     * @param processDefinitionId
     * @return json字符串
     */
    public static String queryToDoTaskList(String userId, String processDefinitionId) {

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("processDefinitionId", processDefinitionId);

        // A call like queryToDoTaskList("u1", null) still lands here, since this is the only
        // two-argument form; the null is stored as the processDefinitionId entry.
        return HttpClientUtils.doGet("queryToDoTaskListByProcess", map);

    }

    /**
     * 查询所有的代办事务，分页
     *
     * @param userId
     * @return json字符串
     */
    public static String queryToDoTaskList(String userId, Integer page, Integer rows) {

        Map map = new HashMap();
        map.put("userId", userId);
        // page and rows are Integer rather than int, so a null value is stored as a null entry and
        // not rejected here.
        map.put("page", page);
        map.put("rows", rows);

        // The four overloads map as follows: (userId) gives no suffix, (userId, defId) gives
        // ByProcess, (userId, page, rows) gives ByPage, and (userId, defId, page, rows) gives
        // ByPageAndProcess.
        return HttpClientUtils.doGet("queryToDoTaskListByPage", map);

    }

    /**
     * 根据流程定义id 查询当前代办任务,分页
     *
     * @param userId
     * @param processDefinitionId
     * @return json字符串
     */
    public static String queryToDoTaskList(String userId, String processDefinitionId, Integer page, Integer rows) {

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("processDefinitionId", processDefinitionId);
        map.put("page", page);
        map.put("rows", rows);

        return HttpClientUtils.doGet("queryToDoTaskListByPageAndProcess", map);

    }

    /**
     * 根据流程实例id 查询任务
     *
     * @param processInstanceId
     * @return json字符串
     */
    public static String queryToDoByInstanceId(String processInstanceId) {

        Map map = new HashMap();
        // Looks up tasks by instance rather than by user, so no userId is sent.
        map.put("processInstanceId", processInstanceId);

        return HttpClientUtils.doGet("queryToDoByInstanceId", map);

    }

    /**
     * 查询当前已完成事务
     *
     * @param userId
     * @return json字符串
     */
    public static String queryFinishedTaskList(String userId) {

        Map map = new HashMap();
        map.put("userId", userId);

        // The finished-task overloads mirror the to-do ones one for one, appending the same
        // ByProcess, ByPage and ByPageAndProcess suffixes to queryFinishedTaskList.
        return HttpClientUtils.doGet("queryFinishedTaskList", map);

    }

    /**
     * 根据流程定义id 查询当前已完成任务
     *
     * @param userId
     * @param processDefinitionId
     * @return json字符串
     */
    public static String queryFinishedTaskList(String userId, String processDefinitionId) {

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("processDefinitionId", processDefinitionId);

        return HttpClientUtils.doGet("queryFinishedTaskListByProcess", map);

    }

    /**
     * 查询当前已完成事务,分页
     *
     * @param userId
     * @return json字符串
     */
    public static String queryFinishedTaskList(String userId, Integer page, Integer rows) {

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("page", page);
        map.put("rows", rows);

        return HttpClientUtils.doGet("queryFinishedTaskListByPage", map);

    }

    /**
     * 根据流程定义id 查询当前已完成任务，分页
     *
     * @param userId
     * @param processDefinitionId
     * @return json字符串
     */
    public static String queryFinishedTaskList(String userId, String processDefinitionId, Integer page, Integer rows) {

        Map map = new HashMap();
        map.put("userId", userId);
        map.put("processDefinitionId", processDefinitionId);
        map.put("page", page);
        map.put("rows", rows);

        // Four keys are sent, the same set as the paged, process-filtered to-do query.
        return HttpClientUtils.doGet("queryFinishedTaskListByPageAndProcess", map);

    }


    /**
     * 签收任务
     *
     * @param taskId
     * @param userId
     * @return json字符串
     */
    public static String claimTask(String taskId, String userId) {

        Map map = new HashMap();
        // No null check is made; a missing userId is sent as a null entry.
        map.put("userId", userId);
        map.put("taskId", taskId);

        return HttpClientUtils.doGet("claimTask", map);
    }

    /**
     * 完成任务，无参数
     *
     * @param taskId
     * @return json字符串
     */
    public static String completeTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        // Sends only taskId; the two-argument overload adds userId and switches to
        // completeTaskByUser.
        return HttpClientUtils.doGet("completeTask", map);

    }

    /**
     * 完成任务，有审签人
     *
     * @param taskId
     * @param userId
     * @return json字符串
     */
    public static String completeTask(String taskId, String userId) {

        Map map = new HashMap();
        map.put("taskId",taskId);
        map.put("userId",userId);
        // The ByUser suffix is what routes this to the variant that records who completed the
        // task.
        return HttpClientUtils.doGet("completeTaskByUser", map);

    }

    /**
     * 完成任务  流程变量
     *
     * @param taskId
     * @return json字符串
     */
    public static String completeTask(String taskId,Map<String,Object> map) {

        // Unlike every other method here, no parameter map is built: taskId and the caller's map
        // go as separate arguments to postRequest under the name httpClientGetJson, and the map is
        // not turned into JSON here.
        return HttpClientUtils.postRequest("httpClientGetJson", taskId, map);

    }


    /**
     * 取消签收任务
     *
     * @param taskId
     * @return json字符串
     */
    public static String unClaimTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        // Sends only taskId, the same shape as the claim call minus userId.
        return HttpClientUtils.doGet("unClaimTask", map);

    }

    /**
     * 驳回到上一个用户任务或网关
     *
     * @param taskId
     */
    public static String rejectToPreTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        // The userId overload below appends ByUser to the operation name; rejectToFristTask
        // follows the same pattern.
        return HttpClientUtils.doGet("rejectToPreTask", map);

    }

    /**
     * 驳回到上一个用户任务或网关
     *
     * @param taskId
     * @param userId
     * @return json字符串
     */
    public static String rejectToPreTask(String taskId, String userId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        map.put("userId", userId);

        return HttpClientUtils.doGet("rejectToPreTaskByUser", map);

    }

    /**
     * 驳回到最初的任务
     *
     * @param taskId
     */
    public static String rejectToFristTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        // Same single-key request as rejectToPreTask; only the operation name differs.
        return HttpClientUtils.doGet("rejectToFristTask", map);
    }

    /**
     * 驳回到最初的任务
     *
     * @param taskId
     * @param userId
     * @return json字符串
     */
    public static String rejectToFristTask(String taskId, String userId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        map.put("userId", userId);
        return HttpClientUtils.doGet("rejectToFristTaskByUser", map);

    }

    /**
     * 解决任务
     *
     * @param taskId
     * @return json字符串
     */
    public static String resolveTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);

        // Forwards only taskId; any state the task must be in is not checked here.
        return HttpClientUtils.doGet("resolveTask", map);

    }

    /**
     * 任务转办
     *
     * @param taskId
     * @param userId
     * @return json字符串
     */
    public static String delegateTask(String taskId, String userId) {


        Map map = new HashMap();
        map.put("taskId", taskId);
        map.put("userId", userId);
        // userId here is the user who receives the task, sent under the same key that the claim
        // and completion calls use.
        return HttpClientUtils.doGet("delegateTask", map);

    }

    /**
     * 任意跳转流程任务
     *
     * @param taskId
     * @param activitiId
     * @return json字符串
     */
    public static String freeJump(String taskId, String activitiId) {


        Map map = new HashMap();
        map.put("taskId", taskId);
        // The target goes under the key activitiId and is forwarded unchecked.
        map.put("activitiId", activitiId);
        return HttpClientUtils.doGet("freeJump", map);

    }

    /**
     * 根据taskId获取当前节点各种信息--class定义的
     *
     * @param taskId
     * @return json字符串
     */
    public static String getCurrNodeInfoByTaskId(String taskId) {


        Map map = new HashMap();
        map.put("taskId", taskId);
        // Two node-info queries send the same taskId-only map; getCurrNodeInfoByTaskId and
        // queryNodeInfo differ only in the operation name.
        return HttpClientUtils.doGet("getCurrNodeInfoByTaskId", map);

    }

    /**
     * 根据taskId获取当前节点各种信息
     *
     * @param taskId
     * @return json字符串
     */
    public static String queryNodeInfo(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        return HttpClientUtils.doGet("queryNodeInfo", map);

    }

    /**
     * 根据taskId获取上一节点任务
     *
     * @param taskId
     * @return json字符串
     */
    public static String lastUserTask(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        return HttpClientUtils.doGet("lastUserTask", map);

    }

    /**
     * 根据taskId获取下面所有节点
     *
     * @param taskId
     * @return json字符串
     */
    public static String queryNextActListByTaskId(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        // The conditionText overload below adds one key and uses a different operation name,
        // queryNextActivitiListByTaskId.
        return HttpClientUtils.doGet("queryNextActListByTaskId", map);

    }

    /**
     * 根据taskId和conditionText获取下面所有节点
     *
     * @param taskId
     * @param conditionText
     * @return json字符串
     */
    public static String queryNextActivitiListByTaskId(String taskId, String conditionText) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        map.put("conditionText", conditionText);
        // conditionText is forwarded as raw text; no parsing or escaping happens here.
        return HttpClientUtils.doGet("queryNextActivitiListByTaskId", map);

    }


    /**
     * 根据任务id 获取节点审批人
     *
     * @param taskId
     */
    public static String queryAssigneeByTaskId(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        // Sends only taskId, so the assignee lookup is resolved entirely by the receiver.
        return HttpClientUtils.doGet("queryAssigneeByTaskId", map);

    }

    /**
     * 获取流程历史节点
     *
     * @param taskId
     */
    public static String queryHistoryActivitiesByTaskId(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        // The two history queries send identical maps; only the operation name tells them apart.
        return HttpClientUtils.doGet("queryHistoryActivitiesByTaskId", map);

    }

    /**
     * 获取流程历史节点集合，包括流程起始节点
     *
     * @param taskId
     */
    public static String queryHistoryActByTaskId(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        return HttpClientUtils.doGet("queryHistoryActByTaskId", map);

    }

    /**
     * 获取上一节点名称集合，包括多节点返回多个
     *
     * @param taskId
     */
    public static String queryPreActivitiesByTaskId(String taskId) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        // Sends the same taskId-only map as the history queries above, under its own operation
        // name.
        return HttpClientUtils.doGet("queryPreActivitiesByTaskId", map);

    }

    /**
     * 回退至任意用户任务节点
     *
     * @param taskId
     * @param loginName
     */
    public static String goBack(String taskId, String loginName) {

        Map map = new HashMap();
        map.put("taskId", taskId);
        map.put("loginName", loginName);
        // This method identifies the user under the key loginName, not userId as elsewhere in this
        // class.
        return HttpClientUtils.doGet("goBack", map);

    }

    /**
     * 根据业务key 获取流程任务id
     *
     * @param businessKey
     */
    public static String queryTaskIdByBusinessKey(String businessKey) {

        Map map = new HashMap();
        map.put("businessKey", businessKey);
        // The lookup starts from businessKey alone, without a process definition to narrow it.
        return HttpClientUtils.doGet("queryTaskIdByBusinessKey", map);

    }

    /**
     * 撤回状态
     *
     * @param processInstanceId
     * @param userId
     */
    public static String withdrawState(String processInstanceId, String userId) {

        Map map = new HashMap();
        map.put("processInstanceId", processInstanceId);
        map.put("userId", userId);
        // Sends processInstanceId together with userId, unlike most instance-level calls here,
        // which send the id alone.
        return HttpClientUtils.doGet("withdrawState", map);

    }

}
