/*
 * Creates a throwaway Subversion repository and server process for tests. The constructor makes a
 * new temp directory under target, writes the server configuration and password file, picks a
 * port, starts svnserve and polls until it accepts connections. It then commits the trunk,
 * branches and tags layout as revision 1. Afterwards url and root are ready: svn runs client
 * commands against url with credentials, write adds files under root, and stop ends the server.
 */
package talvatra;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Test helper: a fresh repository under target/svn, served by Debian's svnserve on 127.0.0.1 at a
 * free port, with trunk, branches and tags, and the users alice and bob.
 */
final class SvnServer {
    final File root;
    final String url;
    private final Process process;

    SvnServer() throws Exception {
        new File("target").mkdirs();
        // Each instance gets its own directory with the prefix svn, so several servers in one JVM
        // never share a repository.
        root = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "svn").toFile();
        run("svnadmin", "create", new File(root, "repo").getPath());
        // Anonymous access is refused and authenticated users may write, so every client command
        // has to carry a user name and password, as svn adds them.
        write("repo/conf/svnserve.conf", "[general]\nanon-access = none\nauth-access = write\npassword-db = passwd\nrealm = test\n");
        write("repo/conf/passwd", "[users]\nalice = apass\nbob = bpass\n");
        int port;
        // Binding port 0 lets the operating system pick a free port, which svnserve is then told
        // to listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("svnserve", "-d", "--foreground", "-r", root.getPath(), "--listen-host", "127.0.0.1", "--listen-port", String.valueOf(port)).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // A test that does not stop its server still ends it with its JVM.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Each attempt that fails sleeps 50 ms. The IOException is rethrown on the attempt with i
        // = 101, that is after 102 tries or about five seconds.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i > 100) throw e;
                Thread.sleep(50);
            }
        }
        url = "svn://127.0.0.1:" + port + "/repo";
        svn("mkdir", "-m", "layout", url + "/trunk", url + "/branches", url + "/tags");
    }

    /** Runs the svn command line as alice; returns its output. */
    String svn(String... args) throws Exception {
        // The array holds "svn", then the caller's args, then five credential words. For two args
        // it has 2 + 6 = 8 entries.
        String[] command = new String[args.length + 6];
        command[0] = "svn";
        System.arraycopy(args, 0, command, 1, args.length);
        System.arraycopy(new String[] {"--non-interactive", "--username", "alice", "--password", "apass"}, 0, command, args.length + 1, 5);
        return run(command);
    }

    static String run(String... command) throws Exception {
        // Stderr is merged into stdout so a failure message carries svn's error text. The output
        // is read to its end before waitFor.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + out);
        return out;
    }

    void write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    void stop() {
        process.destroy();
    }
}
