/*
 * Something that can report its size and write itself to a byte channel.
 */
package io;

import java.nio.channels.WritableByteChannel;

public interface ChannelWritable {

    void writeTo(WritableByteChannel writableByteChannel);

    long getSize();
}
