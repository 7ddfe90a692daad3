package report;

import reportmodel.ReportEvent;
import reportmodel.ReportResponse;

import org.json.JSONException;

/**
 * Entry point for sending report events and for submitting collected log data.
 */
public interface ReportService {

    /**
     * 打点接口
     *
     * @param reportEvent 打点数据
     * @return 打点结果
     */
    ReportResponse send(ReportEvent reportEvent) throws InterruptedException;


    /**
     * 日志采集
     * @param data 采集内容
     * @return 操作结果
     */
    boolean logCollect(String data) throws JSONException;
}
