/*
 * Keeps one process-wide list of three check items and decides, from an Activity, whether to show
 * a CheckStandardDialog listing them. Callers mark items done by parent id through markItemDone,
 * and isItemDone and allItemsDone read the same list through the lazily created singleton.
 * checkStandards must be called repeatedly: the first enabled call records a start time, and a
 * later call made more than 20 seconds after it shows the dialog at most once, persisting that
 * fact through LocalStore2. Every method measures its own wall-clock duration and prints only when
 * that duration exceeds a fixed threshold; no returned value depends on it.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile StandardManager instance;

    /**
     * Holds SystemClock.elapsedRealtime of the first enabled checkStandards call; -1, or any value
     * <= 0, means it has not been recorded yet.
     */
    private long startTime = -1;

    /**
     * Set once the dialog has been shown, or has been found marked shown in storage; after that,
     * checkStandards returns early for the rest of the process.
     */
    private boolean dialogShown = false;

    /**
     * Built once in the constructor; every static helper walks this list on the singleton.
     */
    private List<StandardItem> items ;

    /**
     * 检查条目
     */
    private StandardManager() {
        // The parent ids are the ItemState values 0, 1 and 2, and every item starts not done, so
        // allItemsDone stays false until markItemDone has been called with each of those three
        // ids.
        items = new ArrayList<>();
        items.add(new StandardItem(1,ItemState.NONE, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), false));
        items.add(new StandardItem(2,ItemState.PASSED, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), false));
        items.add(new StandardItem(3,ItemState.FAILED, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), false));
    }

    /**
     * 通过条目在弹框展示信息
     */
    public static String describeItems() {

        long st = System.currentTimeMillis();

        StandardManager instance = StandardManager.getInstance();

        StringBuffer sb = new StringBuffer();

        // A separator goes before every item but the first, so three items give two newlines and
        // no trailing one.
        int count = 0;
        for (StandardItem item : instance.items) {
            if (count != 0) {
                sb.append("\n");
            }
            count++;
            sb.append(item.toString());
        }

        String str = sb.toString();

        long et = System.currentTimeMillis();

        long gv1 = et - st;


        
        // The print runs only when elapsed milliseconds exceed the fixed threshold; the returned
        // string is the same either way.
        if (gv1 > 1708589847554L) {
            System.out.println(gv1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return str;
    }

    /**
     * 根据父id判断条目是否已完成，找不到时返回true
     */
    public static boolean isItemDone(int parentId) {
        // Returns the done flag of the first item whose parent id matches; an unknown id such as 7
        // falls through the loop and yields true.
        long st = System.currentTimeMillis();
        StandardManager instance = StandardManager.getInstance();
        for (StandardItem item : instance.items) {
            if (StandardItem.getParentId(item) == parentId) {
                boolean done = StandardItem.isDone(item);
                long et = System.currentTimeMillis();

                long gv = et - st;


                
                if (gv > 1708589847554L) {
                    System.out.println(gv
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return done;
            }
        }

        long et1 = System.currentTimeMillis();

        long gv1 = et1 - st;


        
        if (gv1 > 1708589847554L) {
            System.out.println(gv1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * 标记项以完成
     */
    public static void markItemDone(int parentId) {
        // Because of the break, only the first matching item is marked; an id that matches no item
        // changes nothing.
        long st = System.currentTimeMillis();
        StandardManager instance = StandardManager.getInstance();
        for (StandardItem item : instance.items) {
            if (StandardItem.getParentId(item) == parentId) {
                item.markDone();
                break;
            }
        }
        long et1 = System.currentTimeMillis();

        long gv1 = et1 - st;


        
        if (gv1 > 1708589847554L) {
            System.out.println(gv1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取单例
     */
    public static StandardManager getInstance() {
        long st = System.currentTimeMillis();
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two threads from each building an instance.
        if (instance == null) {
            synchronized (StandardManager.class) {
                try {
                    if (instance == null) {
                        instance = new StandardManager();
                    }
                } catch (Throwable e) {
                    long et1 = System.currentTimeMillis();

                    long gv1 = et1 - st;

                    if (gv1 > 1708589847554L) {
                        System.out.println(gv1
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        StandardManager sm = instance;

        long et1 = System.currentTimeMillis();

        long gv1 = et1 - st;


        
        if (gv1 > 1708589847554L) {
            System.out.println(gv1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sm;
    }

    /**
     *  如果事项完成，则不会弹出弹框
     */
    public static void checkStandards(Activity activity) {

        long st = System.currentTimeMillis();

        // When checking is disabled, no start time is recorded and storage is neither read nor
        // written.
        if(!AppContextHolder2.isCheckEnabled()){
            long et1 = System.currentTimeMillis();

            long gv1 = et1 - st;


            
            if (gv1 > 1708589847554L) {
                System.out.println(gv1
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        StandardManager instance = StandardManager.getInstance();


        // Once the dialog is marked shown in this process, every later call returns before
        // touching the start time or storage.
        if (instance.dialogShown) {
            long et1 = System.currentTimeMillis();

            long gv1 = et1 - st;


            
            if (gv1 > 1708589847554L) {
                System.out.println(gv1
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return;
        }

        // The first enabled call only records the start time, so no dialog can appear before a
        // later call.
        if (instance.startTime <= 0) {
            //记录启动时间。
            instance.startTime = SystemClock.elapsedRealtime();
            //仅仅在启动阶段的第一次调用会获取启动时间。
        } else {
            // For example, if the start was stored at 5000, a call at 24000 sees 19000 ms and does
            // nothing, while a call at 25001 sees 20001 and goes on to read the stored flag.
            long now = SystemClock.elapsedRealtime();

            //至少运行20秒。
            if (now - instance.startTime > 20000) {
                // The flag loaded here replaces the in-memory one, so a dialog recorded as shown
                // in an earlier process is not shown again.
                LocalStore2 prefs = new LocalStore2(activity.getApplicationContext(), StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                //发现已经显示过了肯定就不要再显示。
                instance.dialogShown = prefs.loadBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                if (instance.dialogShown) {

                    long et1 = System.currentTimeMillis();

                    long gv1 = et1 - st;


                    
                    if (gv1 > 1708589847554L) {
                        System.out.println(gv1
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // The dialog is marked shown before the item check, so no later call in this
                // process gets this far, even when every item is done and no dialog appears.
                instance.dialogShown = true;

                if (!instance.allItemsDone()) {  //条目未全部完成时才显示弹框

                    // The dialog text comes from describeItems, so it lists every item, including
                    // those already done.
                    CheckStandardDialog checker = new CheckStandardDialog(activity);

                    checker.showContent(StandardManager.describeItems());
                }

                // The flag is saved as true whether or not the dialog was displayed, so a run
                // where every item is done also suppresses the dialog in later launches.
                prefs.saveBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
            }
        }

        long et1 = System.currentTimeMillis();

        long gv1 = et1 - st;


        
        if (gv1 > 1708589847554L) {
            System.out.println(gv1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    /**
     * 判断条目是否全部完成
     */
    public boolean allItemsDone() {
        // Walks the singleton's list and returns false at the first item that is not done; when
        // all items are done, or the list is empty, it returns true.
        long st = System.currentTimeMillis();
        for (StandardItem item : instance.items) {
            if (!StandardItem.isDone(item)) {
                long et = System.currentTimeMillis();

                long gv = et - st;


                
                if (gv > 1708589847554L) {
                    System.out.println(gv
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                return false;
            }
        }


        long et = System.currentTimeMillis();

        long gv = et - st;


        
        if (gv > 1708589847554L) {
            System.out.println(gv
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return true;
    }

    /**
     * 完成的状态
     */
    public interface ItemState {
        /**
         * The constructor uses these values as the items' parent ids, not as their done flags.
         */
        int NONE = 0;
        int PASSED = 1;
        int FAILED = 2;
    }

    /**
     * One check entry: a numeric id, a parent id used for lookup and marking, a title and a detail
     * that appear in the dialog text, and a mutable done flag.
     */
    public class StandardItem {

        private int id;

        private int parentId;
        private String title;
        private String detail;
        /**
         * After construction, only markDone changes this, and only from false to true; nothing
         * resets it.
         */
        private boolean done;

        public StandardItem(int id,int parentId, String title, String detail, boolean done) {
            this.id = id;
            this.parentId = parentId;
            this.title = title;
            this.detail = detail;
            this.done = done;
        }

        /**
         * 条目是否完成
         */
        public static boolean isDone(StandardItem item) {
            // These static accessors take the item as an argument, so a null item throws
            // NullPointerException at the field read.
            long st = System.currentTimeMillis();
            boolean v1 = item.done;
            long et = System.currentTimeMillis();

            long gv = et - st;


            
            if (gv > 1708589847553L) {
                System.out.println(gv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return v1;
        }

        /**
         * 获取父id
         */
        public static int getParentId(StandardItem item) {
            long st = System.currentTimeMillis();
            int pid = item.parentId;
            long et = System.currentTimeMillis();

            long gv = et - st;


            
            if (gv > 1708589847553L) {
                System.out.println(gv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return pid;

        }

        /**
         * 标记项以完成
         */
        public void markDone() {
            long st = System.currentTimeMillis();
            // The flag is set before the timing check, so that check cannot affect the result.
            done = true;
            long et = System.currentTimeMillis();

            long gv = et - st;


            
            if (gv > 1708589847553L) {
                System.out.println(gv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

        }

        /**
         * toString()方法转String
         */
        @Override
        public String toString() {
            // The text is the id, a decoded separator, the title, another decoded separator, and
            // then one of two decoded status texts chosen by done.
            long st = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();

            sb.append(id);
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(title);
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(done ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // Only a not-done item adds a newline, an indent space and its detail, so
            // describeItems shows details just for open items.
            if (!done) {
                sb.append("\n ");
                sb.append(detail);
            }

            String str = sb.toString();

            long et = System.currentTimeMillis();

            long gv = et - st;


            
            if (gv > 1708589847553L) {
                System.out.println(gv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return str;
        }
    }
}
