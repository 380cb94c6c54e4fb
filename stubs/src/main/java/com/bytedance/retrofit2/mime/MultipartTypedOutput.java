// Stand-in for the in-house Retrofit fork's multipart body (not served by any registry).
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MultipartTypedOutput implements TypedOutput {
    private final List<String> names = new ArrayList<>();
    private final List<TypedOutput> parts = new ArrayList<>();
    private final String boundary;

    public MultipartTypedOutput() {
        this(UUID.randomUUID().toString());
    }

    public MultipartTypedOutput(String boundary) {
        this.boundary = boundary;
    }

    public void addPart(String name, TypedOutput body) {
        addPart(name, "binary", body);
    }

    /**
     * This stub drops transferEncoding, while the library class writes it as each part's
     * Content-Transfer-Encoding header.
     */
    public void addPart(String name, String transferEncoding, TypedOutput body) {
        if (name == null) {
            throw new NullPointerException("Part name must not be null.");
        }
        if (body == null) {
            throw new NullPointerException("Part body must not be null.");
        }
        names.add(name);
        parts.add(body);
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long length() {
        // This stub always returns -1, while the library class returns the summed size of all
        // parts and boundaries.
        return -1;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0; i < parts.size(); i++) {
            TypedOutput part = parts.get(i);
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (part.fileName() != null) {
                head.append("; filename=\"").append(part.fileName()).append('"');
            }
            head.append("\r\nContent-Type: ").append(part.mimeType()).append("\r\n");
            if (part.length() != -1) {
                head.append("Content-Length: ").append(part.length()).append("\r\n");
            }
            head.append("\r\n");
            buffer.write(head.toString().getBytes(StandardCharsets.UTF_8));
            part.writeTo(buffer);
            buffer.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        buffer.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(buffer.toByteArray());
    }
}
