/*
 * Sends one form-encoded POST built from the shared config values and returns the server's text. A
 * single lazily created instance is handed out by instanse(). Each HttpByPost call opens its own
 * connection, writes the form, reads the body to end of stream and closes the connection whether
 * the exchange returned or threw.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the server at ConfigValue.WwwPath whether ads are on for this app.
 */
public class HTTPPost {

    private static HTTPPost instance;

    private HTTPPost() {
    }

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * Posts the app's ids as form fields and returns the response body, trimmed.
     */
    public String HttpByPost() throws IOException {
        // Values are joined as they stand and encoded with the default charset; with both ids "1"
        // the body is ZID=1&IA-X-appID=1, 18 bytes.
        byte[] form = ("ZID=" + ConfigValue.Zid + "&IA-X-appID=" + ConfigValue.innerID).getBytes();
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Set while the connection is still in setup, before any body bytes are written.
            connection.setRequestProperty("Content-Length", "" + form.length);
            OutputStream out = connection.openOutputStream();
            out.write(form);
            out.close();
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int c;
            // Reads byte by byte until -1; an empty body gives an empty string.
            while ((c = in.read()) != -1) {
                body.write(c);
            }
            in.close();
            return new String(body.toByteArray()).trim();
        } finally {
            // Runs on the return path and when open, write or read throws an IOException.
            connection.close();
        }
    }
}
