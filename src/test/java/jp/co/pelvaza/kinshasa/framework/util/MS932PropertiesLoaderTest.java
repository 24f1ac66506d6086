/*
 * Checks that the default properties loader turns a dotted name into a path under the given class
 * loader and reads the file as MS932. It returns null when no such file exists. The file is
 * written as MS932 bytes into a temporary folder, so the test only passes if the loader decodes
 * with the same charset.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import jp.co.pelvaza.kinshasa.framework.Injector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The default properties loader reads MS932 files by their dotted name.
 */
public class MS932PropertiesLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsMs932ByDottedNameAndAnswersNullWhenAbsent() throws Exception {
        File dir = folder.newFolder("app");
        // Written as MS932 bytes; the expected value is compared below as a Java string.
        Files.write(new File(dir, "text.properties").toPath(), "greeting=こんにちは①\n".getBytes("MS932"));
        // A null parent keeps the test class path out. Only files under the temporary folder can
        // be found.
        ClassLoader loader = new URLClassLoader(new URL[] {folder.getRoot().toURI().toURL()}, null);
        PropertiesLoaderFactory.PropertiesLoader ms932 =
                Injector.getInstance(PropertiesLoaderFactory.class).getDefault();

        // "app.text" is looked up as app/text.properties below the folder root, where the file was
        // written.
        Properties p = ms932.load("app.text", loader);

        assertEquals("こんにちは①", p.getProperty("greeting"));
        // A missing file gives null rather than an exception.
        assertNull(ms932.load("app.absent", loader));
    }
}
