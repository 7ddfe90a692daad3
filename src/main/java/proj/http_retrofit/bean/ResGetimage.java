/*
 * Response whose data is an inner Image holding a status int and a URL.
 */
package proj.http_retrofit.bean;

public class ResGetimage {
    public int code;
    public String msg;
    public Image data;

    public class Image {
        public int status;
        public String url;
    }
}
