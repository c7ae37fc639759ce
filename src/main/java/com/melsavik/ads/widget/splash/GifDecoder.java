package com.melsavik.ads.widget.splash;

import android.graphics.Bitmap;

import com.melsavik.ads.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a whole GIF (87a or 89a) into full-size frames, each drawn over the one before as its
 * disposal method says, and hands them out in a loop.
 */
class GifDecoder {
  /** A frame that gives no delay shows this long (ms). */
  private static final int DEFAULT_DELAY = 100;

  final int width;
  final int height;
  private final List<Frame> frames = new ArrayList<Frame>();
  private int next;
  private final byte[] data;
  private int pos;

  GifDecoder(final InputStream in) throws IOException {
    data = StreamUtils.readBytes(in);
    // 13 bytes covers the header and the screen descriptor read next. Only "GIF" is checked, not
    // the version.
    if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
      throw new IOException("not a GIF");
    }
    pos = 6;
    // All GIF numbers are two bytes, low byte first.
    width = u16();
    height = u16();
    final int flags = u8();
    pos += 2; // background colour and aspect ratio
    // Flag bit 7 marks a global table; the low 3 bits give its size.
    final int[] global = (flags & 0x80) != 0 ? colorTable(flags) : null;
    // The picture so far, carried from frame to frame. 0 is transparent.
    int[] canvas = new int[width * height];
    int delay = 0, transparent = -1, dispose = 0;
    while (pos < data.length) {
      final int block = u8();
      if (block == 0x3B) { // trailer
        break;
      } else if (block == 0x21) { // extension: of them only the graphic control is read
        if (u8() == 0xF9) {
          pos++; // its size, 4
          final int packed = u8();
          // GIF gives hundredths of a second: 5 becomes 50 ms.
          delay = u16() * 10;
          final int index = u8();
          // Bit 0 says whether index is a transparent colour. Those pixels keep what is below.
          transparent = (packed & 1) != 0 ? index : -1;
          // Bits 2 to 4 give the disposal: 2 clears the frame's area, 3 restores the canvas.
          dispose = (packed >> 2) & 7;
        }
        // Reads any remaining sub-blocks. After the graphic control's 4 bytes only its 0
        // terminator is left.
        subBlocks();
      } else if (block == 0x2C) { // image
        final int x = u16(), y = u16(), w = u16(), h = u16(), f = u8();
        // A local table applies to this image only.
        final int[] colors = (f & 0x80) != 0 ? colorTable(f) : global;
        final byte[] pixels = lzw(w * h);
        // Disposal 3 needs the canvas as it was before this frame, so it is copied before drawing.
        final int[] before = dispose == 3 ? canvas.clone() : null;
        for (int row = 0; row < h; row++) {
          final int line = y + ((f & 0x40) != 0 ? interlacedLine(row, h) : row);
          for (int col = 0; col < w && line < height; col++) {
            final int index = pixels[row * w + col] & 0xFF;
            // Pixels outside the logical screen are dropped.
            if (index != transparent && x + col < width) {
              canvas[line * width + x + col] = colors[index];
            }
          }
        }
        // The bitmap copies canvas, so later changes to canvas leave this frame as it is.
        frames.add(new Frame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888),
            delay > 0 ? delay : DEFAULT_DELAY));
        if (dispose == 2) { // back to transparent
          // Clears only this frame's rectangle, clipped to the screen.
          for (int row = y; row < Math.min(y + h, height); row++) {
            for (int col = x; col < Math.min(x + w, width); col++) {
              canvas[row * width + col] = 0;
            }
          }
        } else if (dispose == 3) { // back to the frame before
          canvas = before;
        }
        // A graphic control applies to the next image only.
        delay = 0;
        transparent = -1;
        dispose = 0;
      } else {
        throw new IOException("bad GIF block " + block);
      }
    }
    if (frames.isEmpty()) {
      throw new IOException("GIF without frames");
    }
  }

  /** The next frame, back to the first after the last. */
  synchronized Frame nextFrame() {
    final Frame frame = frames.get(next);
    // Wraps: with 3 frames the order is 0, 1, 2, 0, and so on.
    next = (next + 1) % frames.size();
    return frame;
  }

  private int u8() {
    return data[pos++] & 0xFF;
  }

  private int u16() {
    return u8() | (u8() << 8);
  }

  private int[] colorTable(final int flags) {
    // 2 << n entries: low bits 7 give 256, 0 give 2. Each RGB triple becomes opaque ARGB.
    final int[] colors = new int[2 << (flags & 7)];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = 0xFF000000 | (u8() << 16) | (u8() << 8) | u8();
    }
    return colors;
  }

  /** The data sub-blocks that follow, joined. */
  private byte[] subBlocks() {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Each sub-block is a length byte and then that many bytes. Length 0 ends them.
    for (int size; (size = u8()) != 0; pos += size) {
      out.write(data, pos, size);
    }
    return out.toByteArray();
  }

  /** Rows of an interlaced image come in four passes: every 8th from 0, from 4, every 4th from 2, every 2nd from 1. */
  private static int interlacedLine(int row, final int h) {
    final int[] start = {0, 4, 2, 1}, step = {8, 8, 4, 2};
    for (int pass = 0; pass < 4; pass++) {
      final int rows = (h - start[pass] + step[pass] - 1) / step[pass];
      if (row < rows) {
        return start[pass] + row * step[pass];
      }
      row -= rows;
    }
    // Only reached when row >= h.
    return row;
  }

  /** The colour indexes of an image: variable-length LZW codes, read from the low bit up. */
  private byte[] lzw(final int count) {
    // The minimum code size; codes start one bit wider.
    final int minSize = u8();
    final byte[] in = subBlocks();
    final byte[] out = new byte[count];
    // clear resets the table, and end stops the image.
    final int clear = 1 << minSize, end = clear + 1;
    // Codes are at most 12 bits, so there are at most 4096 table entries.
    final int[] prefix = new int[4096];
    final byte[] suffix = new byte[4096];
    // One entry's string, plus one colour for the code being defined.
    final byte[] stack = new byte[4097];
    for (int i = 0; i < clear; i++) {
      suffix[i] = (byte) i;
    }
    int size = minSize + 1, avail = clear + 2, old = -1, first = 0, n = 0;
    // Stops at count pixels or when the bits run out. Pixels not reached stay index 0.
    for (int bit = 0; n < count && bit + size <= in.length * 8;) {
      int code = 0;
      for (int i = 0; i < size; i++, bit++) {
        code |= ((in[bit >> 3] >> (bit & 7)) & 1) << i;
      }
      if (code == clear) {
        size = minSize + 1;
        avail = clear + 2;
        old = -1;
        continue;
      }
      if (code == end) {
        break;
      }
      // The first code after a clear is a single colour and adds nothing to the table.
      if (old == -1) {
        out[n++] = suffix[code];
        old = first = code;
        continue;
      }
      final int read = code;
      int top = 0;
      if (code >= avail) { // the code being defined: the last string and its first colour
        stack[top++] = (byte) first;
        code = old;
      }
      // Walks the string back to its root colour. Colours come out last first, so they are
      // stacked.
      while (code >= clear) {
        stack[top++] = suffix[code];
        code = prefix[code];
      }
      first = suffix[code] & 0xFF;
      stack[top++] = (byte) first;
      // A full table stops growing, and codes keep their size until a clear.
      if (avail < 4096) {
        prefix[avail] = old;
        suffix[avail] = (byte) first;
        // Widens when the next code no longer fits. With minSize 2, size 3 becomes 4 once avail
        // reaches 8.
        if (++avail == 1 << size && size < 12) {
          size++;
        }
      }
      old = read;
      // Unstacks in order. Colours beyond count are dropped.
      while (top > 0 && n < count) {
        out[n++] = stack[--top];
      }
    }
    return out;
  }
}
