/*
 * Reads call_record rows by one id or by a collection of ids. The String[] picks the columns of
 * the named properties, and an empty array selects all of them. getById gives null when no row
 * matches.
 */
package com.ixtavan.callservice.dal.dao;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;

import com.ixtavan.callservice.dal.po.CallRecord;

@Repository
public class CallRecordDao extends BaseDao<CallRecord> {

	public CallRecordDao() {
		super(CallRecord.class, "call_record");
	}

	public CallRecord getById(Long id, String[] props) {
		// DataAccessUtils.singleResult returns null for an empty list and throws when more than
		// one row comes back.
		return DataAccessUtils.singleResult(query(props, "id = :id", Collections.singletonMap("id", id)));
	}

	public List<CallRecord> getByIds(Collection<Long> ids, String[] props) {
		// NamedParameterJdbcTemplate expands the collection bound to :ids into one placeholder per
		// element.
		return query(props, "id IN (:ids)", Collections.singletonMap("ids", ids));
	}
}
