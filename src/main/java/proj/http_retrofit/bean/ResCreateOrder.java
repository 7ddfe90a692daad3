/*
 * Response whose data payload is a single string, next to code and message.
 */
package proj.http_retrofit.bean;

public class ResCreateOrder {
    public int code;
    public String msg;
    public String data;
}
