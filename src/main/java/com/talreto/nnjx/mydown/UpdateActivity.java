/*
 * Downloads a package from the address in the "wapurl" extra to update.apk in internal storage on
 * a worker thread. Progress reaches the bar and label through the main-looper handler. On success
 * the system installer is launched with a FileProvider content URI and the screen closes. On any
 * I/O failure a toast shows and the screen closes.
 */
package com.talreto.nnjx.mydown;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talreto.nnjx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version at "wapurl" into the app's files, shows the progress, then hands the
 * file to the package installer through MyProvider.
 */
public class UpdateActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView progressText;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        progressBar = findViewById(R.id.update_pb);
        progressText = findViewById(R.id.update_tv);
        final String wapurl = getIntent().getStringExtra("wapurl");
        // The name is fixed, so each run overwrites the previous download.
        final File file = new File(getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(wapurl, file);
                    // install is posted to the main thread only after download has returned, by
                    // which point the file is complete and closed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (IOException e) {
                    // Every IOException, including an error status thrown by download, ends in the
                    // toast and finish.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UpdateActivity.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String wapurl, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(wapurl).openConnection();
        // The first getResponseCode call performs the request. Statuses of 400 and up throw, so
        // onCreate handles them like a network failure.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        // −1 when the server sends no length, which keeps the progress at 0 throughout.
        long total = connection.getContentLength();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // done is a long so done * 100 can't overflow on large files. Example: 3,000,000
                // of 12,000,000 bytes gives 25. One update is posted per chunk read.
                showProgress(total > 0 ? (int) (done * 100 / total) : 0);
            }
        } finally {
            // The streams and the connection close even when a read or write fails, before the
            // exception reaches onCreate.
            out.close();
            in.close();
            connection.disconnect();
        }
    }

    /**
     * Called from the worker thread; posting keeps view updates on the main thread.
     */
    private void showProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                progressText.setText("正在下载 " + percent + "%");
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // covers the files directory.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
