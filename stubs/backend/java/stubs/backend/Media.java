// Stand-in for the operator's backend, not the real service: the media it hands out, all made in
// code: HLS playlists, MPEG-TS segments (a PAT and a PMT), solid-colour PNG images and the APK body.
package stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

final class Media {

    static final int SEGMENT_SECONDS = 6;
    static final int LIVE_WINDOW = 3;
    static final int VOD_SEGMENTS = 10;

    private Media() {
    }

    /** A live playlist: no end tag, the media sequence follows the clock. */
    static String livePlaylist(long now) {
        long first = now / SEGMENT_SECONDS - LIVE_WINDOW;
        StringBuilder b = header(first);
        for (long seq = first; seq < first + LIVE_WINDOW; seq++) {
            b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append("seg/").append(seq).append(".ts\n");
        }
        return b.toString();
    }

    /** A finished playlist (archive or film), with the end tag. */
    static String vodPlaylist() {
        StringBuilder b = header(0).append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < VOD_SEGMENTS; i++) {
            b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(i).append(".ts\n");
        }
        return b.append("#EXT-X-ENDLIST\n").toString();
    }

    private static StringBuilder header(long sequence) {
        return new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
    }

    /** Two 188-byte transport packets: a PAT naming program 1 at PID 0x1000 and its PMT with one H.264 stream. */
    static byte[] tsSegment() {
        byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
            0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
            (byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        byte[] out = new byte[376];
        packet(out, 0, 0x0000, pat);
        packet(out, 188, 0x1000, pmt);
        return out;
    }

    private static void packet(byte[] out, int at, int pid, byte[] section) {
        Arrays.fill(out, at, at + 188, (byte) 0xFF);
        out[at] = 0x47;
        out[at + 1] = (byte) (0x40 | (pid >> 8));
        out[at + 2] = (byte) pid;
        out[at + 3] = 0x10;
        out[at + 4] = 0x00;
        System.arraycopy(section, 0, out, at + 5, section.length);
        int crc = crc32Mpeg(section);
        for (int i = 0; i < 4; i++) {
            out[at + 5 + section.length + i] = (byte) (crc >>> (24 - 8 * i));
        }
    }

    private static int crc32Mpeg(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /** A 64x64 PNG of one colour taken from the path, so each image looks different. */
    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65535f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Writes exactly size bytes: a zip local-file-header signature, then filler. */
    static void writeApk(OutputStream out, long size) throws IOException {
        byte[] chunk = new byte[8192];
        Arrays.fill(chunk, (byte) 'A');
        byte[] head = "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, chunk, 0, head.length);
        for (long left = size; left > 0; left -= chunk.length) {
            out.write(chunk, 0, (int) Math.min(left, chunk.length));
            if (left == size) {
                Arrays.fill(chunk, 0, head.length, (byte) 'A');
            }
        }
    }
}
