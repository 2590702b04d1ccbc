/*
 * Orders candidates by descending priority and breaks ties by putting preferred candidates first;
 * the owner reference is stored but is not used in comparisons.
 */
package app.deviceid;

import java.util.Comparator;

class PriorityComparator implements Comparator<AppCandidate> {
    final LegacyIdSource owner;

    PriorityComparator(LegacyIdSource owner) {
        this.owner = owner;
    }

    /** Higher priority first; on equal priority, preferred candidates come first. */
    public int compareCandidates(AppCandidate o1, AppCandidate o2) {
        // Subtracting o1 from o2 puts higher priority first; for example, priorities 5 and 3 give
        // -2, so the 5 sorts ahead. Priorities must stay small enough not to overflow.
        int priorityDiff = o2.priority - o1.priority;
        if (priorityDiff == 0) {
            if (o1.preferred && o2.preferred) {
                return 0;
            }
            if (o1.preferred) {
                return -1;
            }
            if (o2.preferred) {
                return 1;
            }
        }
        return priorityDiff;
    }

    @Override
    public int compare(AppCandidate o1, AppCandidate o2) {
        return compareCandidates(o1, o2);
    }
}
