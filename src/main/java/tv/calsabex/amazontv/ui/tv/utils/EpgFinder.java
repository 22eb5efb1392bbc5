/*
 * Linear search that returns the index of the first Guide whose start equals unixtime exactly, or
 * -1 when none matches or the list is empty.
 */
package tv.calsabex.amazontv.ui.tv.utils;

import java.util.List;

import tv.calsabex.amazontv.data.entity.Guide;

public class EpgFinder {

    public static int getPosition(List<Guide> guides, int unixtime) {
        for (int i = 0; i < guides.size(); i++) {
            Guide guide = guides.get(i);

            if (guide.getStart() == unixtime) {
                return i;
            }
        }

        return -1;
    }

}
