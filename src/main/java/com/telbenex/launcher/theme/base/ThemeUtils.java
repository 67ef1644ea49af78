/*
 * Static helpers for theme packages: downloading a theme file with progress and cancel hooks,
 * unzipping an archive, deleting file trees, launching the installer for a downloaded APK, and
 * small view utilities. downloadTheme writes to the fixed file named by DownloadPaths and waits
 * for Downloader.download to return its result. Only the failure toast is posted to the UI thread.
 * unzip builds its targets with prepareDir and createEntryFile and skips entries whose canonical
 * path leaves the target root.
 */
package com.telbenex.launcher.theme.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cmcm.gl.view.GLView;
import com.cmcm.gl.view.GLViewTreeObserver;
import com.telbenex.base.theme.BeautifyReportKeys;
import com.telbenex.base.util.DownloadPaths;
import com.telbenex.base.util.Downloader;
import com.telbenex.base.util.LogUtil;
import com.telbenex.base.util.ThreadUtils;
import com.telbenex.launcher.theme.base.stats.ThemeStats;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeUtils {

    private static final String TAG = "ThemeUtils";

    /**
     * Tries to give a directory at path. An existing directory is kept and a missing one is
     * created with its parents. A plain file in its place is deleted, and no directory is created
     * on that call.
     */
    private static File prepareDir(String path) {
        File dir = new File(path);
        if (dir.isFile()) {
            // 如果期望目录是一个普通文件
            dir.delete();
        } else {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Calls onStart, then downloads uri into the shared download file. On a -1 result it shows a
     * toast, removes the partial file and sends a failure stat.
     */
    public static void downloadTheme(final Context context, String uri, final ProgressListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        File dir = DownloadPaths.getDownloadDir(context, DownloadPaths.getDownloadDirName());
        DownloadPaths.prepare();
        File localFile = new File(dir, DownloadPaths.getDownloadFileName());
        int milliseconds = Downloader.download(uri, localFile.getAbsolutePath(), new Downloader.Callback() {
            @Override
            public void onStart() {
                // do nothing
            }

            @Override
            public void onProgress(int current, int total) {
                if (listener != null) {
                    // Download progress is scaled to 0–95, leaving 100 for completion; for
                    // example, 512 of 1024 reports 47.5. The division is in float, so a total of 0
                    // gives Infinity or NaN rather than throwing.
                    listener.onProgress(95 * 1.0f * current / total);
                }
            }

            @Override
            public boolean isCancelled() {
                // With no listener the download can never be cancelled.
                boolean cancelled = false;
                if (listener != null) {
                    cancelled = listener.isCancelled();
                }
                return cancelled;
            }

        });
        // A return of -1 is treated as a failed download.
        if (-1 == milliseconds) {
            // A toast must be shown on the UI thread, and this method's caller may be on another
            // thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int resId = R.string.launcher_failed_retry_notification;
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
                }
            });
            if (localFile != null && localFile.exists()) {
                deleteTree(localFile);
            }

            ThemeStats.report(false, BeautifyReportKeys.BEAUTIFY_THEME_DETAIL, BeautifyReportKeys.CLICK,
                    BeautifyReportKeys.CODE_40, BeautifyReportKeys.INLET, "2", BeautifyReportKeys.CONTEXT, "1");
        }

        // Runs whether or not the download failed and is skipped only when the listener reports
        // cancellation.
        if (listener != null && !listener.isCancelled()) {
            listener.onProgress(100);
            listener.onComplete();
        }

    }

    /**
     * Depth-first and pre-order: each child is added before its own descendants. For A holding B
     * (which holds C) and then D, the list becomes B, C, D. The root view itself is never added,
     * and a non-group root adds nothing.
     */
    public static void collectChildViews(View view, ArrayList<View> childViews) {
        if (!(view instanceof ViewGroup))
            return;

        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            childViews.add(child);
            collectChildViews(child, childViews);
        }
    }

    public static void removeLayoutListener(GLView view, GLViewTreeObserver.OnGlobalLayoutListener listener) {
        // The newer method name is used from JELLY_BEAN on, and the older spelling below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }

    }

    public static void deleteTree(File tree) {
        deleteTree(tree, true);
    }

    /**
     * canDeleteSelf spares only the top-level path, because children recurse through
     * deleteTree(file), which deletes them. So deleteTree(dir, false) empties dir but keeps it. A
     * path that is neither a file nor a directory, such as a missing one, is left untouched. A
     * null listFiles result is handled like an empty folder.
     */
    public static void deleteTree(File tree, boolean canDeleteSelf) {
        if (tree.isFile()) {
            if (canDeleteSelf) {
                tree.delete();
            }

            return;
        }

        if (tree.isDirectory()) {
            File[] files = tree.listFiles();
            if (files == null || files.length == 0) {
                if (canDeleteSelf) {
                    tree.delete();
                }
                return;
            }

            for (File file : files) {
                deleteTree(file);
            }
            if (canDeleteSelf) {
                tree.delete();
            }
        }
    }

    /**
     * Looks for the APK at the fixed download path and returns false if it is absent. A true
     * result only means the installer activity was started.
     */
    public static boolean installApk(Context context) {
        File dir = DownloadPaths.getDownloadDir(context, DownloadPaths.getDownloadDirName());
        File file = new File(dir, DownloadPaths.getApkFileName());
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns true only when every entry was handled. Any exception, such as a bad archive or a
     * write error, is logged and yields false, and files already written stay on disk.
     */
    public static boolean unzip(String zipFile, String decompressRoot) {
        boolean success = false;
        try {
            decompressRoot = prepareDir(decompressRoot).getAbsolutePath() + File.separator;
            // A trailing separator is added so that a sibling such as root2 cannot pass the prefix
            // test meant for root.
            String canonicalRoot = new File(decompressRoot).getCanonicalPath() + File.separator;
            InputStream in = null;
            int len = 0;
            byte[] bt = new byte[1024];

            @SuppressWarnings("resource")
            ZipFile zf = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> elements = zf.entries();
            OutputStream outStream = null;
            while (elements.hasMoreElements()) {
                ZipEntry entry = elements.nextElement();
                // 跳过会解压到目标目录之外的条目
                if (!new File(decompressRoot, entry.getName()).getCanonicalPath().startsWith(canonicalRoot)) {
                    // An entry named ../x resolves above the root, fails the prefix test and is
                    // dropped without an error.
                    continue;
                }
                // Directory entries are created from the raw entry name, without the charset
                // conversion that createEntryFile applies to file entries.
                if (entry.isDirectory()) {
                    String name = decompressRoot + entry.getName();
                    File entryRoot = new File(name);
                    entryRoot.mkdirs();
                    continue;
                }

                // createEntryFile creates the parent folders itself, so a file entry need not be
                // preceded by its directory entries.
                File entryFile = createEntryFile(decompressRoot, entry.getName());
                outStream = new BufferedOutputStream(new FileOutputStream(entryFile));
                in = new BufferedInputStream(zf.getInputStream(entry));
                // The finally closes both streams for each entry, so a failed copy releases them
                // before the exception reaches the outer catch.
                try {
                    while (true) {
                        len = in.read(bt, 0, 1024);
                        if (len == -1)
                            break;
                        outStream.write(bt, 0, len);
                    }
                } finally {
                    in.close();
                    outStream.close();
                }
            }
            success = true;
            // A close failure is only logged and leaves the result true.
            try {
                zf.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "Exception", e);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception", e);
            success = false;
        }

        return success;
    }

    /**
     * Splits entryPath on '/' and re-decodes each piece from its ISO-8859-1 bytes as GB2312. It
     * creates every parent folder and returns the File for the last piece without creating it. For
     * "a/b/c.txt" it makes root/a/b and returns root/a/b/c.txt.
     */
    private static File createEntryFile(String root, String entryPath) {
        String[] pathPieces = entryPath.split("/");
        File lastDir = new File(root);
        // A path made only of slashes splits into no pieces, and the root itself is returned.
        if (pathPieces.length < 1)
            return lastDir;
        for (int i = 0; i < pathPieces.length - 1; i++) {
            String filename = pathPieces[i];
            try {
                filename = new String(filename.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(TAG, "Exception", e);
            }
            lastDir = new File(lastDir, filename);
        }
        if (!lastDir.exists())
            lastDir.mkdirs();

        String filename = pathPieces[pathPieces.length - 1];
        try {
            filename = new String(filename.getBytes("8859_1"), "GB2312");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "Exception", e);
        }

        return new File(lastDir, filename);
    }

    /**
     * Callbacks driven by downloadTheme. onStart fires once, then onProgress runs from 0 to 95,
     * then 100, then onComplete. isCancelled is polled during and after the download. isPaused is
     * not called by downloadTheme.
     */
    public static interface ProgressListener {
        public void onStart();

        public boolean isCancelled();

        public boolean isPaused();

        public void onProgress(float progress);

        public void onComplete();
    }

}
