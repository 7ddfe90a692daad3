/*
 * Response whose data holds one access_token string in an inner Token class.
 */
package proj.http_retrofit.bean;

public class ResLoginBean {
    public int code;
    public String msg;
    public Token data;

    public class Token {
        public String access_token;
    }
}
