/*
 * Response holding a code, a message and a list of static nested Category entries with id, icon,
 * name and sort.
 */
package proj.http_retrofit.bean;

import java.util.List;

public class ResCategory {
    public int code;
    public String msg;
    public List<Category> data;

    public static class Category {
        public int id;
        public String icon;
        public String name;
        public int sort;
    }
}
