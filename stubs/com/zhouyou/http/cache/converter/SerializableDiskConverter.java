// Stand-in for RxEasyHttp's SerializableDiskConverter (library not served): Java serialization.
package com.zhouyou.http.cache.converter;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializableDiskConverter implements IDiskConverter {
    @Override
    public Object load(InputStream source) throws Exception {
        // Failures propagate here, while RxEasyHttp's converter catches them, returns null and
        // closes the stream.
        return new ObjectInputStream(source).readObject();
    }

    @Override
    public void writer(OutputStream sink, Object data) throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(sink);
        out.writeObject(data);
        out.flush();
    }
}
