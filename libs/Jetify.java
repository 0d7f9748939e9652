// Build step of libs/ (run by unpack.sh as a single-file program): rewrites AARs that were built on the old
// support library (android.support.*) to AndroidX with Jetifier, in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        for (String name : args) {
            File in = new File(name), out = new File(name + ".jetified");
            processor.transform(Collections.singleton(new FileMapping(in, out)), false);
            // Jetifier writes nothing for an archive that is AndroidX already (a build without clean).
            if (out.exists()) Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
