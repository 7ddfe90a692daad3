/*
 * Response with an int code, a boolean data result and a message.
 */
package proj.http_retrofit.bean;

public class ResLogoff {
    public int code;
    public boolean data;
    public String msg;
}
