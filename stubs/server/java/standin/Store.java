// Part of the stand-in for the app's server (the real one can't be had): its data, held in memory and
// seeded from the JSON files of one folder. Each file holds named tables of rows; a table may be spread
// over several files.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

public class Store {
    private final Gson gson = new Gson();
    private final Map<String, JsonArray> seed = new HashMap<>();
    private final Map<String, List<?>> tables = new HashMap<>();

    public Store(Path folder) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject content = new JsonParser().parse(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> table : content.entrySet()) {
                        seed.computeIfAbsent(table.getKey(), k -> new JsonArray()).addAll(table.getValue().getAsJsonArray());
                    }
                }
            }
        }
    }

    /** The rows of a table, read once from the seed as the given type; changes to the list are kept. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> table(String name, Class<T> type) {
        return (List<T>) tables.computeIfAbsent(name, k -> {
            List<T> rows = new ArrayList<>();
            for (JsonElement row : seed.getOrDefault(name, new JsonArray())) {
                rows.add(gson.fromJson(row, type));
            }
            return rows;
        });
    }

    public <T> List<T> where(String name, Class<T> type, Predicate<T> filter) {
        return table(name, type).stream().filter(filter).collect(Collectors.toList());
    }

    public <T> T first(String name, Class<T> type, Predicate<T> filter) {
        return table(name, type).stream().filter(filter).findFirst().orElse(null);
    }

    /** One more than the highest id in the table. */
    public <T> int nextId(String name, Class<T> type, ToIntFunction<T> id) {
        return table(name, type).stream().mapToInt(id).max().orElse(0) + 1;
    }
}
