/*
 * Stand-in for the company file server: a small HTTP server on the port of upload.server in
 * upload.properties, startable by itself with its folder as the argument. At the path of
 * upload.server it takes the multipart post of upfile and uid, stores each non-empty file in its
 * folder as <fid>_<sn> and answers {"files":[{"fid":...,"sn":...}]}. Everywhere else it serves
 * the files of its folder by name, a stored one also as <fid>_<sn>.<extension>, so that
 * img.server and file.server links and recording addresses point at it.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.lang3.StringUtils;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileServer {

    private static final AtomicLong sn = new AtomicLong();

    public static HttpServer start(Path folder) throws IOException {
        URI upload = URI.create(PropertiesReader.getValue("upload", "upload.server"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", upload.getPort()), 0);
        server.createContext(upload.getPath(), exchange -> {
            List<Map<String, String>> files = Lists.newArrayList();
            try {
                for (FileItem item : new FileUpload(new DiskFileItemFactory()).parseRequest(request(exchange))) {
                    if (!item.isFormField() && item.getSize() > 0) {
                        String fid = UUID.randomUUID().toString().replace("-", "");
                        String fileSn = String.valueOf(sn.incrementAndGet());
                        Files.write(folder.resolve(fid + "_" + fileSn), item.get());
                        files.add(ImmutableMap.of("fid", fid, "sn", fileSn));
                    }
                }
            } catch (FileUploadException e) {
                TelephonyProvider.answer(exchange, 400, ImmutableMap.of("error", e.getMessage()));
                return;
            }
            TelephonyProvider.answer(exchange, 200, ImmutableMap.of("files", files));
        });
        server.createContext("/", exchange -> {
            String name = StringUtils.substringAfterLast(exchange.getRequestURI().getPath(), "/");
            Path file = folder.resolve(name);
            if (!Files.isRegularFile(file)) {
                file = folder.resolve(StringUtils.substringBeforeLast(name, "."));
            }
            if (Files.isRegularFile(file)) {
                TelephonyProvider.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                TelephonyProvider.send(exchange, 404, "text/plain", ("no file " + name).getBytes());
            }
        });
        server.start();
        return server;
    }

    private static RequestContext request(HttpExchange exchange) {
        return new RequestContext() {
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            public String getContentType() {
                return exchange.getRequestHeaders().getFirst("Content-Type");
            }

            public int getContentLength() {
                return -1;
            }

            public InputStream getInputStream() {
                return exchange.getRequestBody();
            }
        };
    }

    public static void main(String[] args) throws IOException {
        Path folder = args.length > 0 ? Paths.get(args[0]) : Files.createTempDirectory("files");
        Files.createDirectories(folder);
        System.out.println("file server stand-in listening on " + start(folder).getAddress() + ", folder " + folder);
    }
}
