/*
 * Lazily created singleton for small file jobs on external storage: appending timestamped lines to
 * a log file, saving a bitmap as JPEG, and deleting a file. writeLog and removeFile start a new
 * thread on each call and return at once, while writeImg blocks its caller. Log writes lock on the
 * class object, so concurrent calls append whole lines one after another instead of interleaving.
 */
package cn.welnovan.cb01.tools;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okio.BufferedSink;
import okio.Okio;

/**
 * 快速写入文件
 */

public class QuickIo {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile QuickIo mInstance;
    private File mLogFile;

    private QuickIo() {
        mLogFile = new File(Environment.getExternalStorageDirectory() + File.separator + "welnovan" +
                File.separator + "welnovan_log.txt");
    }

    public static QuickIo getInstance() {
        if (null == mInstance) {
            synchronized (QuickIo.class) {
                if (null == mInstance) {
                    mInstance = new QuickIo();
                }
            }
        }
        return mInstance;
    }

    public void writeLog(final String s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QuickIo.class) {
                    BufferedSink bs = null;
                    try {
                        // appendingSink keeps earlier entries. The sink is reopened and closed on
                        // every call, so nothing stays open between writes.
                        bs = Okio.buffer(Okio.appendingSink(mLogFile));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 E");
                        bs.writeUtf8("时间:" + sdf.format(new Date()) + "," + s + "\n");
                        bs.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        closeIO(bs);
                    }
                }
            }
        }).start();
    }

    /**
     * 保存图片到指定的路径接口
     *
     * @param bitmap 位图
     * @param file   要保存的路径
     * @return 文件的Uri
     */
    public Uri writeImg(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps maximum JPEG quality. The FileOutputStream replaces any existing
            // file rather than appending to it.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeIO(fos);
        }
        return Uri.fromFile(file);
    }

    private void closeIO(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void removeFile(final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The check and delete run on the background thread, so the file may still exist
                // when removeFile returns.
                if (file.exists()) {
                    file.delete();
                }
            }
        }).start();
    }
}
