// Stand-in for the backend (test only): writes the small PNG pictures the stand-in server
// serves for adverts, news, menu icons and avatars when stubs/server/data/img has no such file.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Builds a PNG in memory: 8-bit RGB rows with filter none, deflated, written as the signature,
 * IHDR, IDAT and IEND chunks, each with a big-endian length and a CRC-32 over its type and data;
 * the frame colour comes from the name's hash, and the inner panel is that colour averaged with
 * white.
 */
final class Png {

	private Png() {
	}

	/** A w*h picture: a frame in a colour taken from the name, a lighter panel inside it. */
	static byte[] picture(String name, int w, int h) {
		int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
		int light = blend(rgb, 0xFFFFFF);
		int border = Math.max(2, Math.min(w, h) / 8);
		byte[] raw = new byte[h * (1 + 3 * w)];
		int i = 0;
		for (int y = 0; y < h; y++) {
			raw[i++] = 0; // filter: none
			for (int x = 0; x < w; x++) {
				boolean inner = x >= border && y >= border && x < w - border && y < h - border;
				int c = inner ? light : rgb;
				raw[i++] = (byte) (c >> 16);
				raw[i++] = (byte) (c >> 8);
				raw[i++] = (byte) c;
			}
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			writeInt(ihdr, w);
			writeInt(ihdr, h);
			ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8 bit, RGB
			chunk(out, "IHDR", ihdr.toByteArray());
			ByteArrayOutputStream idat = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
				z.write(raw);
			}
			chunk(out, "IDAT", idat.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int blend(int a, int b) {
		int r = (((a >> 16) & 0xFF) + ((b >> 16) & 0xFF)) / 2;
		int g = (((a >> 8) & 0xFF) + ((b >> 8) & 0xFF)) / 2;
		int bl = ((a & 0xFF) + (b & 0xFF)) / 2;
		return (r << 16) | (g << 8) | bl;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
