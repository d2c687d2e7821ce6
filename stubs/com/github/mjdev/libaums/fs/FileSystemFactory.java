// Stand-in for libaums 0.7's FileSystemFactory (0.7 is not served by any registry): the single
// INSTANCE keeps the file system creators registered with it.
package com.github.mjdev.libaums.fs;

import java.util.ArrayList;
import java.util.List;

public final class FileSystemFactory {

    public static final FileSystemFactory INSTANCE = new FileSystemFactory();

    private final List<FileSystemCreator> creators = new ArrayList<>();

    private FileSystemFactory() {
    }

    public synchronized void registerFileSystem(FileSystemCreator creator) {
        creators.add(creator);
    }
}
