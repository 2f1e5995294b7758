// Stand-in for Walle (not served): reads the channel that Walle's packer writes into the installed
// package, a JSON object under id 0x71777777 of the APK Signing Block ({"channel": "...", extras}).
package com.meituan.android.walle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    /**
     * The channel and extras of the installed package, or null when it carries none.
     */
    public static ChannelInfo getChannelInfo(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readChannelBlock(file);
            if (json == null) {
                return null;
            }
            HashMap<String, String> extras = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
            String channel = extras.remove("channel");
            return new ChannelInfo(channel, extras);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The end of the central directory, found backwards over a zip comment of up to 64 KiB.
        for (long eocd = length - 22; eocd >= 0 && eocd >= length - 22 - 0xffff; eocd--) {
            file.seek(eocd);
            if (Integer.reverseBytes(file.readInt()) != 0x06054b50) {
                continue;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            // The signing block ends right before the central directory: its size, then its magic.
            ByteBuffer footer = read(file, centralDir - 24, 24);
            if (footer == null || !"APK Sig Block 42".equals(new String(footer.array(), 8, 16, "US-ASCII"))) {
                return null;
            }
            long pos = centralDir - footer.getLong(0);
            while (pos + 12 <= centralDir - 24) {
                ByteBuffer pair = read(file, pos, 12);
                long size = pair.getLong(0);
                if (pair.getInt(8) == CHANNEL_BLOCK_ID) {
                    return new String(read(file, pos + 12, (int) size - 4).array(), "UTF-8");
                }
                pos += 8 + size;
            }
            return null;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long pos, int size) throws IOException {
        if (pos < 0) {
            return null;
        }
        byte[] bytes = new byte[size];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
