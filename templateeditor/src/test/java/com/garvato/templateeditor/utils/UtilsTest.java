/*
 * Covers the editor's small helpers: JDK discovery and validation, copying over an existing file,
 * and message lookup with arguments and with an unknown key.
 */
package com.garvato.templateeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.templateeditor.i18n.Messages;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheRunningJdk() {
        // Made absolute because the list is searched for this exact string.
        String running = new File(System.getProperty("java.home")).getAbsolutePath();
        assertTrue(JDKFinder.searchForJDKPath().contains(running));
        assertTrue(EditorResourcesManager.getInstance().isValidJDK(running));
    }

    @Test
    public void aJdkFolderHoldsBinJavac() throws Exception {
        File jdk = this.folder.newFolder("jdk");
        // A folder without bin/javac and a null path are both rejected.
        assertFalse(EditorResourcesManager.getInstance().isValidJDK(jdk.getPath()));
        assertFalse(EditorResourcesManager.getInstance().isValidJDK(null));
        new File(jdk, "bin").mkdir();
        // An empty bin/javac file is enough, so only the file's existence is checked, not its
        // content.
        new File(jdk, "bin/javac").createNewFile();
        assertTrue(EditorResourcesManager.getInstance().isValidJDK(jdk.getPath()));
    }

    @Test
    public void copyFileReplacesTheTarget() throws Exception {
        File source = this.folder.newFile();
        File target = this.folder.newFile();
        Files.write(source.toPath(), "styles".getBytes());
        Files.write(target.toPath(), "old styles".getBytes());
        // The target is overwritten, not appended to: "old styles" becomes "styles".
        FileUtils.copyFile(source, target);
        assertEquals("styles", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void messagesTakeTheirArguments() {
        assertEquals("Template editor - Catalog", Messages.getString("Ui.Editor.title", "Catalog"));
        // An unknown key comes back wrapped in exclamation marks.
        assertEquals("!no.such.key!", Messages.getString("no.such.key"));
    }
}
