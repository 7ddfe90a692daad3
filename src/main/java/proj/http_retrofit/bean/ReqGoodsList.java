/*
 * Two-string holder carrying a channel code and a product path.
 */
package proj.http_retrofit.bean;

public class ReqGoodsList {
    public String channelCode;
    public String productPath;
}
