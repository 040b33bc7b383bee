package unnamed;

import java.io.File;

/** The check a kept or finished download must pass: checkFileExists throws when {@link #file} is not usable. */
public abstract class BaseFileTask {
    public File file;

    public abstract void checkFileExists() throws Exception;

    /** Whether a file that fails the check may still be used. */
    public abstract boolean isOptional() throws Exception;
}
