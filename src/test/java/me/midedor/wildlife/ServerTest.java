package me.midedor.wildlife;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Each test runs its own stand-in server, with WildLife loaded from plugin.yml. */
abstract class ServerTest {
    /**
     * JUnit gives each test a fresh empty folder, which serves as the plugins directory.
     */
    @TempDir
    File plugins;
    Host host;
    WildLife plugin;
    final List<String> log = new ArrayList<>();
    /**
     * Collects plug-in log messages so tests can assert lines such as "Activated wildcard: ...".
     */
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /** Writes a file into the plug-in's data folder; call it before start. */
    void write(String name, String text) throws IOException {
        File file = new File(plugins, "WildLife/" + name);
        // Files written here already exist at start, so the plug-in keeps them instead of saving
        // the jar's copy.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Loads WildLife from plugin.yml; from then on its log lines are kept in log. */
    void start() throws ReflectiveOperationException {
        host = new Host(plugins);
        plugin = (WildLife) host.load();
        // Only messages logged after this line reach log.
        plugin.getLogger().addHandler(logHandler);
    }

    void command(String line) {
        host.dispatch(host.console, line);
    }

    List<String> console() {
        return host.console.getMessages();
    }

    @AfterEach
    void stopServer() {
        // host stays null when start was never called, as in a test of static code only.
        if (host != null) {
            host.stop();
            // Detached so the handler does not outlive this test.
            plugin.getLogger().removeHandler(logHandler);
        }
    }
}
