/*
 * Checks each TaskService call against WorkflowServiceStub through sent, which requires the exact
 * endpoint and exactly the listed query pairs. Overloads are told apart by argument types and
 * reach separate endpoints, for example the to-do forms ending in ByProcess, ByPage and
 * ByPageAndProcess. Completing with variables is checked as a POST whose map travels in the body.
 */
package com.garnedor.rest.controller;

import org.junit.jupiter.api.Test;

import java.util.Collections;

import static com.garnedor.rest.controller.TaskService.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

class TaskServiceTest extends StubTest {

    @Test
    void queriesToDoLists() {
        sent(queryToDoTaskList("u1"), "queryToDoTaskList", "userId", "u1");
        // Two strings select the by-process form, while a user plus two numbers selects the paged
        // form.
        sent(queryToDoTaskList("u1", "d1"), "queryToDoTaskListByProcess", "userId", "u1", "processDefinitionId", "d1");
        sent(queryToDoTaskList("u1", 1, 10), "queryToDoTaskListByPage", "userId", "u1", "page", "1", "rows", "10");
        sent(queryToDoTaskList("u1", "d1", 1, 10), "queryToDoTaskListByPageAndProcess",
                "userId", "u1", "processDefinitionId", "d1", "page", "1", "rows", "10");
        sent(queryToDoByInstanceId("p1"), "queryToDoByInstanceId", "processInstanceId", "p1");
    }

    @Test
    void nullPageAndRowsAreLeftOutAndTheCallIsMade() {
        // A null page and null rows are left out of the query rather than sent as text, yet the
        // paged endpoint is still chosen.
        sent(queryToDoTaskList("u1", null, null), "queryToDoTaskListByPage", "userId", "u1");
    }

    @Test
    void queriesFinishedLists() {
        sent(queryFinishedTaskList("u1"), "queryFinishedTaskList", "userId", "u1");
        sent(queryFinishedTaskList("u1", "d1"), "queryFinishedTaskListByProcess", "userId", "u1", "processDefinitionId", "d1");
        sent(queryFinishedTaskList("u1", 1, 10), "queryFinishedTaskListByPage", "userId", "u1", "page", "1", "rows", "10");
        sent(queryFinishedTaskList("u1", "d1", 1, 10), "queryFinishedTaskListByPageAndProcess",
                "userId", "u1", "processDefinitionId", "d1", "page", "1", "rows", "10");
    }

    @Test
    void claimsAndUnclaims() {
        // Claiming sends both the task and the user; unclaiming sends only the task.
        sent(claimTask("t1", "u1"), "claimTask", "taskId", "t1", "userId", "u1");
        sent(unClaimTask("t1"), "unClaimTask", "taskId", "t1");
    }

    @Test
    void completesPlainByUserAndWithVariablesByPost() {
        sent(completeTask("t1"), "completeTask", "taskId", "t1");
        sent(completeTask("t1", "u1"), "completeTaskByUser", "taskId", "t1", "userId", "u1");
        // Only taskId goes in the query. The stub echoes a POST body under body, and a body is not
        // URL-decoded, so the special characters must match exactly in the JSON text.
        String body = sent(completeTask("t1", Collections.singletonMap("note", "a b&c=d+e 中文 {}")), "httpClientGetJson", "taskId", "t1")
                .getString("body");
        assertEquals("{\"note\":\"a b&c=d+e 中文 {}\"}", body);
    }

    @Test
    void rejectsToPreviousAndFirstTask() {
        sent(rejectToPreTask("t1"), "rejectToPreTask", "taskId", "t1");
        sent(rejectToPreTask("t1", "u1"), "rejectToPreTaskByUser", "taskId", "t1", "userId", "u1");
        // The endpoint and method names are spelled Frist, and sent compares names exactly.
        sent(rejectToFristTask("t1"), "rejectToFristTask", "taskId", "t1");
        sent(rejectToFristTask("t1", "u1"), "rejectToFristTaskByUser", "taskId", "t1", "userId", "u1");
    }

    @Test
    void resolves() {
        sent(resolveTask("t1"), "resolveTask", "taskId", "t1");
    }

    @Test
    void delegates() {
        sent(delegateTask("t1", "u2"), "delegateTask", "taskId", "t1", "userId", "u2");
    }

    @Test
    void jumpsFreely() {
        sent(freeJump("t1", "act2"), "freeJump", "taskId", "t1", "activitiId", "act2");
    }

    @Test
    void goesBack() {
        // The user here goes under loginName rather than userId.
        sent(goBack("t1", "admin"), "goBack", "taskId", "t1", "loginName", "admin");
    }

    @Test
    void queriesNodeInfo() {
        sent(getCurrNodeInfoByTaskId("t1"), "getCurrNodeInfoByTaskId", "taskId", "t1");
        sent(queryNodeInfo("t1"), "queryNodeInfo", "taskId", "t1");
        sent(lastUserTask("t1"), "lastUserTask", "taskId", "t1");
        sent(queryNextActListByTaskId("t1"), "queryNextActListByTaskId", "taskId", "t1");
        // The condition expression holds $, braces, spaces and >, all of which must survive
        // encoding and decoding unchanged.
        sent(queryNextActivitiListByTaskId("t1", "${days > 3}"), "queryNextActivitiListByTaskId",
                "taskId", "t1", "conditionText", "${days > 3}");
    }

    @Test
    void queriesAssigneesAndHistory() {
        sent(queryAssigneeByTaskId("t1"), "queryAssigneeByTaskId", "taskId", "t1");
        sent(queryHistoryActivitiesByTaskId("t1"), "queryHistoryActivitiesByTaskId", "taskId", "t1");
        sent(queryHistoryActByTaskId("t1"), "queryHistoryActByTaskId", "taskId", "t1");
        sent(queryPreActivitiesByTaskId("t1"), "queryPreActivitiesByTaskId", "taskId", "t1");
    }

    @Test
    void queriesTaskIdByBusinessKey() {
        sent(queryTaskIdByBusinessKey("b1"), "queryTaskIdByBusinessKey", "businessKey", "b1");
    }

    @Test
    void queriesWithdrawState() {
        // Here withdrawState takes an instance id and a user, so both pairs must appear.
        sent(withdrawState("p1", "u1"), "withdrawState", "processInstanceId", "p1", "userId", "u1");
    }
}
