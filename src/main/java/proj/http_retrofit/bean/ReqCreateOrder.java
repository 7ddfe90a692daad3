/*
 * Plain holder of order fields: goods id, description, channel, toufangTag, payType, url.
 */
package proj.http_retrofit.bean;

public class ReqCreateOrder {
    public int goodsId;
    public String description;
    public String channelCode;
    public String toufangTag;
    public int payType;
    public String url;
}
