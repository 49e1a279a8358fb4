/* Stand-in server (see StubServer): the sys/ endpoints and the uploaded files. */
package stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

public class SysEndpoints {

    static void register() {
        StubServer.register("sys/parameterinit.json", request -> parameterInit());
        StubServer.register("sys/getServerTime.json",
                request -> Collections.singletonMap("serverTime", System.currentTimeMillis()));
    }

    /** The dictionaries, from the data file beside this class. */
    private static byte[] parameterInit() {
        try (InputStream in = SysEndpoints.class.getResourceAsStream("parameterinit.json")) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
