/*
 * Build step: Maven puts no AAR on a class path. This program takes the AARs that
 * dependency:copy-dependencies left in a folder and unpacks each one's classes.jar and
 * libs/*.jar into a class folder; an apklib's src/ and res/ go into their own folder.
 * Arguments: mainAars mainClasses testAars testClasses apklibDir
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class ExtractAars {
    public static void main(String[] args) throws IOException {
        unpackAll(Paths.get(args[0]), Paths.get(args[1]), Paths.get(args[4]));
        unpackAll(Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4]));
    }

    static void unpackAll(Path from, Path classes, Path apklib) throws IOException {
        if (!Files.isDirectory(from)) return;
        Files.createDirectories(classes);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(from)) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        String entry = e.getName();
                        if (name.endsWith(".aar") && entry.endsWith(".jar")
                                && (entry.equals("classes.jar") || entry.startsWith("libs/"))) {
                            unjar(new ZipInputStream(zip), classes);
                        } else if (name.endsWith(".apklib") && !e.isDirectory()
                                && (entry.startsWith("src/") || entry.startsWith("res/"))) {
                            write(zip, apklib.resolve(entry));
                        }
                    }
                }
            }
        }
    }

    /** Copies every class of a nested jar; the stream is left open for the outer archive. */
    static void unjar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            write(jar, classes.resolve(e.getName()));
        }
    }

    static void write(InputStream in, Path target) throws IOException {
        Files.createDirectories(target.getParent());
        Files.copy(new FilterInputStream(in) { @Override public void close() { } }, target,
                StandardCopyOption.REPLACE_EXISTING);
    }
}
