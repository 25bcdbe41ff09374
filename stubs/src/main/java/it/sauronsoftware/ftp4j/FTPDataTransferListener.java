// Stand-in for the ftp4j library (not served by any registry reached here): the listener of an upload.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {
    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
