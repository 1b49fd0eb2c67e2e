package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.boxes.a_2;
import com.coremedia.iso.boxes.b_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

import parser.BoxParser;

/**
 * Contract for an MP4 sample entry that is both a box and a container of child boxes. It adds a
 * data reference index and parsing.
 */
public interface SampleEntry extends a_2, b_2 {
    @Override
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    List<a_2> getBoxes();

    <T extends a_2> List<T> getBoxes(Class<T> type);

    /**
     * When recursive is true, matching boxes nested below direct children are also returned.
     */
    @Override
    <T extends a_2> List<T> getBoxes(Class<T> type, boolean recursive);

    ByteBuffer getByteBuffer(long rangeStart, long size) throws IOException;

    int getDataReferenceIndex();

    long getOffset();

    @Override
    b_2 getParent();

    @Override
    long getSize();

    @Override
    String getType();

    /**
     * contentSize gives how many bytes of this entry remain to parse from the data source.
     */
    void parse(com.googlecode.mp4parser.a_2 dataSource, ByteBuffer byteBuffer, long contentSize, BoxParser boxParser);

    void setBoxes(List<a_2> boxes);

    void setDataReferenceIndex(int dataReferenceIndex);

    @Override
    void setParent(b_2 parent);

    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;
}
