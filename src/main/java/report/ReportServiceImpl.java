/*
 * Lazily creates one shared report service backed by a static ReportClient. send converts events
 * to requests and client replies back to responses through ReportMapper, while logCollect passes
 * straight through to the client.
 */
package report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import reportclient.ReportClient;
import reportclient.ReportClientFactory;

import reportmodel.ReportEvent;
import reportmodel.ReportMapper;
import reportmodel.ReportResponse;

import org.json.JSONException;

public class ReportServiceImpl implements ReportService {
    public static ReportClient reportClient;
    public static ReportService instance;

    /**
     * Returns null for a null context; only the first call with a context builds the client, and
     * any later appkey is ignored.
     */
    public static ReportService getInstance(Context context, String appkey) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            reportClient = ReportClientFactory.create(context, appkey);
            instance = new ReportServiceImpl();
        }
        return instance;
    }

    @Override
    public ReportResponse send(ReportEvent reportEvent) throws InterruptedException {
        DataReportRequest request = ReportMapper.toRequest(reportEvent);
        return ReportMapper.toResponse(reportClient.reportData(request));
    }

    @Override
    public boolean logCollect(String data) throws JSONException {
        return reportClient.logCollect(data);
    }

}
