/*
 * Stores string or byte values as files in one directory, each file named from its key's hash,
 * with an optional expiry header in front of the value. Writes first forget the file's old size,
 * then write it, then touchFile counts it again and evicts the least recently stamped files until
 * the count and size limits hold. Reads strip the header through ContentOperator and delete the
 * file once its lifetime has passed. Instances are cached per directory path and process id, so
 * builder calls for the same directory in one process share one FileOperator and its counters.
 */
package com.neusoft.wzqr.wzqrsdk.util.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 口令码写入读取工具类
 *
 * @see ContentOperator   //文件内容操作者，用于添加、解析过期时间头
 * @see FileOperator    //文件操作者，用于定位文件，最大文件数量控制等
 * <p>
 */

public class FileUtil {

    /**
     * Cache of instances keyed by absolute directory path plus "_" and the process id.
     */
    private static Map<String, FileUtil> instances = new HashMap<>();

    public static FileUtil builder(Context context) {
        String name = "wzqrcode";
        return builder(context, name);
    }

    public static FileUtil builder(Context context, String cacheName) {
        File file = new File(context.getFilesDir(), cacheName);
        // 50 * 1000 * 1000 is 50,000,000 bytes, and with Integer.MAX_VALUE as the count limit only
        // the size limit takes part in eviction.
        return builder(file, 50 * 1000 * 1000, Integer.MAX_VALUE);//容纳50M
    }

    public static FileUtil builder(File file, long maxSize, int maxCount) {
        // getAbsoluteFile() turns into the same text as getAbsolutePath() when concatenated, so
        // this lookup matches the key used by put below.
        FileUtil fileUtil = instances.get(file.getAbsoluteFile() + getPid());
        if (fileUtil == null) {
            fileUtil = new FileUtil(file, maxSize, maxCount);
            instances.put(file.getAbsolutePath() + getPid(), fileUtil);
        }
        return fileUtil;
    }

    private static String getPid() {
        return "_" + android.os.Process.myPid();
    }

    private FileUtil(File directory, long maxSize, int maxCount) {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + directory.getAbsolutePath());
        }
        fileOperator = new FileOperator(directory, maxSize, maxCount);
    }

    private FileOperator fileOperator;

    public void write(String key, String value) {
        File file = fileOperator.getFile(key);
        // Removes the old file's length and count before it is overwritten, so the later touchFile
        // does not count it twice and cannot evict it as the oldest entry.
        fileOperator.forget(file);
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file),
                    1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    try {
                        bw.flush();
                    } finally {
                        bw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even after a write failure, recording the file's current length and stamping it
            // as newest.
            fileOperator.touchFile(file);
        }
    }

    public void write(String key, String value, int seconds) {
        // Writes a header of a 13-digit millisecond timestamp, '-', the lifetime in seconds and a
        // space in front of the value, encoded with the platform default charset.
        write(key, ContentOperator.generateFileName(seconds, value).getBytes());
    }

    public String readString(String key) {
        File file = fileOperator.getFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new FileReader(file));
            String content = "";
            char[] buf = new char[1024];
            int n;
            // Reads the raw characters, so line breaks in the value are kept.
            while ((n = bf.read(buf)) != -1) {
                content += new String(buf, 0, n);
            }
            // isRightData returns true only when a header exists and its lifetime has passed; for
            // example with "1700000000000-60 abc" it is false until 1700000060000 ms, and until
            // then "abc" is returned.
            if (!ContentOperator.isRightData(content)) {
                return ContentOperator.cutFront32(content);
            }
            // An expired entry is deleted and reported as missing.
            clearAuth(key);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void write(String key, byte[] value) {
        File file = fileOperator.getFile(key);
        fileOperator.forget(file);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileOperator.touchFile(file);
        }
    }

    public byte[] readBytes(String key) {
        RandomAccessFile raf = null;
        boolean expired = false;
        try {
            File file = fileOperator.getFile(key);
            if (!file.exists()) {
                return null;
            }
            // Refreshes the file's timestamp so a read makes it the newest entry for eviction,
            // without changing the size or count totals.
            fileOperator.touchFile(key);
            raf = new RandomAccessFile(file, "r");
            // Reads the whole file in one array, so the length must fit in an int.
            byte[] value = new byte[(int) raf.length()];
            raf.read(value);
            if (!ContentOperator.isRightData(value)) {
                return ContentOperator.removeHeader(value);
            }
            // Deletion waits for the finally block so the file is closed before clearAuth deletes
            // it.
            expired = true;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (expired) {
                clearAuth(key);
            }
        }
    }

    public boolean clearAuth(String key) {
        // Returns File.delete's result, so false for a key that has no file.
        return fileOperator.delete(key);
    }

    /**
     * Tracks the directory's file count, total byte size and the time stamped on each file, and
     * deletes the oldest stamped files when a write would exceed maxCount or maxSize.
     */
    class FileOperator {

        protected File directory;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        /**
         * Wrapped as synchronized because the scan thread and callers both update it.
         */
        private final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());

        private FileOperator(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs on a new thread, so the constructor returns before the totals from
            // existing files are set.
            scanDirectory();
        }

        private void scanDirectory() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int totalSize = 0;
                    int fileCount = 0;
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            totalSize += getFileLength(file);
                            ++fileCount;
                            //记录文件修改时间
                            fileTimes.put(file, file.lastModified());
                        }
                        FileOperator.this.totalSize.set(totalSize);
                        FileOperator.this.fileCount.set(fileCount);
                    }
                }
            }).start();
        }

        private void touchFile(File file) {
            //在放入新文件前将最老的文件删除，防止总数超过 maxCount
            int total = fileCount.get();
            // Evicts before adding so the count after adding is at most maxCount.
            while (total + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                total = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            //在放入新文件前将最老的文件删除，防止总大小超过 maxSize
            long fileSize = getFileLength(file);
            long totalSize = this.totalSize.get();
            // Stops when nothing is tracked, so a single file larger than maxSize is still kept;
            // for example with a total of 49,999,000 and a 2,000-byte file, entries are evicted
            // until the total is at most 49,998,000.
            while (totalSize + fileSize > maxSize && !fileTimes.isEmpty()) {
                long size = evictOldest();
                totalSize = this.totalSize.addAndGet(-size);
            }
            this.totalSize.addAndGet(fileSize);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * Only the timestamp changes here, unlike touchFile(File), which also updates the size and
         * count totals.
         */
        private File touchFile(String key) {
            File file = getFile(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
            return file;
        }

        private File getFile(String key) {
            //主键哈希
            return new File(directory, "" + key.hashCode());
        }

        private boolean delete(String key) {
            File file = getFile(key);
            forget(file);
            return file.delete();
        }

        private void forget(File file) {
            // Counters change only for tracked files, and the length is read from disk, so this
            // must run before the file is rewritten or deleted.
            if (fileTimes.remove(file) != null) {
                totalSize.addAndGet(-getFileLength(file));
                fileCount.addAndGet(-1);
            }
        }

        private long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }
            File oldestFile = null;
            Long oldestTime = null;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Iterating a synchronizedMap's entry set needs a lock on the map itself, as the
            // Collections.synchronizedMap contract requires.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long storedTime = entry.getValue();
                        if (storedTime < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = storedTime;
                        }
                    }
                }
            }
            // The length is read before deleting, because File.length returns 0 for a missing
            // file.
            long fileSize = getFileLength(oldestFile);
            // If deletion of an existing file fails the entry stays tracked, so the same file can be
            // picked again.
            if (oldestFile.delete() || !oldestFile.exists()) {
                fileTimes.remove(oldestFile);
            }
            return fileSize;
        }

        private long getFileLength(File file) {
            return file.length();
        }
    }

    private static class ContentOperator {

        /**
         * Checks the string's bytes in the platform default charset, as readString passes the
         * file's text back through getBytes.
         */
        private static boolean isRightData(String value) {
            return isRightData(value.getBytes());
        }

        private static boolean isRightData(byte[] value) {
            String[] vs = spliceBytes2Strs(value);
            if (vs != null && vs.length == 2) {
                String timeStamp = vs[0];
                // Strips the zeros padTime may have added before parsing the timestamp.
                while (timeStamp.startsWith("0")) {
                    timeStamp = timeStamp.substring(1, timeStamp.length());
                }
                String delay = vs[1];
                long ts = Long.valueOf(timeStamp);
                long dy = Long.valueOf(delay);
                long currTime = System.currentTimeMillis();
                // Expired once now exceeds the stored millisecond time plus the lifetime in
                // seconds times 1000; a value without a header never counts as expired.
                if (currTime > ts + (dy * 1000)) {
                    return true;
                }
            }
            return false;
        }

        private static String generateFileName(int delay, String value) {
            return padTime(delay) + value;
        }

        /**
         * Removes everything up to and including the first space when a header is present, and
         * returns other values unchanged.
         */
        private static String cutFront32(String value) {
            if (value != null && isCustomContent(value.getBytes())) {
                int index = value.indexOf(' ');
                value = value.substring(index + 1, value.length());
            }
            return value;
        }

        private static byte[] removeHeader(byte[] value) {
            if (isCustomContent(value)) {
                int index = indexOf(value, ' ');
                return splice(value, index + 1, value.length);
            }
            return value;
        }

        private static boolean isCustomContent(byte[] content) {
            // A header needs more than 15 bytes, a '-' at index 13 after the 13 timestamp digits,
            // and a first space after index 14, so at least one digit of seconds;
            // "1700000000000-60 x" has its space at 16.
            return (content != null && content.length > 15 && content[13] == '-'
                    && indexOf(content, ' ') > 14);
        }

        private static String[] spliceBytes2Strs(byte[] content) {
            if (isCustomContent(content)) {
                int index = indexOf(content, ' ');
                String[] vs = new String[2];
                // Bytes 0 to 12 are the timestamp and bytes 14 up to the space are the seconds.
                vs[0] = new String(splice(content, 0, 13));
                vs[1] = new String(splice(content, 14, index));
                return vs;
            }
            return null;
        }

        private static int indexOf(byte[] value, char mark) {
            for (int i = 0; i < value.length; i++) {
                // Compares each byte with the char, which only matches single-byte characters such
                // as the space.
                if (value[i] == mark) {
                    return i;
                }
            }
            return -1;
        }

        private static byte[] splice(byte[] source, int from, int to) {
            int sublen = to - from;
            if (sublen < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] sub = new byte[sublen];
            // Copies at most the bytes left after from, so any rest of sub stays zero.
            int copylen = Math.min(source.length - from, sublen);
            System.arraycopy(source, from, sub, 0, copylen);
            return sub;
        }

        private static String padTime(int seconds) {
            String timestamp = "" + System.currentTimeMillis();
            // Left-pads with zeros to 13 digits, so the '-' always lands at index 13 as
            // isCustomContent expects.
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + seconds + " ";
        }

    }
}
