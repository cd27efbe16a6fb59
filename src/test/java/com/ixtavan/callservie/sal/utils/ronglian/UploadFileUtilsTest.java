/*
 * Uploads files through UploadFileUtils with FileServer serving a temporary folder, and checks the
 * link that comes back. uploadRemoteFile is expected to fetch the remote file, upload it, delete
 * its temporary copy, and return a link under img.server for WAV or under file.server for MP3.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ixtavan.callservie.sal.enums.MIMEType;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.sun.net.httpserver.HttpServer;

import standin.FileServer;

public class UploadFileUtilsTest {

    static Path folder;
    static HttpServer fileServer;

    @BeforeClass
    public static void start() throws Exception {
        folder = Files.createTempDirectory("files");
        fileServer = FileServer.start(folder);
    }

    @AfterClass
    public static void stop() {
        fileServer.stop(0);
    }

    @Test
    public void uploadRemoteFileGivesALinkToTheSameBytes() throws Exception {
        byte[] recording = "RIFF recording".getBytes(StandardCharsets.UTF_8);
        Files.write(folder.resolve("R1.wav"), recording);
        String link = UploadFileUtils.uploadRemoteFile("http://127.0.0.1:18092/ivr_record/R1.wav", MIMEType.WAV);

        // The expected link is img.server followed by word characters, an underscore, digits and
        // ".wav".
        assertTrue(link, link.matches(PropertiesReader.getValue("upload", "img.server") + "\\w+_\\d+\\.wav"));
        // Fetching the link must give back the bytes written into the folder.
        assertArrayEquals(recording, IOUtils.toByteArray(new URL(link)));
        // The temporary copy, named after the remote file, must be gone once the upload returns.
        assertFalse(new File(UploadFileUtils.getTmpFileDirectory(), "R1.wav").exists());

        String mp3 = UploadFileUtils.uploadRemoteFile("http://127.0.0.1:18092/R1.wav", MIMEType.MP3);
        // MP3 goes to file.server rather than img.server, and the link keeps the ".mp3" extension.
        assertTrue(mp3, mp3.startsWith(PropertiesReader.getValue("upload", "file.server")) && mp3.endsWith(".mp3"));
    }

    @Test
    public void anAnswerWithNoFilesGivesNoLink() throws Exception {
        // An empty file is expected to draw an answer with no files, and then "" as the link
        // rather than an exception.
        assertEquals("", UploadFileUtils.upload(Files.createTempFile("empty", ".wav").toFile(), MIMEType.WAV));
    }
}
