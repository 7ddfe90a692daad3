/*
 * Response whose data Task carries only a task_id string.
 */
package proj.http_retrofit.bean;

public class ResZuoTangIdPhoto {
    public int status;

    public String message;

    public static class Task {
        public String task_id;
    }

    public Task data;
}
