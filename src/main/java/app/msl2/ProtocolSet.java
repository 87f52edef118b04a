/*
 * A one-element set of encoding formats holding EncodingFormat.DEFAULT, passed to
 * SessionBuilder.setKeyProviders together with a reference to its migration task.
 */
package app.msl2;

import format.EncodingFormat;

import java.util.HashSet;

class ProtocolSet extends HashSet<EncodingFormat> {
    final EsnMigrationTask migration;

    public ProtocolSet(EsnMigrationTask esnMigrationTask) {
        this.migration = esnMigrationTask;
        add(EncodingFormat.DEFAULT);
    }
}
