/*
 * Sends one report event through the ReportService singleton and checks both what the backend
 * recorded and what came back. The event type, its bizData map and the key passed to getInstance
 * must all appear in the last recorded report. The response must carry success, a SUCCESS code and
 * a reportId equal to the number of reports received. A logCollect call is then checked the same
 * way against the last recorded log.
 */
package nettest;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import backend.BackendStandIn;
import report.ReportService;
import report.ReportServiceImpl;
import reportmodel.ReportEvent;
import reportmodel.ReportResponse;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportServiceTest extends AppTest {

    @Test
    public void sendReachesTheServerAndLogCollectIsTaken() throws Exception {
        ReportService service = ReportServiceImpl.getInstance(app, "report-key");
        ReportEvent event = new ReportEvent("photo_saved");
        event.bizData.put("spec", "一寸");

        ReportResponse response = service.send(event);

        List<JsonObject> reports = BackendStandIn.reports();
        // The last entry is read, not the first, so reports already recorded before this test do
        // not affect it.
        JsonObject got = reports.get(reports.size() - 1);
        assertEquals("photo_saved", got.get("bizType").getAsString());
        assertEquals("一寸", got.getAsJsonObject("bizData").get("spec").getAsString());
        assertEquals("report-key", got.get("appkey").getAsString());
        assertTrue(response.success);
        assertEquals("SUCCESS", response.resultCode);
        assertEquals(String.valueOf(reports.size()), response.resultData.get("reportId"));

        assertTrue(service.logCollect("crash at MakePicSuccessActivity"));
        List<JsonObject> logs = BackendStandIn.logs();
        assertEquals("crash at MakePicSuccessActivity", logs.get(logs.size() - 1).get("data").getAsString());
    }
}
