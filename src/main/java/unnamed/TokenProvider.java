/*
 * Looks up a string token tied to a caller-supplied param. fromClipboard reads the first clipboard
 * item and fromProvider reads the first row of a content provider query. Each splits that text
 * into exactly two parts and returns the second part when the first equals param, otherwise an
 * empty string. getToken keeps one process-wide cache: its first call searches an external file
 * for param followed by the separator, and if that fails it takes DeviceInfo4.getSecureId and
 * appends it to the file under param. Once the cache is non-null, later calls return it whatever
 * param they pass.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenProvider {
    /**
     * volatile so the unsynchronized null check in getToken sees a value written inside the
     * synchronized block by another thread. It holds a single token for the process, not one per
     * param.
     */
    private static volatile String cachedToken;
    /**
     * The same separator builds the search pattern, splits the matched text and joins param to
     * token when appending, so reads and writes share one format. Both Pattern.compile and
     * String.split treat it as a regular expression.
     */
    private final static String tokenSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns an empty string, never null, when the clipboard service is missing or empty, the
     * first item has no text, or the text does not split into exactly two parts with the first
     * equal to param. For example, parts [param, tok] give tok, while [other, tok] or three parts
     * give an empty string.
     */
    public static String fromClipboard(Context context, String param) {
        String validToken = "";
        long methodStartTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence clipContent = clipData.getItemAt(0).getText();
                if (clipContent != null) {
                    // String.split drops trailing empty strings, so text ending right after the
                    // separator yields one part and fails the length check.
                    String[] clipContents = clipContent.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (clipContents != null && clipContents.length == 2) {
                        String clipboardParam = clipContents[0];
                        if (!TextUtils.isEmpty(clipboardParam) && clipboardParam.equals(param)) {
                            validToken = clipContents[1];
                            long duration = System.currentTimeMillis() - methodStartTime;
                            if (duration > 1708589847971L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return validToken;
                        }
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1708589847971L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return validToken;
    }

    /**
     * Queries the URI with no projection or selection and reads only the first row. A missing
     * column makes getColumnIndexOrThrow throw, and a null value makes split throw. Either
     * exception is caught and printed, leaving the empty-string result.
     */
    public static String fromProvider(Context context, String param) {
        String validToken = "";
        long methodStartTime = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        Uri CONTENT_URI = Uri.withAppendedPath(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), "");
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String memoryString = cursor.getString(columnIndex);
                String[] memoryStringArray = memoryString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (memoryStringArray != null && memoryStringArray.length == 2) {
                    String findParam = memoryStringArray[0];
                    if (!TextUtils.isEmpty(findParam) && findParam.equals(param)) {
                        validToken = memoryStringArray[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception, so the cursor is closed even when
            // parsing fails.
            if (cursor != null) {
                cursor.close();
            }
            long duration = System.currentTimeMillis() - methodStartTime;
            if (duration > 1708589847971L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return validToken;
    }

    /**
     * Uses double-checked locking: only the first caller to find the cache null reads the file,
     * and param matters only on that call. A Throwable is rethrown unchanged and leaves the cache
     * as it was.
     */
    public static String getToken(Context context, String param) {
        long methodStartTime = System.currentTimeMillis();
        if (cachedToken == null) {
            try {
                synchronized (TokenProvider.class) {
                    if (cachedToken == null) {
                        final String paramAndSeparator = param + TokenProvider.tokenSeparator;
                        String fileContent = FileUtils3.readExternalFileText(context, storageKey);
                        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAndSeparator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // find takes the first match in the file, so if several lines hold the
                        // same param, the earliest written wins.
                        Matcher matcher = pattern.matcher(fileContent);
                        if (matcher.find()) {
                            String find = matcher.group();
                            if (!TextUtils.isEmpty(find)) {
                                // Newlines are removed before splitting so none ends up in the
                                // token. Only the element after the first separator is kept, so
                                // any later parts are ignored.
                                find = find.replace("\n", "");
                                String[] findArray = find.split(TokenProvider.tokenSeparator);
                                if (findArray.length >= 2) {
                                    cachedToken = findArray[1];
                                }
                            }
                        }
                        // Reached both when nothing matched and when the match gave an empty
                        // token. A null secure id leaves the cache null, so the next call searches
                        // again. An empty id is cached but not written.
                        if (TextUtils.isEmpty(cachedToken)) {
                            cachedToken = DeviceInfo4.getSecureId(context);
                            if (!TextUtils.isEmpty(cachedToken)) {
                                // Appends param, separator and token in the same shape the pattern
                                // above searches for, so later processes find this value instead
                                // of fetching the id again.
                                FileUtils3.appendToExternalFile(context, storageKey, param + TokenProvider.tokenSeparator + cachedToken, "\n");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1708589847971L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1708589847971L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedToken;
    }
}
