/*
 * Reads an InputStream fully into a string in the background. It then hands the string to a
 * callback on the main thread and removes itself from the AsyncDataLoader pool.
 */
package ua.a5.riddles.it.tasks;

import android.os.AsyncTask;

import java.io.InputStream;

import ua.a5.riddles.it.utils.StringUtils;

public class ReadInputStreamTask extends AsyncTask<InputStream, Void, String> {

    private Callback callback;

    public ReadInputStreamTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(InputStream... streams) {
        // Only the first stream is read; any further streams are ignored.
        return StringUtils.convertStreamToString(streams[0]);
    }

    protected void onPostExecute(String result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError();
        }
        // Runs after the callback, so the pool empties only once parsing is done.
        AsyncDataLoader.instance().taskFinished(toString());
    }

    public interface Callback {
        void onSuccess(String json);

        void onError();
    }

}
