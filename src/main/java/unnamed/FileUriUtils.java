package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Fileuri
 */
public class FileUriUtils {
    private FileUriUtils() {
    }

    /**
     * 部分特殊类型的 activity 启动调用 setDataAndType 方法时，需要根据Android版本对 setDataAndType 相关 flags 做特殊处理
     */
    public static void setDataAndTypeWithFlags(Intent intent, String type, Uri uri, boolean write) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (write) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 获取文件的 Uri，如果是 Android 7.0 以上的设备，则会使用 androidx.core.content.FileProvider 来获取
     *
     * @param context context.
     * @param file    file.
     * @return Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 授予对intent赋予特殊flag
     *
     * @param intent intent.
     * @param write  write.
     */
    public static void addGrantFlags(Intent intent, boolean write) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (write) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 为指定的intent赋予dataAndType
     *
     * @param context context.
     * @param intent  intent.
     * @param type    type.
     * @param file    file.
     * @param write   write.
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean write) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = getFileProviderUri(context, file);
            intent.setDataAndType(contentUri, type);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (write) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 通过FileProvider获取Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return 文件的{@link Uri}
     */
    public static Uri getFileProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 创建文件
     *
     * @param filePath file path
     * @param fileName file name
     */
    public static File createFile(String filePath, String fileName) {
        File file = new File(filePath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
