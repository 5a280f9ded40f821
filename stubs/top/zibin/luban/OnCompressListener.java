/**
 * Stand-in for the image-compression library's OnCompressListener (replacement written from this
 * app's callers): told on the main thread about each file of a launch().
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before a file is worked on. */
    void onStart();

    /** The compressed file, or the original one when it was filtered out or small enough. */
    void onSuccess(File file);

    /** A file could not be read or written. */
    void onError(Throwable e);
}
