/*
 * Each builder fetches one URL with HttpURLConnection on a shared daemon thread pool and reads the
 * body into a string, a JSON object, a bitmap or the caller's stream; unlike Ion there is no
 * response cache, so every call opens a new connection.
 */
package com.c.b.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/** Stand-in for Ion's request builder (obfuscated name) over HttpURLConnection. */
// b() = asString, a() = asJsonObject, c() = asBitmap, a(OutputStream) = write, b(ProgressCallback) =
// progress. The request runs on a background thread as soon as the result type is chosen; the URL goes
// through localreddit.Redirect.map; callbacks and progress are delivered on the main Looper.
public class e_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ion-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private com.c.b.ab progress;

    public e_2(Context context, String url) {
        this.url = url;
    }

    /** The pending result: get() waits for it; a(callback) = setCallback, run on the main Looper. */
    public static class F<T> extends FutureTask<T> {
        private com.c.a.b.f<T> callback;

        F(java.util.concurrent.Callable<T> work) {
            super(work);
        }

        public F<T> a(com.c.a.b.f<T> callback) {
            synchronized (this) {
                this.callback = callback;
                if (!isDone()) {
                    return this;
                }
            }
            deliver(callback);
            return this;
        }

        @Override
        protected void done() {
            com.c.a.b.f<T> cb;
            synchronized (this) {
                cb = callback;
            }
            if (cb != null) {
                deliver(cb);
            }
        }

        private void deliver(com.c.a.b.f<T> cb) {
            new Handler(Looper.getMainLooper()).post(() -> {
                T result = null;
                Exception error = null;
                try {
                    result = get();
                } catch (java.util.concurrent.ExecutionException e) {
                    error = e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                } catch (Exception e) {
                    error = e;
                }
                cb.a(error, result);
            });
        }
    }

    private interface Body<T> {
        T read(InputStream in, long length) throws IOException;
    }

    private <T> F<T> start(Body<T> body) {
        F<T> future = new F<>(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(localreddit.Redirect.map(url)).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    return body.read(in, connection.getContentLengthLong());
                }
            } finally {
                connection.disconnect();
            }
        });
        EXECUTOR.execute(future);
        return future;
    }

    private void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            done += n;
            // Ion's progress callback runs on a background thread, with a separate handler variant
            // for the UI thread; here each chunk of up to 8192 bytes posts one main-thread call
            // with the running total.
            if (progress != null) {
                long current = done;
                com.c.b.ab cb = progress;
                new Handler(Looper.getMainLooper()).post(() -> cb.a(current, length));
            }
        }
    }

    /** progress(ProgressCallback) */
    public e_2 b(com.c.b.ab callback) {
        this.progress = callback;
        return this;
    }

    /** asString() */
    public F<String> b() {
        return start((in, length) -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes, length);
            return bytes.toString(StandardCharsets.UTF_8.name());
        });
    }

    /** asJsonObject() */
    public F<com.google.gson.JsonObject> a() {
        return start((in, length) -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes, length);
            return com.google.gson.JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        });
    }

    /** asBitmap() */
    public F<Bitmap> c() {
        return start((in, length) -> {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return bitmap;
        });
    }

    /** write(OutputStream): the body is copied into the stream, which is closed at the end */
    public <O extends OutputStream> F<O> a(O out) {
        return start((in, length) -> {
            try (O target = out) {
                copy(in, target, length);
            }
            return out;
        });
    }
}
