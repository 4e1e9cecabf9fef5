package com.dorratec.device.net.entities;

import com.dorratec.net.BaseEntity;

import java.util.List;

/**
 * One page of the gimbal's file listing (its HTTP server on the gimbal's Wi-Fi): the files, each
 * with its name and type.
 */
public class FileList extends BaseEntity {
    public List<ExFile> list;

    public List<ExFile> getList() {
        return list;
    }

    public static class ExFile {
        public String name;
        public String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
