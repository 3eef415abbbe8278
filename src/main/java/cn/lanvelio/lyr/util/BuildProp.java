/*
 * Reads the system partition's build.prop file into a java.util.Properties object and answers key
 * and value queries from it. Each load() call builds a new instance and re-reads the file, and
 * every query method forwards straight to that Properties object. The key, value and entry
 * collections it hands out are the Properties views, so they are backed by the loaded data.
 */
package cn.lanvelio.lyr.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {

	private final Properties properties = new Properties();

	/**
	 * Any exception while opening or parsing is caught and its stack trace printed, leaving the
	 * properties empty or partly loaded. Only an IOException thrown by close() inside the catch
	 * block escapes to the caller.
	 */
	private BuildProp() throws IOException {
		FileInputStream in = null;
		try {
			File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
			in = new FileInputStream(buildPropFile);
			properties.load(in);
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			if (in != null) {
				in.close();
			}
			e.printStackTrace();
		}

	}

	public boolean hasKey(Object key) {
		return properties.containsKey(key);
	}

	public boolean hasValue(Object value) {
		return properties.containsValue(value);
	}

	public Set<Map.Entry<Object, Object>> entries() {
		return properties.entrySet();
	}

	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	public String getPropertyOrDefault(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public Enumeration<Object> keyEnumeration() {
		return properties.keys();
	}

	public Set<Object> keySet() {
		return properties.keySet();
	}

	public int size() {
		return properties.size();
	}

	public Collection<Object> values() {
		return properties.values();
	}

	/**
	 * Each call re-reads build.prop; nothing is cached between calls.
	 */
	public static BuildProp load() throws IOException {
		return new BuildProp();
	}

}
