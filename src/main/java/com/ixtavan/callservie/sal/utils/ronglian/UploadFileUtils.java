/*
 * Uploads a local or remote file to an upload server and returns the URL from which the stored
 * file can be fetched. A remote file is first copied into a temp directory under the last segment
 * of its URL. upload then posts it as the multipart field upfile with a uid parameter, parses the
 * JSON reply with Gson and builds the link from the first returned file's fid and sn. Server
 * addresses and the temp directory come from the upload properties read through PropertiesReader.
 * upload always deletes the local file afterwards and reports any failure as an empty string.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

import com.ixtavan.callservie.sal.dto.upload.UploadResult;
import com.ixtavan.callservie.sal.enums.MIMEType;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.ixtavan.commons.lang.utils.http.HttpClientUtils;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 音频上传
 */
public class UploadFileUtils {

    private static final Logger log = LoggerFactory.getLogger(UploadFileUtils.class);

    /**
     * 将远程文件上传
     * 
     * @param url 远程url
     * @param fileType 文件类型
     * @return
     * @throws IOException
     */
    public static String uploadRemoteFile(String url, MIMEType fileType) throws IOException {
        // Download errors propagate as IOException; the temp copy is removed by upload once the
        // upload has run.
        File file = copyUrlToFile(url);
        return upload(file, fileType);
    }

    /**
     * 文件上传
     * 
     * @param file 上传文件
     * @param fileType 音频格式
     * @return
     */
    public static String upload(File file, MIMEType fileType) {
        // Stays "" unless every step succeeds, so callers check for an empty result rather than
        // catch exceptions.
        String fileUrl = "";
        try {
            // uploadServer 音频上传地址，fileServer 音频访问地址
            Map<String, File> files = Maps.newHashMap();
            Map<String, String> params = Maps.newHashMap();
            files.put("upfile", file);
            String url = getUploadServer();
            String uid = "org_1";
            params.put("uid", uid);
            // The file goes out as the multipart part upfile, with uid as a plain form field.
            String response = HttpClientUtils.doPost(url, params, files);
            UploadResult uploadResult = parseResponse(response);
            UploadResult.UploadFile uploadFile = null;
            if (uploadResult != null) {
                List<UploadResult.UploadFile> fs = uploadResult.getFiles();
                if (fs != null && !fs.isEmpty()) {
                    // Only the first file in the reply is used.
                    uploadFile = uploadResult.getFiles().get(0);
                }
            }
            // When the reply has no files, uploadFile is null and the URL build throws, which the
            // catch turns into the empty result.
            fileUrl = buildUploadFileUrl(uploadFile, fileType);
        } catch (Exception e) {
            log.error("upload or down audio file failed, e:{}", ExceptionUtils.getStackTrace(e));
        } finally {
            // Runs after success and failure alike, so the file passed in is gone when upload
            // returns.
            file.delete();
        }
        return fileUrl;
    }

    /**
     * 获取上传地址
     * 
     * @return
     */
    private static String getUploadServer() {
        return PropertiesReader.getValue("upload", "upload.server");
    }

    /**
     * 解析返回结果
     * 
     * @param response
     * @return
     */
    private static UploadResult parseResponse(String response) {
        Gson gson = new Gson();
        UploadResult uploadResult = gson.fromJson(response, UploadResult.class);
        log.info("parseResponse - response:{}, uploadResult:{}", response, uploadResult);
        return uploadResult;
    }

    /**
     * 构建上传返回的音频链接
     * 
     * @param uploadFile
     * @param fileType
     * @return
     */
    private static String buildUploadFileUrl(UploadResult.UploadFile uploadFile, MIMEType fileType) {
        StringBuilder sb = null;
        // MP3 links use the file server; every other type uses the image server.
        if (fileType == MIMEType.MP3) {
            sb = new StringBuilder(getFileServer());
        } else {
            sb = new StringBuilder(getImgServer());
        }
        // The link is the server address followed by fid, "_", sn, "." and the type's extension.
        sb.append(uploadFile.getFid()).append("_").append(uploadFile.getSn()).append(".")
                .append(fileType.getExtension());
        return sb.toString();
    }

    /**
     * 获取图片服务器地址
     * 
     * @return
     */
    private static String getImgServer() {
        return PropertiesReader.getValue("upload", "img.server");
    }

    /**
     * 获取音频文件服务器地址
     * 
     * @return
     */
    private static String getFileServer() {
        return PropertiesReader.getValue("upload", "file.server");
    }

    /**
     * 获取tmp路径
     * 
     * @return
     */
    public static String getTmpFileDirectory() {
        return PropertiesReader.getValue("upload", "upload.defult.tmpdir");
    }

    /**
     * copyUrlToFile 将远程链接拷贝到本地
     * 
     * @param remoteUrl
     * @return
     * @throws IOException
     */
    public static File copyUrlToFile(String remoteUrl) throws IOException {
        URL url = new URL(remoteUrl);
        // 复制到文件
        File destFile = new File(getTmpFileDirectory(), getFileName(remoteUrl));
        FileUtils.copyURLToFile(url, destFile);
        return destFile;
    }

    public static void main(String[] args) throws URISyntaxException, IOException {
        // Manual run: downloads one sample recording to a local path and uploads it as WAV.
        String address =
                "http://records.example/ivr_record/4000000000/20161229/R00000000_20161229143822.wav";

        URL url = new URL(address);
        // 复制到文件
        File destination = new File("/Users/devuser/Desktop/" + getFileName(address));
        FileUtils.copyURLToFile(url, destination);
        upload(destination, MIMEType.WAV);
    }

    static String getFileName(String url) {
        String fileName = "";
        if (StringUtils.isNotBlank(url) && url.contains("/")) {
            int lastIndex = url.lastIndexOf("/");
            fileName = url.substring(lastIndex + 1);
        }
        return fileName;
    }
}
