package com.dranorio.jiangxiplay;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Host side: stands in, under Robolectric, for android-gif-drawable's native decoder (GifInfoHandle), whose .so
 * can't load on the JVM. It knows the picture's size from the GIF header and renders no frames.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int width;
    private int height;

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Reads the size from the header; the descriptor stays open (closing one here needs java.io opened to Robolectric). */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        new FileInputStream(afd.getFileDescriptor()).getChannel().read(header, afd.getStartOffset());
        width = header.getShort(6) & 0xffff;
        height = header.getShort(8) & 0xffff;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected long renderFrame(Bitmap frame) {
        return -1;
    }
}
