/*
 * Checks each InstanceEngineService call against WorkflowServiceStub. sent asserts a Result with
 * code 200 and msg success whose data names the instance/ endpoint and exactly the listed query
 * pairs. Overloads with and without a variables map reach endpoints numbered 1 and 2, and maps are
 * expected as JSON text.
 */
package com.garnedor.rest.engine;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;

import static com.garnedor.rest.engine.InstanceEngineService.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class InstanceEngineServiceTest extends StubTest {

    @Test
    void startsInstanceByIdAndByKeyWithAndWithoutVariables() {
        // A one-entry map has only one possible JSON text, so the exact string comparison cannot
        // depend on key order.
        sent(startProcessInstanceById("d1", "u1", "b1", Collections.singletonMap("days", 3)), "instance/startProcessInstanceById1",
                "processDefinitionId", "d1", "userId", "u1", "businessKey", "b1", "variablesMap", "{\"days\":3}");
        sent(startProcessInstanceByKey("k1", "u1", "b1", Collections.singletonMap("days", 3)), "instance/startProcessInstanceByKey1",
                "processDefinitionKey", "k1", "userId", "u1", "businessKey", "b1", "variablesMap", "{\"days\":3}");
        // The forms without variables end in 2 and send no variablesMap.
        sent(startProcessInstanceById("d1", "u1", "b1"), "instance/startProcessInstanceById2",
                "processDefinitionId", "d1", "userId", "u1", "businessKey", "b1");
        sent(startProcessInstanceByKey("k1", "u1", "b1"), "instance/startProcessInstanceByKey2",
                "processDefinitionKey", "k1", "userId", "u1", "businessKey", "b1");
    }

    @Test
    void listsInstances() {
        // Page and rows come back as the text "2" and "10" because the stub decodes every value as
        // a string.
        sent(queryProcessInstanceList(2, 10), "instance/queryProcessInstanceList", "page", "2", "rows", "10");
    }

    @Test
    void queriesByKey() {
        sent(queryProcessInstanceByKey("k1", "b1", 1, 5), "instance/queryProcessInstanceByKey",
                "processDefinitionKey", "k1", "businessKey", "b1", "page", "1", "rows", "5");
    }

    @Test
    void updatesState() {
        sent(updateProcessInstanceState("activate", "p1"), "instance/updateProcessInstanceState",
                "operation", "activate", "processInstanceId", "p1");
    }

    @Test
    void deletes() {
        sent(deleteProcessInstance("p1", "withdrawn"), "instance/deleteProcessInstance", "processInstanceId", "p1", "reason", "withdrawn");
    }

    @Test
    void ends() {
        sent(endProcessInstance("t1"), "instance/endProcessInstance", "taskId", "t1");
    }

    @Test
    void queriesFinishedInstances() {
        sent(queryFinishedProcessInstance("d1", "b1", 1, 5), "instance/queryFinishedProcessInstance",
                "processDefinitionId", "d1", "businessKey", "b1", "page", "1", "rows", "5");
    }

    @Test
    void queriesCompleteState() {
        sent(queryProcessInstanceCompleteState("p1"), "instance/queryProcessInstanceCompleteState", "processInstanceId", "p1");
    }

    @Test
    void queriesDefinitionByInstanceId() {
        sent(queryProcessDefinitionByInstanceId("p1"), "instance/queryProcessDefinitionByInstanceId", "processInstanceId", "p1");
    }

    @Test
    void returnsPictureBytes() {
        // Every PNG file starts with 0x89 followed by P, N, G. The stub answers picture paths with
        // a 1x1 PNG.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // Arrays.copyOf pads a short answer with zeros, so it fails the assertion instead of
        // throwing.
        assertArrayEquals(png, Arrays.copyOf(queryProcessInstancePicture("p1"), 4));
    }

    @Test
    void getsAllProcessTrace() {
        sent(getAllProcessTrace("p1"), "instance/getAllProcessTrace", "processInstanceId", "p1");
    }

    @Test
    void queriesAndEditsVariables() {
        // Note the parameter name processInstId, not processInstanceId.
        sent(queryVariable("p1"), "instance/queryVariable", "processInstId", "p1");
        sent(editVariable("t1", Collections.singletonMap("approved", true)), "instance/editVariable",
                "taskId", "t1", "variablesMap", "{\"approved\":true}");
    }

    @Test
    void variablesWithQueryCharactersArriveUnchanged() {
        // The space in the task id and the &, =, + and spaces in the note would alter the query if
        // sent raw. URLDecoder on the stub side turns a raw + into a space, so equal text shows
        // each character was encoded.
        sent(editVariable("t 1", Collections.singletonMap("note", "a b&c=d+e 中文 {}")), "instance/editVariable",
                "taskId", "t 1", "variablesMap", "{\"note\":\"a b&c=d+e 中文 {}\"}");
    }
}
