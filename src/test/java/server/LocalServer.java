package server;

import com.dorratec.net.NetConfiguration;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A test rule: the servers stand-in in a temporary folder, with the app's server setting pointing
 * at it for the test.
 */
public class LocalServer extends TemporaryFolder {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        server = AppServer.start(newFolder("server"));
        System.setProperty(NetConfiguration.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(NetConfiguration.SERVER_PROPERTY);
        server.stop();
        super.after();
    }

    /**
     * Puts a file among the served ones.
     */
    public File serve(String path, String content) throws Exception {
        File file = new File(server.files(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
