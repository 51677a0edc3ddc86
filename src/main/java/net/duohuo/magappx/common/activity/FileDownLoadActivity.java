/*
 * Downloads the file at url into the cache directory, shows its progress, and then offers a button
 * to open it. The cache name is the MD5 of url plus the file's base name. An existing cached file
 * is reused only when its size equals the remote content length, which is fetched on a background
 * thread. After a fresh download succeeds, the activity posts encryptAid and url to the attachment
 * delete endpoint.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.MD5Encoder;
import net.duohuo.magappx.common.util.OpenFileUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class FileDownLoadActivity extends MagBaseActivity{
    @Extra
    String url;

    @Extra
    String encryptAid;

    @Extra
    String filename;

    @BindView(R.id.file_name)
    TextView fileNameV;

    @BindView(R.id.down_progress)
    ProgressBar progressBar;
    /**
     * Stays -1 until the first progress callback, and is then kept within 0 to 100.
     */
    private int percent = -1;

    @BindView(R.id.open)
    TextView openV;

    /**
     * Set only in onCreate, and only when url is not empty; loadFile and openClick both depend on
     * it.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        setTitle("文件");
        // With an empty url, the layout and title show but nothing is downloaded and file stays
        // null.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // The label shows the filename extra as passed, so the fallback below changes only the
        // cache name.
        fileNameV.setText(filename);
        if(TextUtils.isEmpty(filename)){
            // For example, a url ending in a/b/report.pdf gives report.pdf.
            filename = StringUtils.substringAfterLast(url, "/");
        }
        String md5FileName = filename;
        // Prefixing the MD5 of url lets two urls with the same filename use different cache files,
        // while one url maps to the same file on every launch. If encoding throws, only the url's
        // last segment is used.
        try {
            md5FileName = MD5Encoder.encode(url) + baseName(filename);
        }catch (Exception e){
            md5FileName = baseName(StringUtils.substringAfterLast(url, "/"));
        }
        file = new File(FileUtil.getCacheDir(), md5FileName);
        if(file.exists()){
            // A cached copy is reused only if its size matches the remote file
            new AsyncTask<Void, Void, Long>(){
                @Override
                protected Long doInBackground(Void... params) {
                    return getContentLength(url);
                }

                @Override
                protected void onPostExecute(Long aLong){
                    super.onPostExecute(aLong);
                    // getContentLength returns -1 on any failure and a file length is never
                    // negative, so a failed check always leads to a fresh download.
                    if(aLong == file.length()){
                        progressBar.setVisibility(View.GONE);
                        openV.setVisibility(View.VISIBLE);
                    }else{
                        loadFile();
                    }
                }
            }.execute();

        }else{
            loadFile();
        }
    }

    /**
     * Downloads into the file chosen in onCreate, overwriting a stale cached copy. On success it
     * reveals the open button and requests the server-side delete.
     */
    public void loadFile(){
        Net net = Net.url(url);
        net.showProgress(false);
        net.download(file.getAbsolutePath(), new Task<File>() {
            @Override
            public void onError() {
                super.onError();
                Toast.makeText(FileDownLoadActivity.this, "稍后请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(long length, long totalLength) {
                super.onProgress(length, totalLength);
                // For example, 512 of 2048 bytes gives 512*100/2048 = 25. A length above the total
                // is capped at 100.
                percent = (int) (length * 100 / totalLength);
                if (percent> 100){
                    percent = 100;
                }
                progressBar.setProgress(percent);
            }

            @Override
            public void onResult(File file) {
                // A null or missing result leaves the progress bar showing and skips the delete
                // request.
                if(file == null || !file.exists())
                    return;

                progressBar.setVisibility(View.GONE);
                openV.setVisibility(View.VISIBLE);
                toNetDelete();
            }
        });
    }

    /**
     * Runs only after a successful download, and the server's response is ignored.
     */
    private void toNetDelete() {
        Net net = Net.url(API.Download.delAttachment);
        net.showProgress(false);
        net.param("encryptAid", encryptAid);
        net.param("url", url);
        net.post(new Task() {
            @Override
            public void onResult(Object data) {
            }
        });
    }

    @OnClick(R.id.open)
    public void openClick(View view){
        Intent intent;
        try {
            intent = OpenFileUtil.openFile(this, file.getAbsolutePath());
            startActivity(intent);
        } catch (Exception e) {
            try {
                //重新判断类型跳转
                intent = OpenFileUtil.getAllIntent(this, file.getAbsolutePath());
                startActivity(intent);
            } catch (Exception e1) {
            }

        }

    }

    /**
     * Returns "" for null, or else the last path component, so x/y.pdf becomes y.pdf.
     */
    private static String baseName(String name){
        if(name == null){
            return "";
        }
        return new File(name).getName();
    }

    /**
     * Runs a blocking GET with a new OkHttpClient and reads the body's declared length; it is
     * called only from the AsyncTask's background method. It returns -1 on IOException or a
     * non-success response.
     */
    private long getContentLength(String fileUrl){
        Request request = new Request.Builder().url(fileUrl).build();
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            Response response = okHttpClient.newCall(request).execute();
            if (null != response && response.isSuccessful()) {
                long fileSize = response.body().contentLength();
                response.close();
                // Mapping a zero length to -1 means an empty cached file never counts as a match.
                return fileSize == 0 ? -1 : fileSize;
            }
            if (null != response) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
