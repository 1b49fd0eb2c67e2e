/*
 * Describes a sample entry in an ISO/MP4 box tree as something that is both a Box and a Container
 * of child boxes. Besides the box and container calls, it adds a data reference index, byte-range
 * access, parsing from a DataSource with a BoxParser, and writing of the child boxes to a channel.
 */
package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public interface SampleEntry extends Box, Container {
    @Override
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    List<Box> getBoxes();

    <T extends Box> List<T> getBoxes(Class<T> type);

    @Override
    <T extends Box> List<T> getBoxes(Class<T> type, boolean recursive);

    /**
     * Reads size bytes starting at rangeStart, in offsets defined by the implementing class.
     */
    ByteBuffer getByteBuffer(long rangeStart, long size) throws IOException;

    int getDataReferenceIndex();

    long getOffset();

    @Override
    Container getParent();

    @Override
    long getSize();

    @Override
    String getType();

    /**
     * contentSize bounds how much of the dataSource belongs to this entry. The boxParser is passed
     * in so that child boxes can be parsed too.
     */
    void parse(DataSource dataSource, ByteBuffer byteBuffer, long contentSize, BoxParser boxParser);

    void setBoxes(List<Box> boxes);

    void setDataReferenceIndex(int dataReferenceIndex);

    @Override
    void setParent(Container parent);

    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;
}
