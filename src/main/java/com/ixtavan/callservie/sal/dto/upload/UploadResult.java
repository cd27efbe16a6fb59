/*
 * Holds the file server's upload answer: a list of uploaded files, each with its fid and sn.
 */
package com.ixtavan.callservie.sal.dto.upload;

import java.util.List;

import lombok.Data;

/**
 * 文件服务器上传返回: {"files":[{"fid":...,"sn":...}]}
 */
@Data
public class UploadResult {
    private List<UploadFile> files;

    @Data
    public static class UploadFile {
        private String fid;
        private String sn;
    }
}
