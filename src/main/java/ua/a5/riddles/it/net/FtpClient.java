/*
 * Wraps the Apache Commons Net FTPClient, with host and working folder defaulting to AppConst
 * values. Callers connect, optionally in passive mode, then log in, which also changes into the
 * working folder. They then list files or open file streams, and call closeConnection at the end.
 * After a stream is handed out its transfer reply stays unread, and isTransferPending records
 * that. When a later listing or retrieve comes back empty, the client calls completePendingCommand
 * once to consume that reply, then retries.
 */
package ua.a5.riddles.it.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPReply;

import ua.a5.riddles.it.constants.AppConst;
import ua.a5.riddles.it.utils.StringUtils;

public class FtpClient {

    private FTPClient ftpClient;
    private String host;
    private String workingFolder;

    /**
     * Set by setWorkingFolder to whether the last directory change succeeded.
     */
    private boolean isWorkingFolderSpecified = false;
    // True while a retrieved file's transfer reply is still unread, so later replies come one late
    private boolean isTransferPending = false;

    public FtpClient() {
        ftpClient = new FTPClient();
        host = AppConst.FTP.FTP_HOST;
        workingFolder = AppConst.FTP.FTP_APP_WORKING_FOLDER;
    }

    public FtpClient(String host) {
        // this() sets both defaults first; only host is then overridden, and the three-argument
        // constructor overrides the folder in turn.
        this();
        this.host = host;
    }

    public FtpClient(String host, String workingFolder) {
        this(host);
        this.workingFolder = workingFolder;
    }

    /**
     *
     * @param isPassiveMode specify what mode to use (passive or active)
     * @return false if no host is specified or the connection fails, true otherwise
     */
    public boolean connect(boolean isPassiveMode) {
        if(StringUtils.isNullOrEmpty(host)) {
            Log.d("##", "Ftp host is not specified.");
            return false;
        }

        try {
            ftpClient.connect(host);

            // Both passive calls run only when requested; otherwise the library's default active
            // mode stays in effect.
            if(isPassiveMode) {
                ftpClient.enterRemotePassiveMode();
                ftpClient.enterLocalPassiveMode();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean connectWithPassiveMode() {
        return connect(true);
    }

    public boolean connectAndLoginPassiveMode() {
        // login runs only if connecting succeeded, by short-circuit evaluation.
        if(connectWithPassiveMode() && login()) return true;
        return false;
    }

    public boolean login() {
        return login(AppConst.FTP.FTP_USERNAME, AppConst.FTP.FTP_PASSWORD);
    }

    public boolean login(String userName, String password) {
        if(ftpClient == null) {
            Log.d("##", "FtpClient is not initialized.");
            return false;
        }

        try {
            boolean isLoggedIn = ftpClient.login(userName, password);

            if(isLoggedIn) {
                // A failed folder change still lets login return true; an IOException from it is
                // caught below and yields false.
                if(!StringUtils.isNullOrEmpty(workingFolder)) setWorkingFolder(workingFolder);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean logout() throws IOException {
        return ftpClient.logout();
    }

    public void disconnect() throws IOException {
        ftpClient.disconnect();
    }

    public void closeConnection() throws IOException {
        if(ftpClient == null) return;
        try {
            // The finally block makes disconnect run even if logout throws; an exception from
            // disconnect then replaces the one from logout.
            logout();
        } finally {
            disconnect();
        }
    }

    public boolean setWorkingFolder(String workingFolder) throws IOException {
        isWorkingFolderSpecified = ftpClient.changeWorkingDirectory(workingFolder);
        return isWorkingFolderSpecified;
    }

    public FTPFile[] getFileList() throws IOException{
        FTPFile[] ftpFileList = ftpClient.listFiles();

        // A null or empty result is treated as a possible failure, although an empty folder also
        // gives an empty array; with no transfer pending it is returned unchanged.
        if(ftpFileList == null || ftpFileList.length == 0) {
            checkReplyState();
            // Retries at most once, since tryToCompletePendingCommand clears the flag first and a
            // failure or false result skips the retry.
            if(isTransferPending && tryToCompletePendingCommand()) {
                Log.d("##", "Retrieve input stream again...");
                ftpFileList = ftpClient.listFiles();
                Log.d("##", "List files retrieved ok - " +
                        ((ftpFileList == null || ftpFileList.length == 0) ? false : true)
                );
            }
        }

        return ftpFileList;
    }

    public FTPFile[] getFileList(String parentPath, FTPFileFilter ftpFileFilter) throws IOException {
        // No pending-reply recovery on this path, unlike the no-argument listing.
        return ftpClient.listFiles(parentPath, ftpFileFilter);
    }

    /**
     *
     * @param fileName specify file name. Note that it also may be relative path in file system
     * @return InputStream for specified file
     * @throws IOException
     */
    public InputStream getFileInputStream(String fileName) throws IOException {
        InputStream fileInputStream = ftpClient.retrieveFileStream(fileName);

        if(fileInputStream == null) {
            checkReplyState();
            if(isTransferPending && tryToCompletePendingCommand()) {
                Log.d("##", "Retrieve input stream again...");
                fileInputStream = ftpClient.retrieveFileStream(fileName);
                Log.d("##", "Input stream for "+ fileName + " retrieved ok - " + (fileInputStream != null));
            }
        }
        // Set only when a stream is returned; its transfer reply stays unread until a later
        // failure triggers completePendingCommand.
        isTransferPending = fileInputStream != null;

        return fileInputStream;
    }

    private void checkReplyState() {
        int replyCode = ftpClient.getReplyCode();
        String replyString = ftpClient.getReplyString();
        Log.d("##", "FtpClient getFileInputStream() failed: Reply code="+ replyCode + "; Reply string="+ replyString);

        // CLOSING_DATA_CONNECTION is reply 226; it is only logged, and no branch depends on it.
        if(replyCode == FTPReply.CLOSING_DATA_CONNECTION) Log.d("##", "Seems data connection was closed.");
    }

    private boolean tryToCompletePendingCommand() throws IOException {
        Log.d("##", "Trying to complete pending command...");
        // Cleared before the call, so even if completePendingCommand throws, no second attempt
        // follows.
        isTransferPending = false;
        boolean isCompleted = ftpClient.completePendingCommand();
        Log.d("##", "FtpClient getFileInputStream() failed: do completePendingCommand() - "+ isCompleted);
        return isCompleted;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
