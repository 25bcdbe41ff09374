// Stand-in for the ftp4j library (not served by any registry reached here): the members the app calls,
// handed on to commons-net's FTP client. The setting risingsplayers.ftp (host:port) points connect() at this machine.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FTPClient {
    public static final int TYPE_BINARY = FTP.BINARY_FILE_TYPE;
    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    /**
     * ftp4j's connect returns the server's welcome lines; this one returns nothing and lets the
     * risingsplayers.ftp setting replace the host and port.
     */
    public void connect(String host) throws IOException {
        int port = 21;
        String setting = System.getProperty("risingsplayers.ftp");
        if (setting != null && !setting.isEmpty()) {
            int colon = setting.lastIndexOf(':');
            host = colon < 0 ? setting : setting.substring(0, colon);
            port = colon < 0 ? port : Integer.parseInt(setting.substring(colon + 1));
        }
        client.connect(host, port);
        check(FTPReply.isPositiveCompletion(client.getReplyCode()));
        client.enterLocalPassiveMode();
    }

    public void login(String username, String password) throws IOException {
        check(client.login(username, password));
    }

    public void setType(int type) throws IOException {
        check(client.setFileType(type));
    }

    public void changeDirectory(String path) throws IOException {
        check(client.changeWorkingDirectory(path));
    }

    public void createDirectory(String name) throws IOException {
        check(client.makeDirectory(name));
    }

    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        listener.started();
        boolean stored;
        try (InputStream in = new FileInputStream(file)) {
            stored = client.storeFile(file.getName(), in);
        } catch (IOException e) {
            listener.failed();
            throw e;
        }
        if (!stored) {
            listener.failed();
            check(false);
        }
        // ftp4j calls transferred as bytes move; here it is called once, after the store.
        listener.transferred((int) file.length());
        listener.completed();
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (sendQuitCommand && client.isConnected()) {
            client.logout();
        }
        client.disconnect();
    }

    private void check(boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(client.getReplyString());
        }
    }
}
