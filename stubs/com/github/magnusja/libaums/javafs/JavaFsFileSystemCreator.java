// Stand-in for libaums-javafs 0.7's JavaFsFileSystemCreator (not served by any registry): the
// creator for the extra file systems of the javafs module, registered with FileSystemFactory.
package com.github.magnusja.libaums.javafs;

import com.github.mjdev.libaums.fs.FileSystemCreator;

public class JavaFsFileSystemCreator implements FileSystemCreator {
}
