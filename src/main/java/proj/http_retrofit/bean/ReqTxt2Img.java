/*
 * Holds a single public prompt string and no other field.
 */
package proj.http_retrofit.bean;

public class ReqTxt2Img {
    public String prompt;
}
