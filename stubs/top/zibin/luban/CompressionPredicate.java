/**
 * Stand-in for the image-compression library's CompressionPredicate (replacement written from this
 * app's callers): decides which paths are compressed; the others are reported as they are.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
