/*
 * Builds a multipart/form-data body in memory. Each put appends one whole part (boundary line,
 * headers, blank line, content) to one shared buffer. toBody returns that buffer plus the closing
 * boundary as a new array, so later puts still go in ahead of the close.
 */
package com.obtavex.android.superstore.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * the parts of a multipart/form-data body: text fields and files
 */
public class MultipartParams {
    static final String BOUNDARY = "----SuperstoreFormBoundary";
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void put(String name, String value) {
        // A null value is sent as an empty field, not as the text null.
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    public void put(String name, byte[] data) {
        // Every byte part gets the field name plus .jpg as its filename, whatever the bytes hold:
        // name avatar gives filename avatar.jpg.
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name
                + ".jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        body.write(data, 0, data.length);
        write("\r\n");
    }

    byte[] toBody() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] parts = body.toByteArray();
        all.write(parts, 0, parts.length);
        byte[] end = ("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        all.write(end, 0, end.length);
        return all.toByteArray();
    }

    private void write(String text) {
        try {
            body.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
