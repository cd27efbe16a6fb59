/*
 * Stand-in for the maker's commons library, which no registry serves: only the member this
 * project calls.
 */
package com.ixtavan.commons.lang.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropertiesReader {

    /**
     * The value of key in the classpath file name.properties, or null when the key is missing.
     */
    public static String getValue(String name, String key) {
        Properties properties = new Properties();
        try (InputStream in = PropertiesReader.class.getClassLoader().getResourceAsStream(name + ".properties")) {
            if (in == null) {
                throw new IllegalArgumentException("no " + name + ".properties on the classpath");
            }
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties.getProperty(key);
    }
}
