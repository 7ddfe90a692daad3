/*
 * Response of code, boolean data and message, the same shape as ResLogoff.
 */
package proj.http_retrofit.bean;

public class ResSmsCode {
    public int code;
    public boolean data;
    public String msg;
}
