package com.ixtavan.callservice.dal.dao;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * One table per po: each column is the snake_case name of a property, and id is generated. A
 * String[] of property names picks the columns to write or read, and an empty one means all.
 */
public abstract class BaseDao<T> {

	@Resource
	protected NamedParameterJdbcTemplate jdbcTemplate;

	protected final String table;
	private final Class<T> type;
	// every property but id
	private final String[] properties;

	protected BaseDao(Class<T> type, String table) {
		this.type = type;
		this.table = table;
		this.properties = Arrays.stream(type.getDeclaredFields()).map(Field::getName)
				.filter(name -> !"id".equals(name)).toArray(String[]::new);
	}

	/**
	 * Inserts the po and sets its generated id.
	 */
	public void save(T po, String[] props) {
		String[] names = orAll(props);
		String sql = "INSERT INTO " + table + " (" + join(names, "%s") + ") VALUES (" + join(names, ":%2$s") + ")";
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(sql, new BeanPropertySqlParameterSource(po), keyHolder, new String[] { "id" });
		new BeanWrapperImpl(po).setPropertyValue("id", keyHolder.getKey().longValue());
	}

	protected List<T> query(String[] props, String where, Map<String, ?> params) {
		String columns = props.length > 0 ? join(props, "%s") : "*";
		return jdbcTemplate.query("SELECT " + columns + " FROM " + table + " WHERE " + where, params,
				BeanPropertyRowMapper.newInstance(type));
	}

	protected String[] orAll(String[] props) {
		return props.length > 0 ? props : properties;
	}

	/**
	 * Joins the properties with ", ", each formatted with its column (%1$s) and its name (%2$s).
	 */
	protected static String join(String[] props, String format) {
		return Arrays.stream(props).map(name -> String.format(format, name.replaceAll("([A-Z])", "_$1").toLowerCase(), name))
				.collect(Collectors.joining(", "));
	}
}
