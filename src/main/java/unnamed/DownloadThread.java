/*
 * Downloads one file over HTTP GET on its own thread into AppUtils.getDownloadDir(). The file is
 * named after the lower-cased last path segment of the URL. Status goes to
 * AppDownLoadService.sendDownloadMessage: code 1 with a percentage during the copy, 2 with the
 * file Uri at the end, and -1 after an exception if the network is available. The downloading flag
 * is checked before the copy starts and after every chunk. It must be true before start() for
 * anything to be written, and setting it false from another thread stops the loop.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.services.AppDownLoadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadThread extends Thread {

    private boolean paused = false;
    private String pendingTag = "";
    boolean forced = false;
    /**
     * The notification passed to each sendDownloadMessage call, so the service can update it with
     * progress or the result.
     */
    Notification notification;
    final AppDownLoadService service;
    private String url;
    private int notifyId;
    private String tag;
    /**
     * Read by the copy loop before each chunk; the only way shown to stop a download early.
     */
    private boolean downloading;

    public DownloadThread(AppDownLoadService appDownLoadservice, final Notification notification, String url, int notifyId, String tag) {
        super();
        this.service = appDownLoadservice;
        this.notification = notification;
        this.url = url;
        this.notifyId = notifyId;
        this.tag = tag;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void run() {
        String downloadUrl = getUrl();
        final int downloadNotificationId = getNotifyId();

        // The name is whatever follows the last slash, e.g. ".../files/App.APK" gives "App.APK",
        // lower-cased on the next line to "app.apk"; any query string stays part of the name.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        fileName = fileName.toLowerCase();

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(downloadUrl);
        InputStream input = null;
        FileOutputStream out = null;
        File file = null;
        try {
            HttpResponse response = null;

            response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            // Content length as a double so progress divides as a fraction; the length is -1 when
            // the server gives none.
            double total = entity.getContentLength() * 1.0;
            input = entity.getContent();
            if (input != null && isDownloading()) {
                file = new File(AppUtils.getDownloadDir(), fileName);
                // An existing file of the same name is deleted and recreated, so a new download
                // never appends to old bytes.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }

                out = new FileOutputStream(file);

                byte[] buff = new byte[1024];
                float downloadProgress = 0;
                double compareDownloadProgress = 0.0;
                int len = 0;
                while ((len = input.read(buff)) != -1 && isDownloading()) {
                    out.write(buff, 0, len);

                    downloadProgress = downloadProgress + len;

                    double progress = downloadProgress / total;
                    // Progress is reported at most about every tenth of the total: e.g. with total
                    // 10000, the first 1024 bytes give 0.10 >= 0.0, so 10% is sent and the
                    // threshold becomes 0.1; at 2048 bytes 0.20 >= 0.1 sends 20%, and so on.
                    if (progress >= compareDownloadProgress) {
                        AppDownLoadService.sendDownloadMessage(service, 1, (int) (downloadProgress * 100 / total),
                                downloadUrl, notification, downloadNotificationId, null, fileName, true, tag);

                        compareDownloadProgress += 0.1;
                    }

                }
            }

            out.flush();
            if (out != null) {
                out.close();
            }

            Uri result = Uri.fromFile(file);
            // The final message always uses code 2, and it passes isDownloading() so the receiver
            // can tell a finished copy from one stopped early; the notify id here is 0, not the
            // thread's own id.
            AppDownLoadService.sendDownloadMessage(service, 2, 0, downloadUrl, notification,
                    0, result, fileName, isDownloading(), tag);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported only while the network is available; otherwise the exception
            // is just printed.
            if (AppUtils.isNetworkAvailable(MicroEarnApplication.getAppContext())) {
                AppDownLoadService.sendDownloadMessage(service, -1,
                        0, downloadUrl, notification, 0, null, fileName, true, tag);
            }
        }
    }

}
