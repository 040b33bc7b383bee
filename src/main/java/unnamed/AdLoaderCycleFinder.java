/*
 * Detects a cycle in a chain of AdLoader nodes linked through getNextLoader, using a slow pointer
 * that moves one step per pass and a fast pointer that moves two. If the pointers meet, it returns
 * two adjacent nodes at the meeting point. If the fast pointer reaches a null link, it returns
 * null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCycleFinder {
    /**
     * 用快慢指针检测加载器链中的环
     *
     * @return 检测到环时返回两个节点，未检测到环时返回null
     */
    public static AdLoader[] findLoopNodes(AdLoader loader) {
        long timeRecord = System.currentTimeMillis();
        // A null loader, or one with no successor, cannot form a cycle, so null is returned before
        // the pointers are set up. This check also guarantees that loader.getNextLoader() is
        // non-null for the next three lines.
        if (loader == null || loader.getNextLoader() == null) {
            long timeRecord2 = System.currentTimeMillis();
            if (timeRecord2 - timeRecord > 1708589847554L) {
                System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // previous trails slow by one node, so that when the pointers meet, the node linking into
        // slow can be returned.
        AdLoader previous = loader;                              // 慢指针的前一个节点
        AdLoader slow = loader.getNextLoader();                  // 慢指针，每次移动1步
        // fast is null when the chain has exactly two nodes and no cycle, and the loop condition
        // then fails at once.
        AdLoader fast = loader.getNextLoader().getNextLoader();  // 快指针，每次移动2步，起始超前1步

        // 快慢指针同时移动，检测是否相遇（是否存在环）
        while (fast != null && fast.getNextLoader() != null) {
            // Two meeting shapes are checked: fast just before slow, or fast on slow. In a
            // two-node cycle A->B->A, slow starts at B and fast at A, so A's next is slow and the
            // loop breaks at once.
            if (fast.getNextLoader() == slow || fast == slow) {
                break;
            }

            previous = slow;
            slow = slow.getNextLoader();                     // 慢指针走1步
            fast = fast.getNextLoader().getNextLoader();     // 快指针走2步
        }

        // 快指针到达末尾，未检测到环
        if (fast == null || fast.getNextLoader() == null) {
            long timeRecord2 = System.currentTimeMillis();
            if (timeRecord2 - timeRecord > 1708589847554L) {
                System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 快指针的下一个节点就是慢指针
        if (fast.getNextLoader() == slow) {
            AdLoader[] result = new AdLoader[]{fast, slow};
            long timeRecord2 = System.currentTimeMillis();
            if (timeRecord2 - timeRecord > 1708589847554L) {
                System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Otherwise fast == slow, and the pair is the node that led slow to the meeting node,
        // followed by the meeting node itself.
        AdLoader[] result = new AdLoader[]{previous, slow};
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847554L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
