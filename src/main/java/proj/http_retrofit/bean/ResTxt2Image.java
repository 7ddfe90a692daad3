/*
 * Response with code, message and a boolean data field.
 */
package proj.http_retrofit.bean;

public class ResTxt2Image {
    public int code;
    public String msg;
    public boolean data;
}
