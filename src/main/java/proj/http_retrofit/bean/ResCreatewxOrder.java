package proj.http_retrofit.bean;

/**
 * WeChat order response whose data carries the fields of a WeChat pay request.
 */
public class ResCreatewxOrder {
    public int code;
    public String msg;
    public PayInfo data;

    public static class PayInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * Gson fills each field from the JSON key with exactly the same name.
         */
        public String packageValue;
        public String sign;
    }
}
