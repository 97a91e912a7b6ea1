package com.selroNex.sdk.analytics;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import com.selroNex.sdk.ObfuscatedStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 缓存文件管理类
 *
 */
public class FileCache {

    // 文件容量 B
    public static final int UNIT_B = 1;
    // 文件容量 KB
    public static final int UNIT_KB = 2;
    // 文件容量 MB
    public static final int UNIT_MB = 3;
    // 文件容量 GB
    public static final int UNIT_GB = 4;
    private static long totalSize;
    private static int fileCount;

    private final static String cacheDirName = Constants.CACHE_DIR_NAME;
    private static String cacheDir = "";
    private static int cacheFileCount = 0;

    static String[] filterKeywords = new String[]{
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
            ObfuscatedStrings.decrypt(""),
    };

    /**
     * 清理超量的缓存资源
     *
     * @param context
     */
    public static void trimCache(final Context context) {
        try {
            final String storageState = Environment.getExternalStorageState();
            if (storageState.equals(ObfuscatedStrings.decrypt(""))) {
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        cacheDir = AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt(""));
                        totalSize = FileCache.getSize(cacheDir);
                        fileCount = FileCache.countFiles(cacheDir);

                        trimOldFiles();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按限制条件清理缓存目录下的文件
     *
     * @param context
     * @param maxSize       以MB为单位
     * @param maxFileCount
     * @param maxFileCtime  以小时为单位
     */
    public static void trimCacheWithLimits(final Context context,
                                           final long maxSize, final int maxFileCount, final long maxFileCtime) {
        try {
            final String storageState = Environment.getExternalStorageState();
            if (storageState.equals(ObfuscatedStrings.decrypt(""))) {
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        cacheDir = AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt(""));
                        totalSize = FileCache.getSize(cacheDir);
                        fileCount = FileCache.countFiles(cacheDir);

                        trimFiles(maxSize, maxFileCount, maxFileCtime);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 敏感文件过滤
     */
    public static boolean containsKeyword(String path) {
        for (String Keyword : filterKeywords) {
            if (path.contains(Keyword))
                return true;
        }
        return false;
    }

    /**
     * 获取缓存目录容量
     *
     * @param cacheDir
     * @param unit
     */
    public static double getSizeInUnit(String cacheDir, int unit) {
        long cacheSize = 0;
        File directory = new File(cacheDir);
        try {
            if (directory.isDirectory()) {
                cacheSize = getDirSize(directory);
            } else {
                cacheSize = getFileSize(directory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertSize(cacheSize, unit);
    }

    /**
     * 获取缓存目录容量
     *
     * @param cacheDir
     */
    public static long getSize(String cacheDir) {
        long cacheSize = 0;
        File directory = new File(cacheDir);
        try {
            if (directory.isDirectory()) {
                cacheSize = getDirSize(directory);
            } else {
                cacheSize = getFileSize(directory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }

    /**
     * 获取文件大小，文件不存在时创建它
     *
     * @param f
     * @return size, byte
     * @throws Exception
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
        }

        return size;
    }

    /**
     * 获取目录文件容量
     *
     * @param dir
     * @throws Exception
     */
    private static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else {
                dirSize += getFileSize(files[i]);
            }
        }

        return dirSize;
    }

    /**
     * 获取缓存目录文件数量
     *
     * @param cacheDir
     */
    public static int countFiles(String cacheDir) {
        int fileCount = 0;

        try {
            File directory = new File(cacheDir);
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                fileCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileCount;
    }

    /**
     * 判断asset中是否存在文件fileName
     *
     * @param context
     * @param fileName
     */
    public static boolean assetExists(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        boolean assetExisted = false;

        try {
            String[] filenames = assets.list("");
            for (int i = 0; i < filenames.length; i++) {
                if (filenames[i].equals(fileName.trim())) {
                    assetExisted = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return assetExisted;
    }

    /**
     * 从缓存目录读取文件
     *
     * @param fileName
     */
    public static FileInputStream openCacheFile(String fileName) {
        FileInputStream in = null;
        final String storageState = Environment.getExternalStorageState();
        if (storageState.equals(ObfuscatedStrings.decrypt(""))) {
            File file = null;
            try {
                file = new File(FileCache.cacheDir + ObfuscatedStrings.decrypt("") + fileName);
                in = new FileInputStream(file);
            } catch (Exception e) {
                return null;
            }
        }

        return in;
    }

    /**
     * 读取assets文件
     *
     * @param resource
     * @param fileName
     */
    public static InputStream openAsset(Resources resource, String fileName) {
        InputStream in = null;
        try {
            in = resource.getAssets().open(fileName);
        } catch (Exception e) {
            return null;
        }
        return in;
    }


    /**
     * 判断缓存文件fileName是否存在
     *
     * @param context
     * @param fileName
     */
    public static boolean cacheFileExists(Context context, String fileName) {
        boolean fileExisted = false;

        try {
            cacheDir = AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt(""));
            File file = new File(FileCache.cacheDir + ObfuscatedStrings.decrypt("") + fileName);
            fileExisted = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (!fileExisted) {
            return false;
        }

        return true;
    }

    /**
     * 获取文件自最后修改至今的时长，以小时为单位
     *
     * @param file
     */
    public static long getFileAgeHours(File file) {
        long duration = 0;
        try {
            Date date = new Date();
            long lastModifiedTime = file.lastModified();
            duration = Long.valueOf(date.getTime() - lastModifiedTime) / 1000 / 60 / 60;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }

    /**
     * 递归删除目录下的所有文件和子目录
     *
     * @param dir
     */
    static void deleteRecursively(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                } else if (file.exists()) {
                    deleteRecursively(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 检查并清理超量的缓存文件。
     */
    private static void trimOldFiles() {
        File[] files = new File(cacheDir).listFiles();
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.exists()) {
                long duration = getFileAgeHours(f);
                if (totalSize > 200 * 1024 * 1024
                        || fileCount > 4000) {
                    if (duration > 48) {
                        try {
                            f.delete(); // 超过48小时的删除它
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 按限制条件清理超量的缓存文件。
     *
     * @param maxSize       文件总容量，以MB为单位
     * @param maxFileCount
     * @param maxFileCtime  以小时为单位
     */
    private static void trimFiles(final long maxSize, final int maxFileCount,
                                  final long maxFileCtime) {
        File[] files = new File(cacheDir).listFiles();
        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.exists()) {
                long duration = getFileAgeHours(f);
                if (totalSize >= 1048576L * maxSize
                        || fileCount >= maxFileCount) {
                    if (duration >= maxFileCtime) {
                        try {
                            f.delete(); // 超过maxFileCtime小时的删除它
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * byte(字节)根据长度转成kb(千字节)和mb(兆字节)
     *
     * @param bytes
     */
    private static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat(ObfuscatedStrings.decrypt(""));
        String retStr = "";
        if (bytes == 0) {
            retStr = ObfuscatedStrings.decrypt("");
        } else if (bytes < 1024) // 小于1KB则转化成B
        {
            retStr = df.format((double) bytes) + ObfuscatedStrings.decrypt("");
        } else if (bytes < 1048576) // 小于1MB，则转化成KB
        {
            retStr = df.format((double) bytes / 1024) + ObfuscatedStrings.decrypt("");
        } else if (bytes < 1073741824) // 小于1GB,则转化成MB
        {
            retStr = df.format((double) bytes / 1048576) + ObfuscatedStrings.decrypt("");
        } else
        // 转成G
        {
            retStr = df.format((double) bytes / 1073741824) + ObfuscatedStrings.decrypt("");
        }

        return retStr;
    }

    /**
     * byte(字节)按指定单位换算，未知单位返回0
     *
     * @param bytes
     * @param unit
     */
    private static double convertSize(long bytes, int unit) {
        DecimalFormat df = new DecimalFormat(ObfuscatedStrings.decrypt(""), DecimalFormatSymbols.getInstance(Locale.US));
        double size = 0;
        switch (unit) {
            case UNIT_B: // 单位：B
                size = Double.valueOf(df.format((double) bytes)).doubleValue();
                break;
            case UNIT_KB: // 单位：KB
                size = Double.valueOf(df.format((double) bytes / 1024)).doubleValue();
                break;
            case UNIT_MB: // 单位：MB
                size = Double.valueOf(df.format((double) bytes / 1048576)).doubleValue();
                break;
            case UNIT_GB: // 单位：GB
                size = Double.valueOf(df.format((double) bytes / 1073741824)).doubleValue();
                break;
            default:
                break;

        }

        return size;
    }

    /**
     * 下载文件到缓存目录，并定期清理缓存
     *
     * @param context
     * @param url
     * @param fileName
     * @param maxSize       以MB为单位
     * @param maxFileCount
     * @param maxFileCtime  以小时为单位
     */
    public static void downloadFile(final Context context, String url,
                                    final String fileName, final long maxSize,
                                    final int maxFileCount, final long maxFileCtime) {
        RequestParams requestParams = new RequestParams(url);
        try {
            String savePath = AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt("")) + ObfuscatedStrings.decrypt("") + fileName;
            File file = new File(AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt("")));
            if (!file.exists()) {
                file.mkdirs();
            }
            requestParams.setSaveFilePath(savePath);
            cacheDir = AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt(""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        x.http().get(requestParams, new Callback.CommonCallback<File>() {

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            @Override
            public void onError(Throwable exception, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(final File file) {
                try {
                    // 定时缓存文件清理
                    cacheFileCount = FileCache
                            .countFiles(AppUtils.getStorageDir(context, ObfuscatedStrings.decrypt("")));
                    if (cacheFileCount % 200 == 0) {
                        if (maxSize == 0 && maxFileCount == 0
                                && maxFileCtime == 0)
                            FileCache.trimCache(context.getApplicationContext()); // 检查并清理超量的缓存文件
                        else
                            FileCache
                                    .trimCacheWithLimits(context.getApplicationContext(),
                                            maxSize, maxFileCount, maxFileCtime);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 将关键字映射为对应的字符串，未匹配时返回空串
     */
    public static String resolveDirName(String contentType) {
        if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        } else if (contentType.equals(ObfuscatedStrings.decrypt(""))) {
            return ObfuscatedStrings.decrypt("");
        }
        return "";
    }

}
