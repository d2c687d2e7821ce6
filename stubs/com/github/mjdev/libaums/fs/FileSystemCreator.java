// Stand-in for libaums 0.7's FileSystemCreator (0.7 is not served by any registry): the type of
// the file system readers given to FileSystemFactory.
package com.github.mjdev.libaums.fs;

public interface FileSystemCreator {
}
