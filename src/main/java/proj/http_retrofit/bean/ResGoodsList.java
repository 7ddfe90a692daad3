/*
 * Response listing Good entries, each with ids, name, code, description, points, type, sort and
 * recommend flags, plus two double prices. Good is an inner, non-static class, so each one is tied
 * to a ResGoodsList instance.
 */
package proj.http_retrofit.bean;

import java.util.List;

public class ResGoodsList {
    public int code;
    public String msg;
    public List<Good> data;


    public class Good {
        public int id;
        public String name;
        public String code;
        public String desc;
        public int point;
        public int productId;
        public int channelId;
        public int type;
        public int sort;
        public int isRecommend;
        public double price;
        public double  salePrice;
    }
}
