/*
 * Downloads the update JSON for every version after the installed one from FTP, in the background.
 * One folder is visited per version number, and its files are collected into a map from file name
 * to content. The map, or null on any failure, is passed to the callback. The task then removes
 * itself from the AsyncDataLoader pool.
 */
package ua.a5.riddles.it.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.ftp.FTPFile;

import ua.a5.riddles.it.net.FtpClient;
import ua.a5.riddles.it.utils.StringUtils;

public class GetUpdateFromFtpTask extends AsyncTask<Integer, Void, Map<String, String>> {

    private Callback callback;

    public GetUpdateFromFtpTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Map<String, String> doInBackground(Integer... params) {
        Map<String, String> resultJsonFiles = new HashMap<String, String>();
        int currentVersion = params[0];
        int updateVersion = params[1];

        FtpClient ftpClient = new FtpClient();
        boolean isLoggedIn = ftpClient.connectAndLoginPassiveMode();
        if (isLoggedIn) {
            try {
                // For example, current 3 and update 5 visit "4" and then "5". If current is
                // greater than or equal to update, no folder is visited and an empty map is
                // returned.
                for (int i = currentVersion + 1; i <= updateVersion; i++) {
                    boolean changedOk = ftpClient.setWorkingFolder(Integer.toString(i));
                    if (changedOk) {
                        FTPFile[] files = ftpClient.getFileList();
                        for (FTPFile file : files) {
                            // Skips the directory entries and anything that is not .json.
                            if (!file.getName().equals(".") && !file.getName().equals("..")) {
                                if (file.getName().endsWith(".json")) {
                                    InputStream inputStream = ftpClient.getFileInputStream(file.getName());
                                    String content = StringUtils.convertStreamToString(inputStream);
                                    // Keys are bare file names, so a file with the same name in a
                                    // later version overwrites the earlier one.
                                    resultJsonFiles.put(file.getName(), content);
                                }
                            }
                        }
                        // Returns to the parent so the next relative folder change works.
                        ftpClient.setWorkingFolder("..");
                    } else {
                        Log.d("##", "Change working folder - false. Ignore, maybe folder does not exist.");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("##", "Exception: "+e.getLocalizedMessage());
                // Any exception throws away all files collected so far, so the callback gets
                // onError.
                resultJsonFiles = null;
            } finally {
                try {
                    ftpClient.closeConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            resultJsonFiles = null;
        }
        return resultJsonFiles;
    }

    /**
     * Runs on the main thread. The callback is called first, and then the task always leaves the
     * pool.
     */
    protected void onPostExecute(Map<String, String> result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError();
        }
        AsyncDataLoader.instance().taskFinished(toString());
    }

    public interface Callback {
        void onSuccess(Map<String, String> data);

        void onError();
    }
}
