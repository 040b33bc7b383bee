/*
 * Checks the task's file with AppUtils2.isPackageArchiveValid and throws FileNotFoundException
 * when that check fails. The task reports itself as not optional, so a failed check is not
 * skipped.
 */
package unnamed;

import java.io.FileNotFoundException;

/**
 * 文件校验任务类。
 * <p>
 * 继承自基础文件任务类，用于校验指定路径下的文件是否有效，
 * 校验不通过时抛出异常，用于后续的任务处理流程控制。
 */
public class FileExistenceTask extends BaseFileTask {

    @Override
    public void checkFileExists() throws Exception {
        if (!AppUtils2.isPackageArchiveValid(AppHelper.getApplication(), file.getAbsolutePath()))
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isOptional() throws Exception {
        return false;
    }
}
