/*
 * Each change goes into the in-memory map and is also appended to the journal as a PUT or REMOVE
 * line, with opCount counting those lines. trim evicts in access order until the sizes fit, and
 * rebuild replaces the journal with one PUT line per live entry.
 */
package cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An LRU index of cached entries and their sizes, kept in a journal file. DispatchCallable kind 16
 * trims the oldest entries above maxSize and rebuilds the journal once it holds far more lines than
 * entries.
 */
public final class TaskQueue {
    public Writer writer;
    public int opCount;
    private final File journal;
    private final long maxSize;
    /**
     * The third argument true orders iteration by access, so the least recently put entry comes
     * first.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);

    public TaskQueue(File journal, long maxSize) throws IOException {
        this.journal = journal;
        this.maxSize = maxSize;
        // Append mode keeps the journal's existing lines.
        writer = new BufferedWriter(new FileWriter(journal, true));
    }

    public synchronized void put(String key, long size) throws IOException {
        entries.put(key, size);
        record("PUT " + key + " " + size);
    }

    public void trim() throws IOException {
        long total = 0;
        for (long size : entries.values()) total += size;
        Iterator<Map.Entry<String, Long>> eldest = entries.entrySet().iterator();
        // For example, with maxSize 100 and entries A=60 then B=50, the total is 110, so A is
        // removed, the total drops to 50 and the loop stops.
        while (total > maxSize && eldest.hasNext()) {
            Map.Entry<String, Long> entry = eldest.next();
            total -= entry.getValue();
            eldest.remove();
            record("REMOVE " + entry.getKey());
        }
    }

    public boolean needsRebuild() {
        // Rebuilding takes both at least 2000 lines and no fewer lines than entries, so 2500 lines
        // with 3000 entries does not rebuild.
        return opCount >= 2000 && opCount >= entries.size();
    }

    public void rebuild() throws IOException {
        writer.close();
        try (Writer fresh = new BufferedWriter(new FileWriter(journal, false))) {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                fresh.write("PUT " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
        writer = new BufferedWriter(new FileWriter(journal, true));
    }

    private void record(String line) throws IOException {
        writer.write(line + "\n");
        // Flushing each line keeps the journal on disk up to date.
        writer.flush();
        opCount++;
    }
}
