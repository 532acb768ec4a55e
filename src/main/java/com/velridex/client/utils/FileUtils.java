/*
 * Provides small file helpers: an existence check, directory creation, and reading and writing a
 * whole text file as UTF-8.
 */
package com.velridex.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * 创建目录（含上级目录）
     */
    public static File creatSDDir(String dirPath) {
        File dir = new File(dirPath);
        // Returns the File whether or not it had to be created.
        dir.mkdirs();
        return dir;
    }

    /**
     * 读出整个文本文件，文件不存在或读失败返回 null
     */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled in a loop, since one read may
            // return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    // If the file ends early, only the bytes actually read are decoded.
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 覆盖写入文本，上级目录不存在时先创建
     */
    public static boolean write(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, so old content is replaced rather than
        // appended to; any I/O error returns false.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
