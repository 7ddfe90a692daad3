/*
 * Response wrapper whose fields are reached only through getters and setters: an int code, a
 * message and a list of Spec entries. Spec is a static nested class that implements Serializable,
 * so each entry can be written with Java serialization on its own. getData returns the field as it
 * stands, so it can be null.
 */
package proj.http_retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class ResSpecs {

    private int code;
    private String msg;
    private List<Spec> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Spec> getData() {
        return data;
    }

    public void setData(List<Spec> data) {
        this.data = data;
    }

    /**
     * Spec declares no serialVersionUID, so Java derives one from the class shape, and changing
     * its fields can stop older serialized forms from being read.
     */
    public static class Spec implements Serializable {

        private int id;
        private String title;
        private int categoryId;
        private String size;
        /**
         * size, dimension and pixel are kept as strings, so any numeric use must parse them.
         */
        private String dimension;
        private String pixel;
        private int type;
        private boolean zdy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getDimension() {
            return dimension;
        }

        public void setDimension(String dimension) {
            this.dimension = dimension;
        }

        public String getPixel() {
            return pixel;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isZdy() {
            return zdy;
        }

        public void setZdy(boolean zdy) {
            this.zdy = zdy;
        }
    }
}
