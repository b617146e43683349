// Stand-in for Minecraft's Resource: one resource file, opened as a stream.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.InputStream;

/**
 * Unlike Minecraft's, it carries no source pack or metadata, only the stream.
 */
public class Resource {
    @FunctionalInterface
    public interface IoSupplier<T> {
        T get() throws IOException;
    }

    private final IoSupplier<InputStream> streamSupplier;

    public Resource(IoSupplier<InputStream> streamSupplier) {
        this.streamSupplier = streamSupplier;
    }

    public InputStream m_215507_() throws IOException {
        return streamSupplier.get();
    }

    public BufferedReader m_215508_() throws IOException {
        return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8));
    }
}
