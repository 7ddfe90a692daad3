/*
 * Plain holder of four public strings: channelCode, imei, ip and ua.
 */
package proj.http_retrofit.bean;

public class ReqActive {

    public String channelCode;
    public String imei;
    public String ip;
    public String ua;
}
