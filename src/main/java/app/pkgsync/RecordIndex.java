package app.pkgsync;

import java.util.List;

public class RecordIndex {
    /** Lists the record sources to consult. */
    public interface RecordSource {
        List records();
    }
}
