package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's tables, read from the plain CSV files in stubs/server/data (path relative
 * to the project root): one table per file, named after it (sectors.csv = "sectors"); '#' lines are
 * comments, the first other line names the columns. Rows are mutable maps, so a test can change
 * the data after a reset (e.g. the current app version).
 */
public class Data {
    public static final String DIR = "stubs/server/data";

    public final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    public static Data load() throws IOException {
        Data data = new Data();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(DIR), "*.csv")) {
            for (Path file : files) {
                List<Map<String, String>> rows = new ArrayList<>();
                String[] columns = null;
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] cells = line.split(",", -1);
                    if (columns == null) {
                        columns = cells;
                        continue;
                    }
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < columns.length; i++) {
                        row.put(columns[i].trim(), i < cells.length ? cells[i].trim() : "");
                    }
                    rows.add(row);
                }
                String name = file.getFileName().toString();
                data.tables.put(name.substring(0, name.length() - 4), rows);
            }
        }
        return data;
    }

    /** The table's rows; a missing table is created empty. */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** Rows whose column equals value, ignoring case. */
    public List<Map<String, String>> where(String table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (value != null && value.equalsIgnoreCase(row.get(column))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose column equals value (ignoring case), or null. */
    public Map<String, String> find(String table, String column, String value) {
        List<Map<String, String>> found = where(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A date cell: "+N"/"-N" days from today, or yyyy-MM-dd. */
    public static LocalDate date(String cell) {
        if (cell.startsWith("+") || cell.startsWith("-")) {
            return LocalDate.now().plusDays(Long.parseLong(cell));
        }
        return LocalDate.parse(cell);
    }
}
