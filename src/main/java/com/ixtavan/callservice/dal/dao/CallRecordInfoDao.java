/*
 * Reads and writes call_record_info rows through BaseDao's property-to-column mapping. It looks
 * rows up by callSid, by recordId or by a list of callSids, updates only the chosen properties of
 * a row, and counts or pages the rows that are in a set of states and were created since a time.
 * The count and the page query share one WHERE clause, so a count and its pages cover the same
 * rows.
 */
package com.ixtavan.callservice.dal.dao;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.stereotype.Repository;

import com.ixtavan.callservice.dal.po.CallRecordInfo;
import com.ixtavan.tianxiao.sqlbuilder.dto.PageDto;
import com.google.common.collect.ImmutableMap;

@Repository
public class CallRecordInfoDao extends BaseDao<CallRecordInfo> {

	/**
	 * The collection bound to :states is expanded by NamedParameterJdbcTemplate into one
	 * placeholder per element.
	 */
	private static final String BY_STATUS = "state IN (:states) AND create_time >= :startTime";

	public CallRecordInfoDao() {
		super(CallRecordInfo.class, "call_record_info");
	}

	/**
	 * Writes only the given properties of the row with the info's id.
	 */
	public int update(CallRecordInfo info, String[] props) {
		// The format gets each property's column and then its name, so {"state","updateTime"}
		// becomes "state = :state, update_time = :updateTime". An empty array writes every
		// property except id.
		String sql = "UPDATE " + table + " SET " + join(orAll(props), "%s = :%s") + " WHERE id = :id";
		// Returns the number of rows changed, which is 0 when no row has the info's id.
		return jdbcTemplate.update(sql, new BeanPropertySqlParameterSource(info));
	}

	public CallRecordInfo getRecordInfoByCallSid(String callSid) {
		// Gives null when no row matches and throws when more than one row matches.
		return DataAccessUtils.singleResult(query(new String[0], "call_sid = :callSid", Collections.singletonMap("callSid", callSid)));
	}

	public CallRecordInfo getRecordInfoByRecordId(Long recordId) {
		return DataAccessUtils.singleResult(query(new String[0], "record_id = :recordId", Collections.singletonMap("recordId", recordId)));
	}

	public List<CallRecordInfo> getRecordInfoByCallSid(Collection<String> callSids) {
		return query(new String[0], "call_sid IN (:callSids)", Collections.singletonMap("callSids", callSids));
	}

	/**
	 * Counts the rows in the given states created since startTime.
	 */
	public int getRecordInfoByStatus(Set<Integer> states, Date startTime) {
		Map<String, Object> params = ImmutableMap.of("states", states, "startTime", startTime);
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + BY_STATUS, params, Integer.class);
	}

	/**
	 * One page of those rows, in id order.
	 */
	public List<CallRecordInfo> getRecordInfoByStatus(Set<Integer> states, Date startTime, PageDto page) {
		// pageNum counts from 0, so page 2 with a size of 20 starts at offset 40.
		Map<String, Object> params = ImmutableMap.of("states", states, "startTime", startTime,
				"offset", page.getPageNum() * page.getPageSize(), "size", page.getPageSize());
		// ORDER BY id gives each row a fixed place, so consecutive offsets walk the same sequence
		// of rows.
		return query(new String[0], BY_STATUS + " ORDER BY id LIMIT :offset, :size", params);
	}
}
