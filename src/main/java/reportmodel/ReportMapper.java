package reportmodel;

import android.os.Build;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;

/**
 * Maps events to the report RPC's request and its result back to a ReportResponse.
 */
public class ReportMapper {
    private static final String RPC_VERSION = "1.0";

    public static DataReportRequest toRequest(ReportEvent event) {
        DataReportRequest request = new DataReportRequest();
        request.bizType = event.bizType;
        request.rpcVersion = RPC_VERSION;
        request.os = "android";
        // Copied, so later changes to the event do not alter the built request.
        request.bizData = new HashMap<>(event.bizData);
        request.deviceData = new HashMap<>();
        // Device data is read at mapping time, not when the event was created.
        request.deviceData.put("model", Build.MODEL);
        request.deviceData.put("osVersion", Build.VERSION.RELEASE);
        return request;
    }

    /**
     * A missing result (the server could not be reached) maps to null.
     */
    public static ReportResponse toResponse(DataReportResult result) {
        if (result == null) {
            return null;
        }
        ReportResponse response = new ReportResponse();
        response.success = result.success;
        response.resultCode = result.resultCode;
        // resultData is shared with the result, not copied, and may be null.
        response.resultData = result.resultData;
        return response;
    }
}
