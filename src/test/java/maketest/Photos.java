/*
 * Builds inputs for the maketest tests. It draws bitmaps and writes them to files, and fetches the
 * first spec through ApiClient's service. It also runs the ID-photo task there to get a processed
 * image URL, and creates saved photos as a JPEG file plus a Room row. Every database call goes
 * through onWorker.
 */
package maketest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import api.ApiClient;
import api.ApiService;
import proj.room.PhotoRecordDao;
import entity.PhotoRecord;
import proj.base.ProjApplication;
import proj.http_retrofit.bean.ReqZuoTangIdPhoto;
import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.ResZuoTangGetPic;

/** Test input: pictures drawn with Bitmap and compressed, the stand-in's processed photo, saved records. */
final class Photos {

    /** Transparent, with an opaque square of the colour in the middle third. */
    static Bitmap figure(int w, int h, int color) {
        // An ARGB_8888 bitmap starts fully transparent, so only the drawn rectangle is opaque. For
        // 300x420 it spans (100, 140) to (200, 280).
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(bitmap).drawRect(w / 3f, h / 3f, 2 * w / 3f, 2 * h / 3f, paint);
        return bitmap;
    }

    static File write(File file, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        // Creates any missing folders; the result is not checked, so a failure shows up when the
        // stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 only matters for lossy formats such as JPEG; PNG is lossless.
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /** The stand-in's first spec: "一寸", 295*413 px, 25*35 mm. */
    static ResSpecs.Spec spec() throws IOException {
        // execute makes the call synchronously on the calling thread.
        return service().specs("101").execute().body().getData().get(0);
    }

    /** Runs the stand-in's ID-photo task as the processing screen does; returns the image URL. */
    static String processed(Bitmap photo, ResSpecs.Spec spec) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        ReqZuoTangIdPhoto req = new ReqZuoTangIdPhoto();
        // A dimension such as "295*413" is sent as "295x413".
        req.size = spec.getDimension().replace("*", "x");
        req.format = "png";
        // NO_WRAP keeps the Base64 text on one line.
        req.image_base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        String task = service().createTask(req).execute().body().data.task_id;
        // Polls up to 100 times, 50 ms apart (about 5 s), until the task reports state 1.
        // Otherwise the call fails.
        for (int i = 0; i < 100; i++) {
            ResZuoTangGetPic res = service().queryTask(task).execute().body();
            if (res.data.state == 1) {
                return res.data.image;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task not done");
    }

    private static ApiService service() {
        return ApiClient.getInstance(ProjApplication.getInstance()).getService();
    }

    static PhotoRecordDao dao() {
        return ProjApplication.getInstance().getDatabase().photoRecordDao();
    }

    /** Room refuses the main thread (the test's). */
    static <T> T onWorker(Callable<T> job) {
        // The job runs on a new thread while get blocks the caller. Any failure, including an
        // ExecutionException from the job, becomes an AssertionError.
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A saved photo as the edit screen leaves it: a JPEG under ngpassport/ and its row. */
    static PhotoRecord saved(String phone, long id, String title, int color) throws IOException {
        // A solid 295*413 image in the given colour.
        Bitmap bitmap = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name comes from the id, so distinct ids never overwrite each other.
        File file = write(new File(Environment.getExternalStorageDirectory(), "ngpassport/pic_record" + id + ".o"),
                bitmap, Bitmap.CompressFormat.JPEG);
        PhotoRecord record = new PhotoRecord();
        record.id = id;
        record.belong = phone;
        record.title = title;
        record.message = "295*413px | 25*35mm | 10~200kb";
        // The day digit is id % 9 + 1, which stays between 1 and 9; id 2002 gives 4 + 1 = 5.
        record.date = "2024-05-0" + (id % 9 + 1);
        record.path = file.getAbsolutePath();
        // The insert runs on a worker thread; the Callable returns null only because it must
        // return a value.
        onWorker(() -> {
            dao().insert(record);
            return null;
        });
        return record;
    }
}
