/*
 * Rewrites a guide list in place. Each start is shifted by timeShift plus userTimeShift hours,
 * each end becomes the next entry's shifted start, and each type is set against the given date.
 */
package tv.calsabex.amazontv.ui.tv.utils;

import android.util.Log;

import java.util.Date;
import java.util.List;

import tv.calsabex.amazontv.data.entity.Guide;
import tv.calsabex.amazontv.utils.TimeUtils;

public class Normalizer {

    private Normalizer() {}

    public static void normalize(List<Guide> guides, Date date, int timeShift, int userTimeShift) {
        int currentTime = TimeUtils.long2int(date.getTime()) + timeShift;
        int epgTime = userTimeShift * 60 * 60;

        // The loop runs forward, so the next entry's start is read before that entry is shifted.
        // Calling normalize twice on one list shifts it twice.
        for (int i = 0; i < guides.size(); i++) {
            Guide guide = guides.get(i);

            // 0: already aired, 2: live, 3: not started yet
            int type = 0;
            // timeShift is added to both sides, so only epgTime decides the type. Example: current
            // 10000, epgTime 3600, starts 5000 and 7000 become 8600 and 10600, so the first entry
            // is live and the second upcoming.
            if (guide.getStart() + timeShift + epgTime <= currentTime &&
                    ((i + 1 <= guides.size() - 1 && guides.get(i + 1).getStart() + timeShift + epgTime > currentTime)
                            || i == guides.size() - 1)) {
                type = 2;
                Log.d("Normalizer", "live position found!!!");
            } else if (guide.getStart() + timeShift + epgTime > currentTime) {
                type = 3;
            }

            int end;
            if (i + 1 <= guides.size() - 1) {
                end = guides.get(i + 1).getStart() + timeShift + epgTime;
            } else {
                // The last entry has no successor, so its end is one unit after its shifted start.
                end = guide.getStart() + timeShift + epgTime + 1;
            }

            guide.setType(type);
            guide.setStart(guide.getStart() + timeShift + epgTime);
            guide.setEnd(end);
        }
    }

}
