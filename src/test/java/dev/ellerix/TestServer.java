/*
 * Writes an optional config.yml into the plugin folder, starts the server with its output sent to
 * an in-memory buffer, and lets tests feed it lines and search the captured text with check. Each
 * run clears the buffer first, so its result holds only that call's output.
 */
package dev.ellerix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/** The stand-in server with the plugin; {@link #run} returns what the lines printed. */
final class TestServer {

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final StandInServer server;

    TestServer(final Path directory, final String config, final boolean economy) throws Exception {
        // Written before start so the plugin finds it when it enables.
        if (config != null) writeConfig(directory, config);
        server = new StandInServer(directory.toFile(), new PrintStream(buffer, true, StandardCharsets.UTF_8), economy);
        server.start();
    }

    static void writeConfig(final Path directory, final String config) throws Exception {
        Files.createDirectories(directory.resolve("plugins/LuckyLogin"));
        Files.writeString(directory.resolve("plugins/LuckyLogin/config.yml"), config);
    }

    String run(final String... lines) {
        buffer.reset();
        for (final String line : lines) server.handle(line);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Fails unless the output holds each part; a part starting with ! must not be there. */
    static void check(final String out, final String... parts) {
        for (final String part : parts) {
            // For a part with ! the expected value is false and the ! is stripped before
            // searching, so "!exp:" passes only when "exp:" is not in the output.
            assertEquals(!part.startsWith("!"), out.contains(part.replaceFirst("^!", "")), part + " in:\n" + out);
        }
    }
}
