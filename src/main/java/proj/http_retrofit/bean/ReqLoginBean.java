/*
 * Holds the mobile number, SMS code and channel code as public strings.
 */
package proj.http_retrofit.bean;

public class ReqLoginBean {

    public String mobile;
    public String smsCode;
    public String channelCode;
}
