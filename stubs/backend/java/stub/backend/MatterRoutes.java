package stub.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the backend's matter (approval) routes, api/applet/matter/* (catalog/api.md §2.F and §3):
 * one store of approvable items, shared by every form, engineering projects and CRM deals.
 *
 * Store "matters" (State.list("matters")); each record:
 *   id, type (1 engineering project, 2..29 the form types of catalog/jobs.md §0.1), userId (submitter's person id),
 *   companyId (companyDepartmentId sent), status (1 in review, 2 refused, 3 approved, 4 withdrawn),
 *   createTime ("yyyy-MM-dd HH:mm:ss"), codeNumber, params (the create payload as decoded, every field as sent),
 *   examineList (steps in order: {id, examineId = person id, examineStatus, examineContent, examineTime}),
 *   copyList ({id, examineId = person id, readStatus 1 unread / 2 read}), and what the routes below add
 *   (reviewList, file, payment state).
 * Other groups read these records (type, status, userId, createTime, params) to derive their own views.
 */
public class MatterRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }

    /**
     * Opens a new item in review: stores the record above with its approval flow taken from
     * params.examineUserList and params.copyUserList (person ids, in order), and returns it.
     * Used by matter/create and by the groups that create approvable items of their own (project/create).
     */
    public static JSONObject open(Request req, int type, JSONObject params) {
        throw new UnsupportedOperationException("not written yet");
    }
}
