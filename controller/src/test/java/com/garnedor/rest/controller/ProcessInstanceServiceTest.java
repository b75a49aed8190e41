/*
 * Checks each ProcessInstanceService call against WorkflowServiceStub, which echoes the request
 * path and the decoded query parameters. sent requires code 200, the expected endpoint and exactly
 * the listed name/value pairs. A variables map is expected as its JSON text in a single query
 * parameter.
 */
package com.garnedor.rest.controller;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashMap;

import static com.garnedor.rest.controller.ProcessInstanceService.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class ProcessInstanceServiceTest extends StubTest {

    @Test
    void startsInstanceByIdAndByKeyWithAndWithoutVariables() {
        // A single entry has only one possible JSON text, so the exact string comparison does not
        // depend on key order.
        HashMap variables = new HashMap();
        variables.put("days", 3);
        sent(startProcessInstanceById("d1", "u1", "b1", variables), "startProcessInstanceByIdVariables",
                "processDefinitionId", "d1", "userId", "u1", "businessKey", "b1", "variablesMap", "{\"days\":3}");
        sent(startProcessInstanceByKey("k1", "u1", "b1", variables), "startProcessInstanceByKeyVariables",
                "processDefinitionKey", "k1", "userId", "u1", "businessKey", "b1", "variablesMap", "{\"days\":3}");
        // Without a variables map, the overloads are expected at different endpoints and send no
        // variablesMap parameter at all.
        sent(startProcessInstanceById("d1", "u1", "b1"), "startProcessInstanceById",
                "processDefinitionId", "d1", "userId", "u1", "businessKey", "b1");
        sent(startProcessInstanceByKey("k1", "u1", "b1"), "startProcessInstanceByKey",
                "processDefinitionKey", "k1", "userId", "u1", "businessKey", "b1");
    }

    @Test
    void listsInstancesByPage() {
        // The stub decodes every value as text, so page 2 and rows 10 are compared as "2" and
        // "10".
        sent(queryProcessInstanceList(2, 10), "queryProcessInstanceList", "page", "2", "rows", "10");
    }

    @Test
    void queriesByKeyAndBusinessKey() {
        sent(queryProcessInstanceByKey("k1", "b1", 1, 5), "queryProcessInstanceByKey",
                "processDefinitionKey", "k1", "businessKey", "b1", "page", "1", "rows", "5");
    }

    @Test
    void suspendsOrActivates() {
        sent(updateProcessInstanceState("suspend", "p1"), "updateProcessInstanceState", "operation", "suspend", "processInstanceId", "p1");
    }

    @Test
    void deletesWithReason() {
        sent(deleteProcessInstance("p1", "withdrawn"), "deleteProcessInstance", "processInstanceId", "p1", "reason", "withdrawn");
    }

    @Test
    void flowsBackToAnyNode() {
        // The first argument is the current task and the second is the task to flow back to.
        sent(backFlowProcessInstance("t2", "t1"), "backFlowProcessInstance", "currentTaskId", "t2", "destinationTaskId", "t1");
    }

    @Test
    void endsInstance() {
        sent(endProcessInstance("t1"), "endProcessInstance", "taskId", "t1");
    }

    @Test
    void queriesFinishedInstances() {
        sent(queryFinishedProcessInstance("d1", "b1", 1, 5), "queryFinishedProcessInstance",
                "processDefinitionId", "d1", "businessKey", "b1", "page", "1", "rows", "5");
    }

    @Test
    void queriesCompleteState() {
        sent(queryProcessInstanceCompleteState("p1"), "queryProcessInstanceCompleteState", "processInstanceId", "p1");
    }

    @Test
    void queriesDefinitionByInstanceId() {
        sent(queryProcessDefinitionByInstanceId("p1"), "queryProcessDefinitionByInstanceId", "processInstanceId", "p1");
    }

    @Test
    void addsAndRemovesAssigneeUsers() {
        // Several users travel as one comma-separated value and pass through unchanged.
        sent(addAssigneeUsers("t1", "u1,u2"), "addAssigneeUsers", "taskId", "t1", "users", "u1,u2");
        sent(deleteAssigneeUsers("t1", "u2"), "deleteAssigneeUsers", "taskId", "t1", "users", "u2");
    }

    @Test
    void queriesAndEditsVariables() {
        // This endpoint takes the instance id under the name processInstId, not processInstanceId.
        sent(queryVariable("p1"), "queryVariable", "processInstId", "p1");
        HashMap variables = new HashMap();
        variables.put("approved", true);
        sent(editVariable("t1", variables), "editVariable", "taskId", "t1", "variablesMap", "{\"approved\":true}");
    }

    @Test
    void returnsInstancePictureBytes() {
        // A PNG file starts with byte 0x89 followed by P, N, G. The stub draws a 1x1 PNG for any
        // path ending in queryProcessInstancePicture.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // Arrays.copyOf pads a shorter answer with zeros, so an answer that is too short fails the
        // comparison instead of throwing.
        assertArrayEquals(png, Arrays.copyOf(queryProcessInstancePicture("p1"), 4));
    }

    @Test
    void queriesProcessTrace() {
        sent(getProcessTrace("p1"), "getProcessTrace", "processInstanceId", "p1");
    }

    @Test
    void variablesWithQueryCharactersArriveUnchanged() {
        HashMap variables = new HashMap();
        // Space, &, = and + would split or alter the query if sent raw. The stub decodes with
        // URLDecoder, which turns a raw + into a space, so matching text shows each character was
        // percent-encoded.
        variables.put("note", "a b&c=d+e 中文 {}");
        sent(startProcessInstanceByKey("k 1", "u1", "b1", variables), "startProcessInstanceByKeyVariables", "processDefinitionKey", "k 1",
                "userId", "u1", "businessKey", "b1", "variablesMap", "{\"note\":\"a b&c=d+e 中文 {}\"}");
    }
}
