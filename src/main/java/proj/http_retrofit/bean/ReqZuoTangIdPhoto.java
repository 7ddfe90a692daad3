/*
 * Snake_case fields: base64 image, background colour, size, format, and ints sync and return_type.
 */
package proj.http_retrofit.bean;

public class ReqZuoTangIdPhoto {
    public String image_base64;
    public String bg_color;
    public String size;
    public String format;
    public int sync;
    public int return_type;
}
