/*
 * Keeps a list of package names in a local key-value store and reports the first of them that is
 * installed on the device. A single instance, built lazily by getInstance, loads the list once by
 * splitting a stored delimited string. savePackageNames replaces the in-memory list and rewrites
 * the stored string only when the contents change, and findInstalledPackage walks the current list
 * in order. The list field itself has no locking.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppPackageFilter {
    private static volatile AppPackageFilter instance;
    private List<String> packageNames;
    private LocalStore2 prefsStore = new LocalStore2(AppContextHolder2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public AppPackageFilter() {
        String string = prefsStore.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(string)) {
            // Arrays.asList gives a fixed-size list backed by the split array; when nothing is
            // stored, packageNames stays null, which the other methods treat like an empty list.
            packageNames = Arrays.asList(string.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static AppPackageFilter getInstance() {
        long startTime = System.currentTimeMillis();
        // Reads the volatile field once. The lock is taken only while no instance exists, and the
        // second null check inside it stops two threads from each building one.
        AppPackageFilter result = instance;
        if (result == null) {
            try {
                synchronized (AppPackageFilter.class) {
                    if (instance == null) {
                        instance = new AppPackageFilter();
                    }
                    result = instance;
                }
            } catch (Throwable e) {
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                throw e;
            }
        }
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Stores the given package names; returns true when they differ from the stored ones.
     */
    public boolean savePackageNames(List<String> list) {
        long startTime = System.currentTimeMillis();
        boolean same;
        int size;
        // A null list on either side counts as size 0, so null and empty compare as the same and
        // nothing is written.
        if (packageNames != null) {
            size = packageNames.size();
        } else {
            size = 0;
        }
        int size2;
        if (list != null) {
            size2 = list.size();
        } else {
            size2 = 0;
        }

        if (size == size2) {
            if (size > 0) {
                same = true;

                // Each stored name is searched for anywhere in the new list, so order is ignored:
                // stored [a, b] and new [b, a] count as the same. Duplicates are not counted, so
                // [a, a, b] and [a, b, b] also match.
                outer:
                for (String name : packageNames) {
                    Iterator it = list.iterator();

                    while (true) {
                        if (it.hasNext()) {
                            if (! ((String) it.next()).equals(name)) {
                                continue;
                            }

                            same = true;
                        } else {
                            // The iterator ran out without a match, so the lists differ and the
                            // outer loop stops at once.
                            same = false;
                        }

                        if (!same) {
                            break outer;
                        }
                        break;
                    }
                }
            } else {
                same = true;
            }
        } else {
            same = false;
        }

        // The new list is kept even when judged the same, so later lookups follow its order.
        packageNames = list;
        if (!same) {
            // Names are joined with the stored delimiter. A null list writes an empty string,
            // which the constructor later reads back as no list.
            StringBuffer stringBuffer = new StringBuffer();
            if (list != null) {
                for (String name : list) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                    stringBuffer.append(name);
                }
            }
            
            prefsStore.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
        }
        
        boolean changed = !same;
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return changed;
    }

    public String findInstalledPackage() {
        long startTime = System.currentTimeMillis();
        if (packageNames != null) {
            if (packageNames.size() > 0) {
                // The first installed name in list order wins; the result is null when the list is
                // null or empty, or when none of its names is installed.
                for (String packageName : packageNames) {
                    if (AppUtils3.isPackageInstalled(AppContextHolder2.getContext(), packageName)) {
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return packageName;
                    }

                }

long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return null;
            }

long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }

long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847474L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }
}
