package reportmodel;

import java.util.Map;

/**
 * The report server's answer to one event.
 */
public class ReportResponse {
    public boolean success;
    public String resultCode;
    /**
     * May be null; it is taken unchanged from the report result.
     */
    public Map<String, String> resultData;
}
