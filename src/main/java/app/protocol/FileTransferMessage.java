/*
 * Message describing a file transfer; its setters and getters pass through to the body, which
 * holds the direction, size, type, count and name, while the header keeps the BaseMessage2
 * defaults.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.file.Direction;
import com.dorratec.protocol.message.bl.file.FileTransferBody;
import com.dorratec.protocol.message.bl.file.FileTransferHeader;
import com.dorratec.protocol.message.bl.file.FileType;

public class FileTransferMessage extends BaseMessage2<FileTransferHeader, FileTransferBody> {

    public FileTransferMessage() {
        super(new FileTransferHeader(), new FileTransferBody());
    }

    public void setDirection(Direction direction) {
        getBody().setDirection(direction);
    }

    /**
     * Size and count are plain ints stored here without range checks.
     */
    public void setFileSize(int size) {
        getBody().setSize(size);
    }

    public void setFileType(FileType type) {
        getBody().setType(type);
    }

    public void setFileCount(int count) {
        getBody().setCount(count);
    }

    @Override
    public String getTag() {
        return "0x06|传输文件";
    }

    public String getFileName() {
        return getBody().getName();
    }

    public Direction getDirection() {
        return getBody().getDirection();
    }

    public int getFileSize() {
        return getBody().getSize();
    }

    public FileType getFileType() {
        return getBody().getType();
    }

    public int getFileCount() {
        return getBody().getCount();
    }

    /**
     * The name is passed to the body as given; this class does not check it for null or length.
     */
    public void setFileName(String name) {
        getBody().setName(name);
    }
}
