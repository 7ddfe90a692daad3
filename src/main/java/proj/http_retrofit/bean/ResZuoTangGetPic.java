/*
 * Response with a status and message whose Result payload carries a task id, state, image string,
 * progress and three long timestamps.
 */
package proj.http_retrofit.bean;

public class ResZuoTangGetPic {
    public int status;

    public String message;

    public static class Result {

        public String task_id;

        public int state;

        public String image;

        public long created_at;

        public int progress;

        public long processed_at;

        public long completed_at;
    }

    public Result data;
}
