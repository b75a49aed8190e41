/*
 * Checks each TaskEngineService call against WorkflowServiceStub. sent requires a Result with code
 * 200, the named task/ endpoint and exactly the listed query pairs. Overloads reach numbered
 * endpoints, such as completeTask1 to completeTask8, chosen by argument list. Variable maps are
 * expected as JSON text, mostly under map, so VARIABLES and JSON must change together.
 */
package com.garnedor.rest.engine;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.Map;

import static com.garnedor.rest.engine.TaskEngineService.*;

class TaskEngineServiceTest extends StubTest {

    /**
     * It has one entry, so the JSON text below is its only possible serialization.
     */
    private static final Map<String, Object> VARIABLES = Collections.singletonMap("days", 3);

    /**
     * This is the exact JSON expected for VARIABLES; the number stays unquoted.
     */
    private static final String JSON = "{\"days\":3}";

    @Test
    void queriesToDoLists() {
        sent(queryToDoTaskList("u1"), "task/queryToDoTaskList1", "userId", "u1");
        sent(queryToDoTaskListByProcess("u1", "k1"), "task/queryToDoTaskList2", "userId", "u1", "processDefinitionKey", "k1");
        // A null rows is expected to arrive as the text null rather than be left out. The
        // controller client, by contrast, drops null values.
        sent(queryToDoTaskList("u1", 1, null), "task/queryToDoTaskList3", "userId", "u1", "page", "1", "rows", "null");
        // A lookup by definition key alone sends no userId.
        sent(queryToDoByDefinitionKey("k1"), "task/queryToDoTaskList4", "processDefinitionKey", "k1");
        sent(queryToDoTaskList("u1", "k1", 1, 10), "task/queryToDoTaskList5",
                "userId", "u1", "processDefinitionKey", "k1", "page", "1", "rows", "10");
        // definitionKey is a separate pair beside processDefinitionKey.
        sent(queryToDoTaskListByDefinitionKey("u1", "k1", "n1", 1, 10), "task/queryToDoTaskList6",
                "userId", "u1", "processDefinitionKey", "k1", "definitionKey", "n1", "page", "1", "rows", "10");
    }

    @Test
    void queriesFinishedLists() {
        sent(queryFinishedTaskList("u1"), "task/queryFinishedTaskList1", "userId", "u1");
        sent(queryFinishedTaskList("u1", "k1"), "task/queryFinishedTaskList2", "userId", "u1", "processDefinitionKey", "k1");
        sent(queryFinishedTaskList("u1", 1, 10), "task/queryFinishedTaskList3", "userId", "u1", "page", "1", "rows", "10");
        sent(queryFinishedTaskList("u1", "k1", 1, 10), "task/queryFinishedTaskList4",
                "userId", "u1", "processDefinitionKey", "k1", "page", "1", "rows", "10");
        sent(queryFinishedTaskListByDefinitionKey("u1", "k1", "n1", 1, 10), "task/queryFinishedTaskList5",
                "userId", "u1", "processDefinitionKey", "k1", "definitionKey", "n1", "page", "1", "rows", "10");
    }

    @Test
    void countsUserTasks() {
        sent(queryUserTaskCount("u1"), "task/queryUserTaskCount", "userId", "u1");
        // Counts per node go to their own endpoint with the same userId.
        sent(queryUserTaskCountByNode("u1"), "task/queryUserTaskCountByNode", "userId", "u1");
    }

    @Test
    void claimsAndUnclaims() {
        sent(claimTask("t1", "u1"), "task/claimTask", "taskId", "t1", "userId", "u1");
        sent(unClaimTask("t1"), "task/unClaimTask", "taskId", "t1");
    }

    @Test
    void completes() {
        Map<String, String> assignees = Collections.singletonMap("approver", "u2");
        String assigneeJson = "{\"approver\":\"u2\"}";
        // A plain completion sends only taskId.
        sent(completeTask("t1"), "task/completeTask1", "taskId", "t1");
        sent(completeTask("t1", "u1"), "task/completeTask2", "taskId", "t1", "userId", "u1");
        sent(completeTask("t1", VARIABLES), "task/completeTask3", "taskId", "t1", "map", JSON);
        sent(completeTask("t1", "u1", VARIABLES), "task/completeTask4", "taskId", "t1", "userId", "u1", "map", JSON);
        // The assignee map is sent as its own JSON text under assigneeMap.
        sent(completeTask("t1", "u1", assignees, VARIABLES), "task/completeTask5",
                "taskId", "t1", "userId", "u1", "map", JSON, "assigneeMap", assigneeJson);
        sent(completeTask("t1", "u1", assignees, "ok", VARIABLES), "task/completeTask6",
                "taskId", "t1", "userId", "u1", "comment", "ok", "map", JSON, "assigneeMap", assigneeJson);
        // With assignees given as a comma-separated string, the form is completeTask8 and the
        // variables go under variables instead of map.
        sent(completeTask("t1", "u1", "u2,u3", "ok", VARIABLES), "task/completeTask8",
                "taskId", "t1", "userId", "u1", "comment", "ok", "variables", JSON, "assignees", "u2,u3");
    }

    @Test
    void rejectsToPreviousLastAndFirstTask() {
        // Each rejection form carries comment and map, and forms that take a user add userId.
        sent(rejectToPreTask("t1", "no", VARIABLES), "task/rejectToPreTask1", "taskId", "t1", "comment", "no", "map", JSON);
        sent(rejectToPreTask("t1", "u1", "no", VARIABLES), "task/rejectToPreTask2",
                "taskId", "t1", "userId", "u1", "comment", "no", "map", JSON);
        // This form adds an assignees pair.
        sent(rejectToPreTask("t1", "u1", "u2", "no", VARIABLES), "task/rejectToPreTask3",
                "taskId", "t1", "userId", "u1", "assignees", "u2", "comment", "no", "map", JSON);
        sent(rejectToLastTask("t1", "u1", "no", VARIABLES), "task/rejectToLastTask",
                "taskId", "t1", "userId", "u1", "comment", "no", "map", JSON);
        // Frist is the endpoint spelling, and it is matched exactly.
        sent(rejectToFristTask("t1", "no", VARIABLES), "task/rejectToFristTask1", "taskId", "t1", "comment", "no", "map", JSON);
        sent(rejectToFristTask("t1", "u1", "no", VARIABLES), "task/rejectToFristTask2",
                "taskId", "t1", "userId", "u1", "comment", "no", "map", JSON);
    }

    @Test
    void rejectsToAnyNode() {
        sent(rejectToAnyTask("t1", "u1", "act1", "no", VARIABLES), "task/rejectToAnyTask1",
                "taskId", "t1", "userId", "u1", "backActivityId", "act1", "comment", "no", "map", JSON);
        // The boolean reaches the service as the text false under isSubmit.
        sent(rejectToAnyTask("t1", "u1", "act1", "no", false, VARIABLES), "task/rejectToAnyTask2",
                "taskId", "t1", "userId", "u1", "backActivityId", "act1", "comment", "no", "isSubmit", "false", "map", JSON);
    }

    @Test
    void delegatesUnderUserId() {
        // The delegate's id goes under userId.
        sent(delegateTask("t1", "u2"), "task/delegateTask", "taskId", "t1", "userId", "u2");
    }

    @Test
    void jumpsFreely() {
        // The target node goes under activitiId.
        sent(freeJump("t1", "act2"), "task/freeJump", "taskId", "t1", "activitiId", "act2");
    }

    @Test
    void queriesCurrentNodeAndLastUserTask() {
        sent(getCurrNodeInfoByTaskId("t1"), "task/getCurrNodeInfoByTaskId", "taskId", "t1");
        sent(lastUserTask("t1"), "task/lastUserTask", "taskId", "t1");
    }

    @Test
    void queriesAssigneesAndNextAssignees() {
        sent(queryAssigneeByTaskId("t1"), "task/queryAssigneeByTaskId", "taskId", "t1");
        // The form data values are strings, so 3 is quoted in the expected JSON, unlike in
        // VARIABLES.
        sent(queryNextAssigneeByTaskId("t1", Collections.singletonMap("days", "3")), "task/queryNextAssigneeByTaskId",
                "taskId", "t1", "formData", "{\"days\":\"3\"}");
    }

    @Test
    void queriesHistory() {
        sent(queryHistoryActByTaskId("t1"), "task/queryHistoryActByTaskId", "taskId", "t1");
    }

    @Test
    void queriesTaskIdByBusinessKey() {
        // The business key goes under businessId here.
        sent(queryTaskIdByBusinessKey("b1"), "task/queryTaskIdByBusinessKey", "businessId", "b1");
    }

    @Test
    void queriesWithdrawState() {
        // This takes a historic task id, sent as historicTaskId.
        sent(withdrawState("h1"), "task/withdrawState", "historicTaskId", "h1");
    }

    @Test
    void revokes() {
        // The business key is sent under bussinessId, spelled as written here, and sent compares
        // names exactly.
        sent(revokeTask("b1", "u1", "back", VARIABLES), "task/revokeTask1",
                "bussinessId", "b1", "userId", "u1", "comment", "back", "map", JSON);
        sent(revokeTask("b1", "u1", "back", true, VARIABLES), "task/revokeTask2",
                "bussinessId", "b1", "userId", "u1", "comment", "back", "isSubmit", "true", "map", JSON);
        // This adds an assignees pair to the revokeTask2 form.
        sent(revokeTask("b1", "u1", "u2", "back", true, VARIABLES), "task/revokeTask3",
                "bussinessId", "b1", "userId", "u1", "assignees", "u2", "comment", "back", "isSubmit", "true", "map", JSON);
    }
}
