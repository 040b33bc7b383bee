package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Compress and Uncompress
 */
public class CompressUtils {

    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 压缩数据
     *
     * @param str 压缩的字符串
     */
    public static byte[] compress(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ZipOutputStream zos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            ZipEntry anEntry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zos.putNextEntry(anEntry);
            byte[] bytes = str.getBytes(charset);
            zos.write(bytes);
            zos.closeEntry();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // the zip stream must be closed first so the archive is complete
        return baos.toByteArray();
    }

    /**
     * 解压缩
     *
     * @param compressed 解压缩的数据
     */
    public static String decompress(byte[] compressed) {
        if (compressed == null) {
            return null;
        }

        ZipInputStream zis = null;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais = null;

        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(compressed);
            zis = new ZipInputStream(bais);

            zis.getNextEntry();
            int n;
            byte[] buffers = new byte[1024];
            while ((n = zis.read(buffers)) != -1) {
                baos.write(buffers, 0, n);
            }
            return baos.toString(charset);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Inflate for zip
     *
     * @param data      the data to be inflated.
     * @param expect    unused.
     * @param noWrap    no the zlib wrapper or not.
     * @return inflate result, return null if an error occurred.
     */
    public static String inflate(byte[] data, int expect, boolean noWrap) {
        if (data == null) {
            return null;
        }
        try {
            Inflater decompresser = new Inflater(noWrap);
            decompresser.setInput(data);
            // Buffer for each inflate pass; passes go on until the stream ends
            byte[] buffer = new byte[2955];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buffer);
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                baos.write(buffer, 0, count);
            }
            decompresser.end();

            // 从buffer中生成字符串
            return new String(baos.toByteArray(), charset);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deflate zip
     *
     * @param data     The String to be compressed.
     * @param level    0-9, highest compression level with maximum compression.
     *                 use {@link Deflater#NO_COMPRESSION} to disable compression completely
     * @param noWrap   no the zlib wrapper or not.
     * @return deflate data, return null if an error occurred.
     */
    public static byte[] deflate(String data, int level, boolean noWrap) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            byte[] inputStr = data.getBytes(charset);
            byte[] compressedData = new byte[inputStr.length + 10 + Double.valueOf(Math.ceil(inputStr.length * 0.25f)).intValue()];
            // 压缩
            Deflater deflator = new Deflater(level, noWrap);
            deflator.setInput(data.getBytes(charset));
            deflator.finish();
            int compressedDataLength = deflator.deflate(compressedData);
            deflator.end();


            return Arrays.copyOf(compressedData, compressedDataLength);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
