// Stand-in for the host (Forge): a config spec, its values, and reading them from a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Each value takes the file's entry at its path; an absent or invalid entry leaves the default. */
    public void load(Path file) {
        // Invalid entries are only skipped here and the file is never written, unlike Forge, which
        // corrects the file and saves it back.
        try (Reader reader = Files.newBufferedReader(file)) {
            Config config = new TomlParser().parse(reader);
            for (ConfigValue<?> value : values) {
                value.load(config.get(value.path));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is dropped in this stub; Forge keeps it and writes it into the file.
         */
        public Builder comment(String comment) { return this; }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), defaultValue,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? castList(list) : null));
        }

        @SuppressWarnings("unchecked")
        private static <T> List<? extends T> castList(List<?> list) { return (List<? extends T>) List.copyOf(list); }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, new ForgeConfigSpec(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        void load(Object raw) { value = raw == null ? null : reader.apply(raw); }

        /**
         * Before load, or with no valid entry, this gives the default, where Forge throws if the
         * config is not yet loaded.
         */
        public T get() { return value == null ? defaultValue : value; }

        /**
         * Only kept in memory here; Forge writes it into the loaded config.
         */
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? (((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null) : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
