/*
 * Holds one search key, set through its single constructor; no no-arg constructor exists.
 */
package proj.http_retrofit.bean;

public class ReqSearchSpec {
    public String key;

    public ReqSearchSpec(String key) {
        this.key = key;
    }
}
