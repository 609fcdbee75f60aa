/*
 * A callback with three no-argument notifications for the start, success and failure of a file
 * operation.
 */
package cn.cydevex.productbook.assistant.storage.file;

public interface FileCallback {
    void success();
    void failed();
    void start();
}
