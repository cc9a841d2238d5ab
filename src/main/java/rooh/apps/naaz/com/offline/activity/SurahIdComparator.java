/*
 * Orders surah details by ascending id for the sorted load task. A pair with a null on either side
 * compares as equal instead of throwing.
 */
package rooh.apps.naaz.com.offline.activity;

import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

class SurahIdComparator implements java.util.Comparator<SurahDetail> {
    final SurahFragment.LoadSortedSurahsTask owner;

    SurahIdComparator(SurahFragment.LoadSortedSurahsTask task) {
        this.owner = task;
    }

    @Override
    public int compare(SurahDetail first, SurahDetail second) {
        if (first != null && second != null)

            return first.getId().compareTo(second.getId());
        else
            return 0;
    }
}
