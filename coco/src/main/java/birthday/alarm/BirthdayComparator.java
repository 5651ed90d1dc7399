/*
 * Sorts birthday records by name and, as a side effect, marks both records and the owning importer
 * whenever two names compare equal.
 */
package birthday.alarm;

import java.util.Comparator;

import app.event.model.BirthdayRecord;

class BirthdayComparator implements Comparator<BirthdayRecord> {
    final BirthdayImporter owner;

    BirthdayComparator(BirthdayImporter importer) {
        owner = importer;
    }

    @Override
    public int compare(BirthdayRecord a,
            BirthdayRecord b) {
        int k = a.name.compareTo(b.name);
        if (k == 0) {
            a.duplicate = true;
            b.duplicate = true;
            owner.hasDuplicates = true;
        }
        return k;
    }

}
