/*
 * Round-trips an open-file request through FileTransferMessage. The direction, file type, name and
 * a file count of -1 must all survive toBytes and parse. Reading back -1 shows the count is
 * encoded and decoded as a signed value.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorratec.protocol.message.bl.file.Direction;
import com.dorratec.protocol.message.bl.file.FileType;

import org.junit.Test;

public class FileTransferMessageTest {

    @Test
    public void openFileRequestRoundTripsWithItsNegativeIndex() {
        FileTransferMessage sent = new FileTransferMessage();
        sent.setDirection(Direction.RECV);
        sent.setFileCount(-1);
        sent.setFileType(FileType.MODULES);
        sent.setFileName("modules.json");

        FileTransferMessage read = new FileTransferMessage();
        assertTrue(read.parse(sent.toBytes()));
        assertEquals(Direction.RECV, read.getDirection());
        assertEquals(-1, read.getFileCount());
        assertEquals(FileType.MODULES, read.getFileType());
        assertEquals("modules.json", read.getFileName());
    }
}
