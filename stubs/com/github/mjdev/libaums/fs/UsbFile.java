// Stand-in for libaums 0.7's UsbFile (0.7 is not served by any registry): a file on the USB drive,
// here backed by a java.io.File so it can point at files on disk.
package com.github.mjdev.libaums.fs;

import java.io.File;

public class UsbFile {

    private final File file;

    public UsbFile(File file) {
        this.file = file;
    }

    public String getName() {
        return file.getName();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long getLength() {
        return file.length();
    }

    /**
     * The entries of a directory; empty for a file.
     */
    public UsbFile[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return new UsbFile[0];
        }
        UsbFile[] result = new UsbFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new UsbFile(files[i]);
        }
        return result;
    }
}
