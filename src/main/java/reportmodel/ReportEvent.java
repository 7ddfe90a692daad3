package reportmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * One report event: its business type and its key/value data.
 */
public class ReportEvent {
    public String bizType;
    /**
     * Starts empty, never null, so callers can put entries directly.
     */
    public Map<String, String> bizData = new HashMap<>();

    public ReportEvent(String bizType) {
        this.bizType = bizType;
    }
}
