package reportclient;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts report data and collected logs to the report server ("report/data", "report/log") under
 * the app key. The calls block, so callers run them off the main thread.
 */
public class ReportClient implements DataReportService {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final String baseUrl;
    private final String appkey;

    public ReportClient(String baseUrl, String appkey) {
        this.baseUrl = baseUrl;
        this.appkey = appkey;
    }

    /**
     * The server's result, or null when it could not be reached or did not answer 2xx.
     */
    @Override
    public DataReportResult reportData(DataReportRequest request) {
        // appkey is added after serialization, replacing any appkey property the request already
        // had.
        JsonObject body = gson.toJsonTree(request).getAsJsonObject();
        body.addProperty("appkey", appkey);
        String answer = post("report/data", body.toString());
        // A 2xx answer that is not valid JSON throws from fromJson rather than returning null.
        return answer == null ? null : gson.fromJson(answer, DataReportResult.class);
    }

    /**
     * True when the server took the log.
     */
    public boolean logCollect(String data) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("appkey", appkey);
        body.put("data", data);
        String answer = post("report/log", body.toString());
        if (answer == null) {
            return false;
        }
        // A 2xx answer that is not valid JSON throws JSONException to the caller.
        JSONObject result = new JSONObject(answer);
        // Both must hold; a missing code reads as -1 and a missing data as false.
        return result.optInt("code", -1) == 0 && result.optBoolean("data");
    }

    private String post(String path, String json) {
        // baseUrl must end with "/", since path is appended directly: "api/" plus "report/log"
        // gives "api/report/log".
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(JSON, json))
                .build();
        // try-with-resources closes the response on every path, including the early null returns.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
