package com.garnedor.rest.engine;

import com.alibaba.fastjson.JSON;
import com.garnedor.rest.util.HttpClientUtils;
import com.garnedor.rest.util.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务接口
 */
public class TaskEngineService {

    /**
     * 前缀
     */
    private static final String TASK = "task/";

    /**
     * 获取待办任务
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result queryToDoTaskList(String userId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        // Each overload calls its own numbered path, queryToDoTaskList1 to 6. The server tells the
        // overloads apart only by that number, so each number must stay paired with its parameter
        // set.
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList1", map);
    }

    /**
     * 获取待办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @return 返回信息
     */
    public static Result queryToDoTaskListByProcess(String userId, String processDefinitionKey) {
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList2", map);
    }


    /**
     * 获取待办任务
     * @param userId 用户id
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryToDoTaskList(String userId, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(3);
        map.put("userId", userId);
        // page and rows are Integer, so a null goes through String.valueOf(Object) and is sent as
        // the text "null" instead of failing here.
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList3", map);
    }


    /**
     * 获取待办任务
     * @param processDefinitionKey 流程key
     * @return 返回信息
     */
    public static Result queryToDoByDefinitionKey(String processDefinitionKey) {
        Map<String, String> map = new HashMap<>(1);
        map.put("processDefinitionKey", processDefinitionKey);
        // This overload maps to queryToDoTaskList4 and sends no userId at all.
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList4", map);
    }


    /**
     * 获取待办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryToDoTaskList(String userId, String processDefinitionKey, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList5", map);
    }


    /**
     * 获取待办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @param definitionKey 定义Key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryToDoTaskListByDefinitionKey(String userId, String processDefinitionKey, String definitionKey, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(5);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("definitionKey", definitionKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryToDoTaskList6", map);
    }


    /**
     * 获取已办任务
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result queryFinishedTaskList(String userId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        return HttpClientUtils.doGet(TASK + "queryFinishedTaskList1", map);
    }


    /**
     * 获取已办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @return 返回信息
     */
    public static Result queryFinishedTaskList(String userId, String processDefinitionKey) {
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        return HttpClientUtils.doGet(TASK + "queryFinishedTaskList2", map);
    }


    /**
     * 获取已办任务
     * @param userId 用户id
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryFinishedTaskList(String userId, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(3);
        map.put("userId", userId);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryFinishedTaskList3", map);
    }


    /**
     * 获取已办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryFinishedTaskList(String userId, String processDefinitionKey, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryFinishedTaskList4", map);
    }


    /**
     * 获取已办任务
     * @param userId 用户id
     * @param processDefinitionKey 流程key
     * @param definitionKey 定义key
     * @param page 页码
     * @param rows 每页行数
     * @return 返回信息
     */
    public static Result queryFinishedTaskListByDefinitionKey(String userId, String processDefinitionKey, String definitionKey, Integer page, Integer rows) {
        Map<String, String> map = new HashMap<>(5);
        map.put("userId", userId);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("definitionKey", definitionKey);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return HttpClientUtils.doGet(TASK + "queryFinishedTaskList5", map);
    }


    /**
     * 用户待办任务数量
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result queryUserTaskCount(String userId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        return HttpClientUtils.doGet(TASK + "queryUserTaskCount", map);
    }


    /**
     * 用户待办任务数量
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result queryUserTaskCountByNode(String userId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        // This takes the same input as queryUserTaskCount, and only the path differs.
        return HttpClientUtils.doGet(TASK + "queryUserTaskCountByNode", map);
    }


    /**
     * 签收任务
     * @param taskId 任务id
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result claimTask(String taskId, String userId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("userId", userId);
        map.put("taskId", taskId);
        // Put order does not matter because the map only collects named parameters.
        return HttpClientUtils.doGet(TASK + "claimTask", map);
    }


    /**
     * 完成任务 不设置受理人
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result completeTask(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "completeTask1", map);
    }


    /**
     * 完成任务 不设置受理人
     * @param taskId 任务id
     * @param userId 用户id
     * @return 返回信息
     */
    public static Result completeTask(String taskId, String userId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("taskId", taskId);
        map.put("userId", userId);
        return HttpClientUtils.doGet(TASK + "completeTask2", map);
    }


    /**
     * 完成任务 不设置受理人
     * @param taskId 任务id
     * @param variables 变量
     * @return 返回信息
     */
    public static Result completeTask(String taskId, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(2);
        map.put("taskId", taskId);
        // Variables go under the key "map" as one JSON string, as in completeTask4 to 6 and the
        // reject and revoke calls. completeTask8 uses "variables" instead.
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "completeTask3", map);
    }


    /**
     * 完成任务
     * @param taskId 任务id
     * @param userId 用户id
     * @param variables 变量
     * @return 返回信息
     */
    public static Result completeTask(String taskId, String userId, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(3);
        map.put("taskId", taskId);
        map.put("userId", userId);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "completeTask4", map);
    }


    /**
     * 完成任务
     * @param taskId 任务id
     * @param userId 用户id
     * @param assigneeMap 受理map
     * @param variables 变量
     * @return 返回信息
     */
    public static Result completeTask(String taskId, String userId, Map<String, String> assigneeMap, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        map.put("taskId", taskId);
        map.put("userId", userId);
        String mapStr = JSON.toJSONString(variables);
        // assigneeMap is serialized on its own and sent as a second JSON parameter, "assigneeMap",
        // next to "map".
        String assignee = JSON.toJSONString(assigneeMap);
        map.put("map", mapStr);
        map.put("assigneeMap", assignee);
        return HttpClientUtils.doGet(TASK + "completeTask5", map);
    }


    /**
     * 完成任务
     * @param taskId 任务id
     * @param userId 用户id
     * @param assigneeMap 受理map
     * @param variables 变量
     * @param comment 批注
     * @return 返回信息
     */
    public static Result completeTask(String taskId, String userId, Map<String, String> assigneeMap, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(5);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        String assignee = JSON.toJSONString(assigneeMap);
        map.put("map", mapStr);
        map.put("assigneeMap", assignee);
        return HttpClientUtils.doGet(TASK + "completeTask6", map);
    }


    /**
     * 完成任务
     * @param taskId 任务id
     * @param userId 用户id
     * @param assignees 受理人
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result completeTask(String taskId, String userId, String assignees, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(5);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("variables", mapStr);
        // Here assignees is a plain string passed through unchanged, not JSON. The variables key
        // is "variables" rather than "map".
        map.put("assignees", assignees);
        return HttpClientUtils.doGet(TASK + "completeTask8", map);
    }


    /**
     * 取消签收任务
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result unClaimTask(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "unClaimTask", map);
    }


    /**
     * 驳回到上一环节 （单个任务）
     * @param taskId 任务id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToPreTask(String taskId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(3);
        map.put("taskId", taskId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        // rejectToPreTask1 to 3 add userId and then assignees. Each parameter set has its own
        // numbered path.
        return HttpClientUtils.doGet(TASK + "rejectToPreTask1", map);
    }


    /**
     * 驳回到上一环节 （单个任务）
     * @param taskId 任务id
     * @param userId 用户id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToPreTask(String taskId, String userId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "rejectToPreTask2", map);
    }


    /**
     * 驳回到上一环节 （单个任务）
     * @param taskId 任务id
     * @param userId 用户id
     * @param comment 批注
     * @param assignees 受理人
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToPreTask(String taskId, String userId, String assignees, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(5);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        map.put("assignees", assignees);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        // assignees is sent as plain text beside the JSON "map", unlike completeTask5 and 6, which
        // send an assignee map.
        return HttpClientUtils.doGet(TASK + "rejectToPreTask3", map);
    }


    /**
     * 驳回到上一环节
     * @param taskId 任务id
     * @param userId 用户id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToLastTask(String taskId, String userId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        // This call has a single path with no numeric suffix, and it always sends userId.
        return HttpClientUtils.doGet(TASK + "rejectToLastTask", map);
    }


    /**
     * 驳回到第一个任务
     * @param taskId 任务id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToFristTask(String taskId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        map.put("taskId", taskId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        // rejectToFristTask1 and rejectToFristTask2 differ only in whether userId is sent.
        return HttpClientUtils.doGet(TASK + "rejectToFristTask1", map);
    }


    /**
     * 驳回到第一个任务
     * @param taskId 任务id
     * @param userId 用户
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToFristTask(String taskId, String userId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "rejectToFristTask2", map);
    }


    /**
     * 驳回到任意环节（节点）
     * @param taskId 任务Id
     * @param userId 用户id
     * @param backActivityId 驳回到的节点id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToAnyTask(String taskId, String userId, String backActivityId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(5);
        map.put("taskId", taskId);
        map.put("userId", userId);
        map.put("backActivityId", backActivityId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        // rejectToAnyTask1 sends no isSubmit key. rejectToAnyTask2 adds it as text.
        return HttpClientUtils.doGet(TASK + "rejectToAnyTask1", map);
    }


    /**
     * 驳回到任意环节（节点）
     * @param taskId 任务Id
     * @param userId 用户id
     * @param backActivityId 驳回到的节点id
     * @param comment 批注
     * @param isSubmit 是否提交
     * @param variables 变量
     * @return 返回信息
     */
    public static Result rejectToAnyTask(String taskId, String userId, String backActivityId, String comment, boolean isSubmit, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(6);
        map.put("taskId", taskId);
        map.put("userId", userId);
        // isSubmit becomes the text "true" or "false" through String.valueOf(boolean).
        map.put("isSubmit", String.valueOf(isSubmit));
        map.put("backActivityId", backActivityId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "rejectToAnyTask2", map);
    }


    /**
     * 任务委派
     * @param taskId 任务id
     * @param assignee 委派人
     * @return 返回信息
     */
    public static Result delegateTask(String taskId, String assignee) {
        Map<String, String> map = new HashMap<>(2);
        map.put("taskId", taskId);
        // The delegate's id travels under the key "userId", not "assignee".
        map.put("userId", assignee);
        return HttpClientUtils.doGet(TASK + "delegateTask", map);
    }


    /**
     * 任意跳转
     * @param taskId 任务id
     * @param actId 跳转的活动id
     * @return 返回信息
     */
    public static Result freeJump(String taskId, String actId) {
        Map<String, String> map = new HashMap<>(2);
        map.put("taskId", taskId);
        // actId is sent under the key "activitiId". Keep this key as written because it is the
        // name the request carries.
        map.put("activitiId", actId);
        return HttpClientUtils.doGet(TASK + "freeJump", map);
    }


    /**
     * 根据任务id获取当前节点信息
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result getCurrNodeInfoByTaskId(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "getCurrNodeInfoByTaskId", map);
    }


    /**
     * 获取上一个用户节点
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result lastUserTask(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "lastUserTask", map);
    }


    /**
     * 查询下一个节点处理人
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result queryAssigneeByTaskId(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "queryAssigneeByTaskId", map);
    }


    /**
     * 根据任务id获取下一节点处理人
     * @param taskId 任务id
     * @param formData 表单的值
     * @return 返回信息
     */
    public static Result queryNextAssigneeByTaskId(String taskId, Map<String, String> formData) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        // formData is a String-to-String map, sent as JSON text under "formData".
        String mapStr = JSON.toJSONString(formData);
        map.put("formData", mapStr);
        return HttpClientUtils.doGet(TASK + "queryNextAssigneeByTaskId", map);
    }


    /**
     * 获取历史任务节点信息
     * @param taskId 任务id
     * @return 返回信息
     */
    public static Result queryHistoryActByTaskId(String taskId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("taskId", taskId);
        return HttpClientUtils.doGet(TASK + "queryHistoryActByTaskId", map);
    }


    /**
     * 根据业务Id获取流程实例id
     * @param businessId 业务Id
     * @return 返回信息
     */
    public static Result queryTaskIdByBusinessKey(String businessId) {
        Map<String, String> map = new HashMap<>(1);
        // The id goes out as "businessId", even though the path speaks of a business key.
        map.put("businessId", businessId);
        return HttpClientUtils.doGet(TASK + "queryTaskIdByBusinessKey", map);
    }


    /**
     * 查询这个节点是否被驳回过
     * @param historicTaskId 任务Id
     * @return 返回信息
     */
    public static Result withdrawState(String historicTaskId) {
        Map<String, String> map = new HashMap<>(1);
        // The key is "historicTaskId", so the id is passed as a historic task id.
        map.put("historicTaskId", historicTaskId);
        return HttpClientUtils.doGet(TASK + "withdrawState", map);
    }


    /**
     * 撤回任务
     * @param bussinessId 业务Id
     * @param userId 用户id
     * @param comment 批注
     * @param variables 变量
     * @return 返回信息
     */
    public static Result revokeTask(String bussinessId, String userId, String comment, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(4);
        // "bussinessId" is the request key used by all three revokeTask paths, so keep the
        // spelling.
        map.put("bussinessId", bussinessId);
        map.put("userId", userId);
        map.put("comment", comment);
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "revokeTask1", map);
    }


    /**
     * 撤回任务
     * @param bussinessId 业务Id
     * @param userId 用户id
     * @param comment 批注
     * @param isSubmit 是否提交
     * @param variables 变量
     * @return 返回信息
     */
    public static Result revokeTask(String bussinessId, String userId, String comment, boolean isSubmit, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(5);
        map.put("bussinessId", bussinessId);
        map.put("userId", userId);
        map.put("comment", comment);
        map.put("isSubmit", String.valueOf(isSubmit));
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "revokeTask2", map);
    }


    /**
     * 撤回任务
     * @param bussinessId 业务Id
     * @param userId 用户id
     * @param assignees 受理人
     * @param comment 操作时的消息
     * @param isSubmit 操作是否是提交
     * @param variables 变量
     * @return 返回信息
     */
    public static Result revokeTask(String bussinessId, String userId, String assignees, String comment, boolean isSubmit, Map<String, Object> variables) {
        Map<String, String> map = new HashMap<>(6);
        map.put("bussinessId", bussinessId);
        map.put("userId", userId);
        map.put("assignees", assignees);
        map.put("comment", comment);
        map.put("isSubmit", String.valueOf(isSubmit));
        // Same layout as revokeTask2 plus "assignees" as a plain string, so the three revoke paths
        // differ only in which keys are present.
        String mapStr = JSON.toJSONString(variables);
        map.put("map", mapStr);
        return HttpClientUtils.doGet(TASK + "revokeTask3", map);
    }
}
